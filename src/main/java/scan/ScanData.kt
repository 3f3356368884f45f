/*
 * Size and stored file path strings for one scanned media category.
 */
package scan

import com.google.gson.annotations.SerializedName

data class ScanData(
    @SerializedName("memorySize") val memorySize: Long = 0L,
    @SerializedName("files") val files: List<String> = emptyList(),
)
