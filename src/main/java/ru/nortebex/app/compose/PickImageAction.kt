/*
 * Closes the attachment picker, then opens the image-only photo picker if the media read
 * permission is granted; otherwise it requests that permission, and the image picker is not opened
 * in that same call.
 */
package ru.nortebex.app.compose

import android.Manifest
import android.os.Build
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState

internal class PickImageAction(
    private val activity: ActivityChatNew,
    private val pickerState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        pickerState.value = false
        // Android 13 and later use READ_MEDIA_IMAGES.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        if (activity.appSettings.checkPermission(null, permission)) {
            activity.imagePickerLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        } else {
            activity.permissionLauncher.launch(permission)
        }
    }
}
