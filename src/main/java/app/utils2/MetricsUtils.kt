/*
 * Reports AppMetrica analytics events without blocking the caller. Each call launches its own
 * coroutine on the IO dispatcher, builds the event, passes it to YandexMetrica and logs any
 * exception. A plan view uses the same planId as the screen name, the product SKU and the product
 * name.
 */
package app.utils2

import app.logging.ErrorLogger
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.ecommerce.ECommerceEvent
import com.yandex.metrica.ecommerce.ECommerceProduct
import com.yandex.metrica.ecommerce.ECommerceReferrer
import com.yandex.metrica.ecommerce.ECommerceScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Объект для отправки данных
 */
object MetricsUtils {
    /**
     * Отправка данных о просмотре продукта/плана
     * @param planId   имя продукта и экрана
     */
    @JvmStatic
    fun sendInfo(planId: String) {
        // The scope is created per call and not kept, so the method returns at once and the job
        // cannot be cancelled from here.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val currentScreen = ECommerceScreen()
                    .setName(planId)
                // Данные о продукте
                val product = ECommerceProduct(planId)
                    .setName(planId)
                // The referrer names the plan's own screen as the place the product was viewed.
                val referrer = ECommerceReferrer()
                    .setScreen(currentScreen)
                // Событие показа продукта
                val event = ECommerceEvent.showProductDetailsEvent(product, referrer)
                YandexMetrica.reportECommerce(event)
            } catch (e: Exception) {
                // The failure is logged and dropped, and the caller is never told.
                ErrorLogger.log(e, true)
            }
        }
    }
    /**
     * Отправка события клика определённой кнопки
     * @param name    имя события
     */
    @JvmStatic
    fun sendInfoClick(name: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The name is reported as a plain event with no attributes.
                YandexMetrica.reportEvent(name)
            } catch (e: Exception) {
                ErrorLogger.log(e, true)
            }
        }
    }
}
