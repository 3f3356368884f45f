/*
 * Gson-mapped API error body that converts to SPayApiError and can be passed through a Parcel.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import spay.sdk.domain.model.response.SPayApiError

data class SPayErrorDto(
    @SerializedName("errorCode")
    val errorCode: String?,
    @SerializedName("description")
    val description: String?,
) : ValueProvider<SPayApiError>, Parcelable {
    /**
     * The DTO allows null fields, but conversion throws RequiredFieldException. errorCode is
     * checked before description.
     */
    override fun toModel(): SPayApiError = SPayApiError(
        errorCode ?: throw RequiredFieldException("errorCode"),
        description ?: throw RequiredFieldException("description")
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, and createFromParcel reads them in the same order;
     * changing one side alone swaps errorCode and description.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(errorCode)
        out.writeString(description)
    }

    companion object CREATOR : Parcelable.Creator<SPayErrorDto> {
        /**
         * readString returns null for values written as null, so a DTO with missing fields
         * survives the round trip and fails only in toModel.
         */
        override fun createFromParcel(parcel: Parcel): SPayErrorDto {
            return SPayErrorDto(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SPayErrorDto?> {
            return arrayOfNulls(size)
        }
    }
}
