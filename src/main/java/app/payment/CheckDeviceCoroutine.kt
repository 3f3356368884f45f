package app.payment

import kotlinx.coroutines.withContext

/**
 * Корутина checkDevice из RedirectActivityViewModel: проверка выполняется на фоновом диспетчере.
 */
class CheckDeviceCoroutine(private val viewModel: RedirectActivityViewModel) {
    suspend fun checkDevice() {
        // The checker is read before the context switch, and the call returns only after the check
        // finishes.
        val deviceChecker = viewModel.deviceChecker
        withContext(bk.v0_2.c) {
            deviceChecker.checkDevice()
        }
    }
}
