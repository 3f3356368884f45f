/*
 * Searches the chat files directory for the first file whose name contains fileName, ignoring
 * case, and creates the directory if it is absent. Returns null on no match, an empty directory,
 * or any logged exception.
 */
package app.utils

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import ru.evsania.api_module.modules.StorageUtils

suspend fun getSavedFile(storageUtils: StorageUtils, fileName: String): File? = withContext(Dispatchers.IO) {
    val hasChatDir = try {
        storageUtils.chatFilesDir.exists()
    } catch (e: Exception) {
        ErrorLogger.logError(e, true)
        // If even checking the directory throws, nothing is searched.
        return@withContext null
    }

    val outDir = storageUtils.chatFilesDir

    try {
        if (!hasChatDir)
            outDir.mkdir()

        val files = outDir.listFiles()

        if(files.isNullOrEmpty()) return@withContext null
        for (file in files) {
            // Substring match, so "abc" finds both "ABC.pdf" and "xabc.png". The file returned is
            // the first in listFiles order.
            if(file.name.contains(fileName, true)) {
                return@withContext file
            }
        }
    } catch (e: Exception) {
        ErrorLogger.logError(e, true)
    }

    return@withContext null
}
