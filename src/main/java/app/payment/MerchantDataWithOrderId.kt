/*
 * Carries merchant authorization, order and app details between Android components as a
 * Parcelable. writeToParcel writes the five fields in declaration order, and CREATOR reads them
 * back in that same order.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

data class MerchantDataWithOrderId(
    val authorization: String,
    val merchantLogin: String?,
    val orderId: String,
    val appPackage: String,
    val language: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(authorization)
            writeString(merchantLogin)
            writeString(orderId)
            writeString(appPackage)
            writeString(language)
        }
    }

    class MerchantDataCreator : Parcelable.Creator<MerchantDataWithOrderId> {
        /**
         * Reads must follow the write order in writeToParcel. authorization, orderId and
         * appPackage use !!, so a parcel holding null in any of those slots throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): MerchantDataWithOrderId =
            with(parcel) {
                MerchantDataWithOrderId(
                    authorization = readString()!!,
                    merchantLogin = readString(),
                    orderId = readString()!!,
                    appPackage = readString()!!,
                    language = readString(),
                )
            }

        override fun newArray(size: Int): Array<MerchantDataWithOrderId?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MerchantDataWithOrderId> = MerchantDataCreator()
    }
}
