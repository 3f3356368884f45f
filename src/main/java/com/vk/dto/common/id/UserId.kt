/*
 * Wraps a Long id as a Parcelable whose parcel holds just that one long, and its toString gives
 * the bare number.
 */
package com.vk.dto.common.id

import android.os.Parcel
import android.os.Parcelable

public data class UserId(public val value: Long) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(value)
    }

    override fun toString(): String = value.toString()

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<UserId> = object : Parcelable.Creator<UserId> {
            // Reads back the single long that writeToParcel wrote.
            override fun createFromParcel(source: Parcel): UserId = UserId(source.readLong())

            override fun newArray(size: Int): Array<UserId?> = arrayOfNulls(size)
        }
    }
}
