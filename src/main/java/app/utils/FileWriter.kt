package app.utils

import java.io.File
import java.io.FileOutputStream

/**
 * Запись в файл [target] данных [content] с методом [write].
 */
internal class FileWriter(
    private val target: File,
    private val content: ByteArray
) {
    fun write() {
        // Opening the stream truncates an existing target; use closes it even if the write throws.
        FileOutputStream(target).use { it.write(content) }
    }
}
