/*
 * Holds the subscription screen's state: the tariff list, a message title, the loading flag and
 * the last chosen tariff id. Creating the model starts loading the active subscription, and
 * refresh can run the item loader again. changeTariff first pays for the new tariff. Only when
 * that payment yields a usable result does it call upgradeTariff. The outcome goes through the
 * callback, and every path clears the loading flag.
 */
package ru.nortebex.app.models

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.database.repo.SubscriptionRepoAccess
import app.database.repo.TypesInfoRepoAccess
import app.logging.ErrorLogger
import app.model.CardData
import app.model.SubscribeTypeInfo
import app.model.UserSubscriptionInfo
import app.models.coroutines.BaseViewModel
import app.models.coroutines.SubscriptionItemsLoader
import app.models.coroutines.loadItems
import app.payment2.SubscriptionUtils.getUserDevicesTitle
import app.utils.SettingUtils
import app.utils.WorkScheduler
import app.vpn.SafeListLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.api_module.modules.upgradeTariff

class SubscriptionModel(
    val apiModule: ApiModule,
    val userRepo: SubscriptionRepoAccess,
    val scope: SettingUtils,
    val settingsRepo: TypesInfoRepoAccess,
    context: Context,
    val resources: WorkScheduler
) : BaseViewModel() {
    var isProcessing = false
    /**
     * Held weakly so the model does not keep the context alive; getDeviceTitle falls back to the
     * plain description once it is cleared.
     */
    val contextRef = WeakReference(context)
    val tariffState = SafeListLiveData<SubscribeTypeInfo>(null)
    /**
     * Starts empty; changeTariff puts the payment result's message here when that result cannot be
     * used for the upgrade.
     */
    val titleLiveData = MutableLiveData("")

    init {
        // Runs at construction, so loading begins as soon as the model exists.
        loadActiveSubscription()
    }

    /**
     * Bit 1 sets lowFlag and bit 2 sets highFlag, and they are passed to loadItems in reverse
     * order. For example, flags 2 gives loadItems(true, false), and flags 3 gives loadItems(true,
     * true).
     */
    fun refresh(model: SubscriptionModel, flags: Int) {
        val lowFlag: Boolean = (flags and 1) != 0
        val highFlag: Boolean = (flags and 2) != 0

        model.viewModelScope.launch { model.loadItems(highFlag, lowFlag) }
    }

    fun refresh(flags: Int) = refresh(this, flags)

    // The names the payment coroutines use for the API client, the load flag and the stored settings.
    val api: ApiModule get() = apiModule
    val loadingLiveData get() = loading

    companion object {
        // The form the coroutines call on the class.
        fun refresh(model: SubscriptionModel, flags: Int) = model.refresh(model, flags)
    }

    fun changeTariff(
        activeSubscription: UserSubscriptionInfo,
        newTariff: SubscribeTypeInfo,
        cardData: CardData,
        subscriptionIdOverride: Int?,
        callback: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            // Set before either flow starts; every success, failure and error branch below sets it
            // back to false.
            loading.setValue(true)

            val cardIdent = cardData.getCardIdent()

            apiModule.payForSubscription(newTariff, cardIdent)
                .onEach { paymentResult ->
                    if (paymentResult != null && paymentResult.isRecoverable() && !paymentResult.ident.isBlank()) {
                        // The override wins whenever it is non-null, so override 5 with active id
                        // 9 upgrades from 5.
                        val currentSubId =
                            if (subscriptionIdOverride != null) subscriptionIdOverride else activeSubscription.id
                        val newSubscriptionId = newTariff.id
                        val cardId = cardData.getId()
                        val amount = newTariff.sum.toDouble()

                        apiModule.upgradeTariff(
                            currentSubId,
                            newSubscriptionId,
                            cardId,
                            paymentResult.ident,
                            amount
                        ).onEach {
                            // Runs once for each value the upgrade flow emits.
                            callback(true)
                            loading.setValue(false)
                        }.catch { error ->
                            ErrorLogger.log(error, true)
                            // Upgrade errors are handled here and do not reach the outer catch.
                            callback(false)
                            loading.setValue(false)
                        }.collect()
                    } else {

                        // Reached for a null result, a non-recoverable one or a blank ident; only
                        // a non-null result has a message to show.
                        if (paymentResult != null) {
                            titleLiveData.setValue(paymentResult.message)
                        }
                        callback(false)
                        loading.setValue(false)
                    }
                }.catch { error ->
                    ErrorLogger.log(error, true)
                    // Catches payment flow errors and anything thrown inside the onEach block
                    // above.
                    callback(false)
                    loading.setValue(false)
                }.collect()
        }
    }

    /** The id of the tariff last chosen on the renewal screen. */
    var selectedTariffId = 0
        /**
         * Only saveSelectedTariff changes it from outside the property.
         */
        private set

    fun saveSelectedTariff(id: Int) {
        selectedTariffId = id
    }

    fun getDeviceTitle(info: SubscribeTypeInfo): String {
        val title = info.getDescription()
        val activity = contextRef.get()
        // With the context gone, the plain description is returned instead of the devices title.
        return if (activity != null) getUserDevicesTitle(activity, info) else title
    }

    fun loadActiveSubscription() {
        viewModelScope.launch { SubscriptionItemsLoader(this@SubscriptionModel).load() }
    }

    // The names the Connection tab (PageServers) uses.

    /** Loads the stored subscriptions and tariffs again (loadActiveSubscription). */
    fun loadSubscriptions() = loadActiveSubscription()

    val tariffs: SafeListLiveData<SubscribeTypeInfo>
        get() = tariffState
}
