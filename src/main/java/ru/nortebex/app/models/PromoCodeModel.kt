/*
 * Activates a promo code through the API and holds LiveData for subscription info and an attempt
 * counter.
 */
package ru.nortebex.app.models

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.models.coroutines.BaseViewModel
import app.model.UserSubscriptionInfo
import kotlinx.coroutines.launch
import ru.evsania.api_module.modules.ApiModule

class PromoCodeModel constructor(
    private val api: ApiModule
) : BaseViewModel() {
    /**
     * Runs in viewModelScope, so the request is cancelled when the model is cleared. block is
     * handed to collectWithLoading.
     */
    fun activatePromo(code: String, block: (Boolean) -> Unit) {
        viewModelScope.launch {
            loading.i(true)
            api.activatePromocode(code).collectWithLoading(block)
        }
    }

    // The name the promo coroutines use for the API client.
    val apiModule: ApiModule get() = api

    val promoResult = MutableLiveData<UserSubscriptionInfo?>(null)
    val attemptCount = MutableLiveData<Int>(0)
}
