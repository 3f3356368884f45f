// Stand-in for the VK ID SDK (com.vk.id, not served): j_2 is its R8-shortened user record
// (VKIDUser), with only the members the app's code calls: c = first name, g = email.
package com.vk.id

import android.os.Parcel
import android.os.Parcelable

class j_2(
    @JvmField val c: String?,
    @JvmField val g: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(c)
        out.writeString(g)
    }

    override fun equals(other: Any?): Boolean = other is j_2 && other.c == c && other.g == g

    override fun hashCode(): Int = 31 * (c?.hashCode() ?: 0) + (g?.hashCode() ?: 0)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<j_2> = object : Parcelable.Creator<j_2> {
            override fun createFromParcel(parcel: Parcel): j_2 = j_2(parcel.readString(), parcel.readString())
            override fun newArray(size: Int): Array<j_2?> = arrayOfNulls(size)
        }
    }
}
