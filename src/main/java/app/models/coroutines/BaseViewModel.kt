package app.models.coroutines

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.logging.ErrorLogger
import app.logging.Loggable
import app.model.BaseApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

/**
 * Базовый класс ViewModel, убирает дублирование паттерна
 * loading = false + switchMainContext + обработка ошибок
 */
open class BaseViewModel : ViewModel(), Loggable {

    /**
     * Состояние загрузки
     */
    val loading = MutableLiveData(false)

    /**
     * Вызывает emitter, обрабатывает результат и ошибки.
     * onResult вызывается на Main context.
     */
    suspend fun <T> Flow<BaseApiResponse<T>>.collectWithLoading(
        onResult: (Boolean) -> Unit
    ) {
        // onResult runs once per emitted item. If the flow completes without emitting, neither
        // onResult nor loading is touched.
        this
            .onEach {
                loading.value = false
                withContext(Dispatchers.Main) {
                    onResult(it.isSuccess())
                }
            }
            .catch {
                ErrorLogger.log(it, true)
                loading.value = false
                withContext(Dispatchers.Main) {
                    onResult(false)
                }
            }
            .collect()
    }

    /**
     * То же что collectWithLoading, но передаёт в callback весь BaseApiResponse<T>;
     * при ошибке передаётся BaseApiResponse(1000)
     */
    suspend fun <T> Flow<BaseApiResponse<T>>.collectWithResult(
        onResult: (BaseApiResponse<T>) -> Unit
    ) {
        this
            .onEach {
                loading.value = false
                withContext(Dispatchers.Main) { onResult(it) }
            }
            .catch {
                ErrorLogger.log(it, true)
                loading.value = false
                withContext(Dispatchers.Main) {
                    onResult(BaseApiResponse(1000))
                }
            }
            .collect()
    }
}
