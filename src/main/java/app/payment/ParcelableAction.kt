/*
 * Lets an optional suspend action be passed where a Parcelable is required. The action is held
 * only in memory.
 */
package app.payment

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcel-able runnable function
 */
class ParcelableAction(val action: (suspend () -> Unit)?) : Parcelable {
    constructor() : this(null)
    override fun describeContents(): Int = 0
    /**
     * Nothing is written to the parcel, so an instance rebuilt from it has a null action.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableAction> = object : Parcelable.Creator<ParcelableAction> {
            // Restoring always goes through the no-arg constructor, whatever the parcel holds.
            override fun createFromParcel(parcel: Parcel) = ParcelableAction()
            override fun newArray(size: Int): Array<ParcelableAction?> = arrayOfNulls(size)
        }
    }
}
