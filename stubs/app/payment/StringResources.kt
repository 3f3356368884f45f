// Stand-in for an R8-merged holder (the renamed app.payment.f8_2): stringResource from Compose, ensureActive, the IO/Main dispatchers and kotlin.io's readBytes/writeBytes.
package app.payment

import androidx.compose.runtime.Composer
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlin.io.readBytes as fileReadBytes
import kotlin.io.writeBytes as fileWriteBytes

object StringResources {
    /** Lowered stringResource(id) */
    @JvmStatic fun stringResource(id: Int, composer: Composer): String = f8_2.J(id, composer)

    /** CoroutineScope.ensureActive */
    @JvmStatic fun attach(scope: CoroutineScope) = scope.ensureActive()

    @JvmStatic fun context(): CoroutineContext = Dispatchers.IO

    @JvmStatic fun backgroundContext(): CoroutineContext = Dispatchers.IO

    @JvmStatic fun workContext(): CoroutineContext = Dispatchers.IO

    /** The adapter's scope sets view colours, so it runs on Main. */
    @JvmStatic fun createScopeContext(): CoroutineContext = Dispatchers.Main

    @JvmStatic fun readBytes(file: File): ByteArray = file.fileReadBytes()

    @JvmStatic fun writeBytes(file: File, bytes: ByteArray) = file.fileWriteBytes(bytes)
}
