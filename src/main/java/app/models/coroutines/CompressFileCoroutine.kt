/*
 * Compresses a byte array only when isCompress is set. It writes the bytes to a temp file named
 * after the current time, compresses that file on the IO dispatcher and reads the result back. The
 * original bytes are returned unchanged if the session context is gone or any step throws.
 */
package app.models.coroutines

import app.logging.ErrorLogger
import app.logging.Loggable.LogHelper
import app.payment.StringResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.ChatModel
import ru.evsania.api_module.utils.DateTimeUtils
import java.util.Date

suspend fun compressFileCoroutine(model: ChatModel, isCompress: Boolean, byteArray: ByteArray) : ByteArray {
    if (isCompress.not()) {
      return byteArray
    }
    try {
      val context = model.session.contextRef.get() ?: return byteArray
      // The format comes out as dd_MM_yyyy_HH_mm_ss_SSS, so names differ down to the millisecond.
      val formatStr = String.format(
        "%s_%s_%s_%s_%s_%s_%s",
        "dd",
        "MM",
        "yyyy",
        "HH",
        "mm",
        "ss",
        "SSS"
      )
      val fileName = DateTimeUtils.formatTimestamp(formatStr,  Date().time)
      // The !! throws if no file was created, and the catch below then returns the input.
      val file = withContext(Dispatchers.IO) {tempFileCreator(fileName)}!!
      StringResources.writeBytes(file, byteArray)
      val newFile = withContext(Dispatchers.IO) { compressToFile(WindowViolationData, context, file) }

      val tmpBytes = StringResources.readBytes(newFile)

      // Logs the saving as a fraction, for example 1000 bytes down to 400 logs 0.6.
      LogHelper.log(model,"COMPRESSOR_UTILS_CHAT", "Old [${byteArray.size}] new [${tmpBytes.size}] fractal ${1.0 - (tmpBytes.size.toDouble() / byteArray.size)}")
      return tmpBytes
    } catch (e: Exception) {
      ErrorLogger.log(e, true)
      return byteArray
    }
}
