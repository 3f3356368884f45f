/*
 * Holds a single numeric id that Gson reads from and writes to the JSON key "id", defaulting to 0.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class CommonId (
    @SerializedName("id") val id: Long = 0L
)
