package storage

import android.net.Uri

// The media collection to delete scanned entries from; while unset, each entry's own Uri is used.
object StorageManagerUtils {
    var mediaUri: Uri? = null
}
