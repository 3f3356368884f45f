/*
 * Callback that turns a true Boolean activity result into a launch of the activity's image-only
 * media picker, while a false result does nothing.
 */
package app.subscription

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

import ru.nortebex.app.compose.ActivityChatNew

class ShowDialogCallback(val activity: ActivityChatNew) : ActivityResultCallback<Boolean> {
    // Launches the image picker when the result is true
    override fun onActivityResult(result: Boolean) {
        if (result) {
            // The null second argument means the picker is launched without extra launch options.
            activity.imagePickerLauncher.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                null
            )
        }
    }
}
