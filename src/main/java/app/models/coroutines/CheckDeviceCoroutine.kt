/*
 * Checks the current device with the server each time the token source emits a device id and
 * status pair. A rejected check clears the stored session settings, posts false to cachedFlag and
 * cancels tagged work. invoke builds the token flow, and collectCredentials builds one
 * check-device flow per emission. Both flows log errors through ErrorLogger instead of rethrowing
 * them.
 */
package app.models.coroutines

import app.logging.ErrorLogger
import app.tokens.TokenSource
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.models.MainActModel
import ru.evtatia.sdk.kassa.payments.di.module.l_2

/**
 * Корутина, проверяющая текущее устройство; при отказе сервера сессия сбрасывается
 *
 * @property[model] - связанная модель
 */
class CheckDeviceCoroutine(private val model: MainActModel) {
    /**
     * Запуск
     */
    suspend operator fun invoke() {
        val flow = TokenSource.getInstance(model.analytics)
            .tokenFlow()
            .onEach {
                collectCredentials(it, null)
            }.catch {
                ErrorLogger.log(it, true)
            }
        l_2.i(flow)
    }

    private suspend fun collectCredentials(pair: Pair<String, Boolean>, integer: Int?) {
        // The first element of the pair is sent as the device id, and the second is sent as the
        // status.
        val (deviceId, status) = pair
        val flow = model.apiModule.checkDevice(status, "2.0.13", deviceId, integer)
            .onEach { response ->
                if (response.code <= 0L && !response.isSuccess()) {
                    // The reset runs only when the response code is zero or negative and isSuccess
                    // is false.
                    model.session.clearSettings()
                    model.cachedFlag.postValue(false)
                    model.prefs.cancelTaggedWork()
                }
            }.catch { ErrorLogger.log(it, true) }
        l_2.i(flow)
    }
}
