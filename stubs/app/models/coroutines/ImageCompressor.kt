// Stand-in for the image compressor library the chat's attachment sender calls (not served):
// WindowViolationData is its compressor object, compressToFile its compress(context, file) with the
// default settings (fit into 612x816, JPEG quality 80, result in cacheDir/compressor/<name>).
package app.models.coroutines

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.IOException

object WindowViolationData {
    const val MAX_WIDTH = 612
    const val MAX_HEIGHT = 816
    const val QUALITY = 80
}

/** Compresses [file] into a copy under the cache dir; throws when [file] is no decodable image. */
fun compressToFile(compressor: WindowViolationData, context: Context, file: File): File {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file.absolutePath, bounds)
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IOException("Not an image: $file")
    var sample = 1
    while (bounds.outWidth / (sample * 2) >= WindowViolationData.MAX_WIDTH &&
        bounds.outHeight / (sample * 2) >= WindowViolationData.MAX_HEIGHT) sample *= 2
    val bitmap = BitmapFactory.decodeFile(file.absolutePath, BitmapFactory.Options().apply { inSampleSize = sample })
        ?: throw IOException("Not an image: $file")
    val out = File(File(context.cacheDir, "compressor").apply { mkdirs() }, file.name)
    out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, WindowViolationData.QUALITY, it) }
    return out
}
