package app.payment

import android.content.res.TypedArray

/** Reads a string attribute of a custom view; null when the attribute is not set. */
object AttributeReader {
    @JvmStatic
    fun readString(array: TypedArray, index: Int): String? = array.getString(index)

    @JvmStatic
    fun getString(array: TypedArray, index: Int): String? = readString(array, index)
}
