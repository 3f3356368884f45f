/*
 * Reacts to the document picker's result. A chosen Uri switches the fragment to its loading state
 * and reads the file on the IO dispatcher, while a cancelled pick, which gives null, changes
 * nothing.
 */
package quadedex

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PickResultCallback(private val fragment: QuadeDexFragment) : ActivityResultCallback<Uri?> {

    override fun onActivityResult(result: Uri?) {
        val uri = result
        if (uri != null) {
            fragment.showState(1)
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                fragment.readFile(uri)
            }
        }
    }
}
