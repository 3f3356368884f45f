/*
 * Runs a query for all columns and rows of the URI on the IO dispatcher and returns the resolver's
 * nullable Cursor, which the caller must close.
 */
package app.utils

import android.content.ContentResolver
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun query(resolver: ContentResolver, uri: Uri) = withContext(Dispatchers.IO) {
    resolver.run {
        query(
            uri,
            null,
            null,
            null,
            null
        )
    }
}
