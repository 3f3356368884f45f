package storage

import android.net.Uri

/**
 * The folder tree the user granted for the Android 10 scan (ACTION_OPEN_DOCUMENT_TREE); null until
 * one is granted in this process.
 */
object DocumentTreeAccess {
    @Volatile
    var treeUri: Uri? = null
}
