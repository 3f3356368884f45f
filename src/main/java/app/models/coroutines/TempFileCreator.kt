/*
 * Creates an empty temp file named with the prefix and a .tmp suffix.
 */
package app.models.coroutines

import java.io.File

fun tempFileCreator(prefix: String): File {
    return File.createTempFile(prefix, ".tmp")
}
