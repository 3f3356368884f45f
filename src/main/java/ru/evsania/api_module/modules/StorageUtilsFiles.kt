/*
 * Keeps chat attachment metadata as JSON in chatFilesDir, one file per attachment named by its id.
 * The save overloads write what getAttachFileData reads back, on Dispatchers.IO, and they log
 * errors instead of throwing them. The other functions only forward to the app.utils saveFile and
 * getSavedFile.
 */
package ru.evsania.api_module.modules

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.logging.ErrorLogger
import app.model.AttachFileInfo
import app.model.ChatMessage
import app.utils.getSavedFile
import app.utils.saveFile

/**
 * Returns the first file whose name equals the id in decimal, parsed as AttachFileInfo; for
 * example, id 42 matches a file named 42. No match, a null listing or any exception gives null.
 */
suspend fun StorageUtils.getAttachFileData(fileId: Long): AttachFileInfo? = withContext(Dispatchers.IO) {
    try {
        if (!chatFilesDir.exists()) {
            chatFilesDir.mkdir()
        }
        chatFilesDir.listFiles()?.let {
            if (it.isNotEmpty()) {
                for (file in it) {
                    if (file.name == fileId.toString()) {
                        return@let Gson().fromJson<AttachFileInfo>(
                            file.readText(),
                            object : TypeToken<AttachFileInfo>() {}.type
                        )
                    }
                }
                null
            } else {
                null
            }
        }
    } catch (e: Exception) {
        ErrorLogger.log(e, true)
        null
    }
}

suspend fun StorageUtils.save(model: AttachFileInfo) {
    withContext(Dispatchers.IO) {
        try {
            if (!chatFilesDir.exists()) {
                chatFilesDir.mkdir()
            }
            // This replaces any earlier entry for the same id; for example, id 42 overwrites
            // chatFilesDir/42.
            File(chatFilesDir, model.getId().toString()).writeText(
                Gson().toJson(
                    model,
                    object : TypeToken<AttachFileInfo>() {}.type
                )
            )
        } catch (e: Exception) {
            ErrorLogger.log(e, true)
        }
    }
}

/** The chat's names for the file store: saveFile / getSavedFile keyed by the message time, and save keyed by the attachment id. */
suspend fun StorageUtils.saveToPublicDirectory(fileData: String, fileName: String, baseName: String): File? =
    saveFile(fileData, fileName, baseName, this)

suspend fun StorageUtils.findSavedFile(fileName: String): File? = getSavedFile(this, fileName)

/**
 * The message is ignored.
 */
suspend fun StorageUtils.save(model: AttachFileInfo, message: ChatMessage) = save(model)

/** The same store under the names the file rows (MyFileDataView) call. */
suspend fun StorageUtils.getFile(fileName: String): File? = findSavedFile(fileName)

/**
 * Goes through saveToPublicDirectory to the four-argument app.utils saveFile, so this
 * three-argument name does not call itself.
 */
suspend fun StorageUtils.saveFile(fileData: String, fileName: String, baseName: String): File? =
    saveToPublicDirectory(fileData, fileName, baseName)
