/*
 * Runs two purchase paths of SubscriptionModel against the test server, after signing in a
 * separate phone number for payments in each test. One path buys a tariff with a saved card
 * through SavedTariffPurchase and expects a false answer, the server's refusal message in
 * titleLiveData, and loading off. The other calls createSubscription with a canceled payment
 * status and expects a false answer and loading off.
 */
package app.models.coroutines

import app.database.repo.SubscriptionRepoAccess
import app.database.repo.TypesInfoRepoAccess
import app.model.CardData
import app.model.SubscribeTypeInfo
import app.utils.SettingUtils
import app.utils.WorkScheduler
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import ru.nortebex.app.models.ServerRoomTest
import ru.nortebex.app.models.SubscriptionModel
import ru.nortebex.app.models.signInForPayments
import ru.nortebex.app.models.waitForMain

/** The paywall's purchase step: no tariff is bought without a payment the host took. */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaywallPurchaseTest : ServerRoomTest() {
    /**
     * The card's last field is the payment method id that the second test also passes to
     * createSubscription.
     */
    private val card = CardData(3L, "4242", "Visa", "visa", "Виза", true, "pm-3")
    private val tariff = SubscribeTypeInfo(0, 3, true, 3, 12, 99)

    private fun model(api: ApiModule): SubscriptionModel {
        val db = AppDatabase.getDatabase(context)
        return SubscriptionModel(api, SubscriptionRepoAccess(db.getStockDao()), SettingUtils(context), TypesInfoRepoAccess(db.getUserDao()), context, WorkScheduler(context))
    }

    @Test
    fun tariffBoughtWithASavedCardEndsUnpaidWithTheHostsMessage() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123450011")
        val model = model(api)
        val answers = mutableListOf<Boolean>()

        runBlocking { SavedTariffPurchase(model, tariff, false, card) { answers += it }.purchase() }
        // The title may be posted after purchase() returns, so the test waits for it on the main
        // looper.
        waitForMain { model.titleLiveData.value == "Payments are not accepted by this server" }

        assertEquals(listOf(false), answers)
        assertEquals("Payments are not accepted by this server", model.titleLiveData.value)
        assertEquals(false, model.loading.value)
    }

    @Test
    fun aPaymentThatDidNotSucceedBuysNothing() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123450012")
        val model = model(api)
        val answers = mutableListOf<Boolean>()

        // As the paywall runs it: in the model's scope, the answer coming back on the main thread.
        model.viewModelScope.launch {
            // The status is canceled while the id and amount look like a real payment; the answer
            // must still be false.
            createSubscription(model, false, tariff.id, "pm-3", "canceled", "bank_card", "pay-1", 99.0) { answers += it }
        }
        waitForMain { answers.isNotEmpty() }

        assertEquals(listOf(false), answers)
        assertEquals(false, model.loading.value)
    }
}
