/*
 * Decodes base64 content into a file in the chat files directory, named from baseName plus the
 * extension taken from fileName. It runs on the IO dispatcher and returns the written or already
 * existing File. It returns null on blank input, a missing extension, a path outside the
 * directory, or any exception, which is logged.
 */
package app.utils

import android.util.Base64
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import ru.evsania.api_module.modules.StorageUtils

suspend fun saveFile(base64Data: String, fileName: String, baseName:String, storageUtils:StorageUtils): File? = withContext(Dispatchers.IO) {
    // Each of the three inputs must be non-blank before any disk access happens.
    if (base64Data.isBlank()) return@withContext null
    if (fileName.isBlank()) return@withContext null
    if (baseName.isBlank()) return@withContext null

    try {
        val hasChatDir = storageUtils.chatFilesDir.exists()

        val outDir = storageUtils.chatFilesDir

        if(!hasChatDir)
            outDir.mkdir()

        // Takes the text after the last dot. For example, "report.tar.gz" gives "gz", and with
        // baseName "abc" the file is "abc.gz". A name with no dot gives the whole name, and a
        // trailing dot gives "", which returns null.
        val ext = fileName.split(".").lastOrNull() ?: ""

        if(ext.isBlank()) return@withContext null

        val file = File(outDir, "$baseName.$ext")
        // Rejects names whose canonical path falls outside outDir, such as a baseName containing
        // "../".
        if (!file.canonicalPath.startsWith(outDir.canonicalPath + File.separator)) return@withContext null
        // If the file already exists, it is returned as is, without decoding or overwriting.
        if(file.exists()) return@withContext file

        val decodedBytes = Base64.decode(base64Data, Base64.DEFAULT)
        val fos = FileOutputStream(file)

        fos.use {
            it.write(decodedBytes)
        }

        if(file.exists())
            return@withContext file
    } catch (e: Exception) {
        ErrorLogger.logError(e, true)
    }

    return@withContext null
}
