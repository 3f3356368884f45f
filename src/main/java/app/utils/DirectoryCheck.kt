/*
 * Reports whether the given string equals the document provider's directory MIME type, checked on
 * the IO dispatcher.
 */
package app.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun isDirectory(path: String) = withContext(Dispatchers.IO) {
    "vnd.android.document/directory" == path
}
