/*
 * Puts the attachment's bitmap into the preview state, then stores the attachment with its message
 * through StorageUtils.save.
 */
package app.compose.chat

import android.graphics.Bitmap

import androidx.compose.runtime.MutableState

import app.model.AttachFileInfo
import app.model.ChatMessage

import ru.evsania.api_module.modules.StorageUtils
import ru.evsania.api_module.modules.save
import app.model.bitmap

internal suspend fun ImageSaveCoroutine(storageUtils: StorageUtils, attach: AttachFileInfo, image: MutableState<Bitmap?>, message: ChatMessage) {
    image.value = attach.bitmap
    storageUtils.save(attach, message)
}
