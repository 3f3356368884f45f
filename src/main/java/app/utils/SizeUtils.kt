/*
 * Formats byte counts as localized size strings, stepping through bytes, KB, MB and GB by
 * whole-number division by 1024 and picking a string resource for each unit. getSize runs on the
 * IO dispatcher and format forwards to it; fixAttachedFileSize applies the same thresholds on the
 * caller's thread and also accepts null.
 */
package app.utils

import android.content.Context
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.R

internal class SizeUtils(context: Context) {
    private val contextRef = WeakReference(context)

    suspend fun getSize(bytes: Long): String = withContext(Dispatchers.IO) {
        // Zero gives an empty string and a collected context gives the bare number, both before
        // any unit is chosen.
        if(bytes == 0L)
            ""
        else {
            val context = contextRef.get()
            if(context == null)
                bytes.toString()
            else {
                if(bytes < 1024)
                    context.getString(R.string.size_bytes, bytes)
                else {
                    // Whole-number division truncates: 1,536 bytes shows as 1 KB, and 1,048,575
                    // bytes as 1023 KB rather than 1 MB.
                    val kb = bytes / 1024
                    if(kb < 1024)
                        context.getString(R.string.size_kbytes, kb)
                    else {
                        val mb =
                            kb / 1024
                        // GB is the last unit, so 5,000 GB still shows in GB.
                        if(mb < 1024)
                            context.getString(R.string.size_mbytes, mb)
                        else
                            context.getString(R.string.size_gbytes, mb / 1024)
                    }
                }
            }
        }
    }

    /** getSize under the name the chat's file rows call. */
    suspend fun format(bytes: Long): String = getSize(bytes)

    /** The same text for a composable's label, worked out on the caller's thread; no size yet gives "". */
    fun fixAttachedFileSize(bytes: Long?): String {
        if (bytes == null || bytes == 0L) return ""
        val context = contextRef.get() ?: return bytes.toString()
        // Both quotients are computed up front; the when picks the first unit whose value is below
        // 1024, matching getSize's thresholds.
        val kb = bytes / 1024
        val mb = kb / 1024
        return when {
            bytes < 1024 -> context.getString(R.string.size_bytes, bytes)
            kb < 1024 -> context.getString(R.string.size_kbytes, kb)
            mb < 1024 -> context.getString(R.string.size_mbytes, mb)
            else -> context.getString(R.string.size_gbytes, mb / 1024)
        }
    }
}
