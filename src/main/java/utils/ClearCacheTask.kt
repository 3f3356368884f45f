package utils

import app.utils.readScanData
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.ScanCache
import scan.AllScanData

/**
 * The block ClearPageJob runs on the IO dispatcher once a scan reports 99 % or more: it reads the
 * scan the worker saved (readScanData from the scan cache of apiModule's context); null when there is
 * no context, no saved scan or the file does not parse. [completion] is the unused slot of the
 * lambda form it is built in.
 */
class ClearCacheTask(completion: Continuation<*>?, private val apiModule: ApiModule) :
    Function2<CoroutineScope, Continuation<Any?>, Any?> {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? {
        val read: suspend () -> AllScanData? = {
            val context = apiModule.contextRef.get()
            if (context == null) null else readScanData(ScanCache(context))
        }
        return read.startCoroutineUninterceptedOrReturn(continuation)
    }
}
