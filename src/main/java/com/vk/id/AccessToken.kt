/*
 * Parcelable value holding a token string, two longs and a j_2. Equality and hashCode cover all
 * four fields, and the hash combines them with the usual multiplier of 31. The nested creator a_3
 * rebuilds an instance by reading the parcel in the same order that writeToParcel writes it.
 */
package com.vk.id

import android.os.Parcel
import android.os.Parcelable

public class AccessToken(
    public val token: String,
    public val b_4: Long,
    public val c: Long,
    public val userData: j_2,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AccessToken
        if (token != other.token) return false
        if (b_4 != other.b_4) return false
        if (c != other.c) return false
        if (userData != other.userData) return false
        return true
    }

    override fun hashCode(): Int {
        var result = token.hashCode()
        result = 31 * result + b_4.hashCode()
        result = 31 * result + c.hashCode()
        result = 31 * result + userData.hashCode()
        return result
    }

    /**
     * The order is the token, b_4, c, then userData, and createFromParcel must read the fields in
     * exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
        out.writeLong(b_4)
        out.writeLong(c)
        userData.writeToParcel(out, flags)
    }

    public class a_3 : Parcelable.Creator<AccessToken> {
        override fun createFromParcel(parcel: Parcel): AccessToken {
            return AccessToken(
                token = parcel.readString()!!,
                b_4 = parcel.readLong(),
                c = parcel.readLong(),
                userData = j_2.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<AccessToken?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<AccessToken> = a_3()
    }
}
