/*
 * Two Robolectric tests sign a user in through ApiModule against the local API server, which takes
 * no payments, and each then drives one payment path. The first goes through
 * SubscriptionModel.changeTariff with a saved card. The second goes through cardAddJob on a
 * PaymentModel. Each test signs in with a different number. Both tests check that the refusal
 * reaches the caller's callback, that the server's text reaches the model, and that loading ends
 * false.
 */
package ru.nortebex.app.models

import app.database.repo.PaymentRepoWrapper
import app.database.repo.SubscriptionRepoAccess
import app.database.repo.TypesInfoRepoAccess
import app.model.CardData
import app.model.SubscribeTypeInfo
import app.model.UserSubscriptionInfo
import app.models.coroutines.cardAddJob
import app.payment.PaymentError
import app.utils.SettingUtils
import app.utils.WorkScheduler
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase

/** The payment host (the stand-in, through yookassa_api_url) takes no payment: a tariff change and a new card end unpaid. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class UnpaidPaymentTest : ServerRoomTest() {
    /**
     * The saved card handed to changeTariff; only the first test uses it.
     */
    private val card = CardData(3L, "4242", "Visa", "visa", "Виза", true, "pm-3")

    @Test
    fun tariffChangeWithASavedCardIsNotPaid() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123450008")
        val db = AppDatabase.getDatabase(context)
        val model = SubscriptionModel(api, SubscriptionRepoAccess(db.getStockDao()), SettingUtils(context), TypesInfoRepoAccess(db.getUserDao()), context, WorkScheduler(context))
        val current = UserSubscriptionInfo("2999-01-01T00:00:00", 0, 1, false, true, 12, 1, null, 1, null, null, 199.0, false, 1, null, null, null, "2020-01-01T00:00:00", false)
        val answers = mutableListOf<Boolean>()

        // The test does not assume the callback has run when changeTariff returns, so it waits
        // until the first answer is in.
        model.changeTariff(current, SubscribeTypeInfo(0, 3, true, 3, 12, 99), card, null) { answers += it }
        waitForMain { answers.isNotEmpty() }

        // Exactly one answer, and it is false: the tariff change was not paid.
        assertEquals(listOf(false), answers)
        // The server's refusal text lands in titleLiveData word for word.
        assertEquals("Payments are not accepted by this server", model.titleLiveData.value)
        assertEquals(false, model.loading.value)
    }

    @Test
    fun newCardPaymentIsRefusedWithTheHostsMessage() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123450009")
        val model = PaymentModel(api, PaymentRepoWrapper(AppDatabase.getDatabase(context).getNotificationDao()), SettingUtils(context), WorkScheduler(context))
        val answers = mutableListOf<Triple<Boolean, String, PaymentError?>>()

        // runBlocking waits for cardAddJob to finish, and its callback has run by then, so the
        // assertions follow with no wait.
        runBlocking { cardAddJob(model, 1.0, "card", "tokenized-card", true) { ok, text, error -> answers += Triple(ok, text, error) } }

        // The error slot is null: the host's refusal comes back only as text, not as a
        // PaymentError.
        assertEquals(listOf(Triple(false, "Payments are not accepted by this server", null)), answers)
        assertEquals(false, model.loading.value)
    }
}
