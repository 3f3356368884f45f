/*
 * Checks that PaymentModel.pay with a saved card answers once with false and clears its loading
 * state when the test payment server takes no payment. The account is signed in through
 * signInForPayments before the model is built from the ApiModule, Room repository, settings and
 * work scheduler the app uses. Callback results are collected in a list, and waitForMain runs the
 * main thread until one arrives.
 */
package ru.nortebex.app.activities

import app.database.repo.PaymentRepoWrapper
import app.model.CardData
import app.model.SubscribeTypeInfo
import app.utils.SettingUtils
import app.utils.WorkScheduler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import ru.nortebex.app.models.PaymentModel
import ru.nortebex.app.models.ServerRoomTest
import ru.nortebex.app.models.signInForPayments
import ru.nortebex.app.models.waitForMain

/** The renewal's payment with a saved card goes to the payment host (the stand-in), which takes none. */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RenewalPaymentTest : ServerRoomTest() {
    @Test
    fun renewingWithASavedCardIsNotPaid() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123450010")
        val model = PaymentModel(api, PaymentRepoWrapper(AppDatabase.getDatabase(context).getNotificationDao()), SettingUtils(context), WorkScheduler(context))
        val card = CardData(3L, "4242", "Visa", "visa", "Виза", true, "pm-3")
        val answers = mutableListOf<Boolean>()

        // Every callback is appended, so exactly one false is expected: a second call or a success
        // fails the equality check below.
        model.pay(SubscribeTypeInfo(0, 3, true, 3, 1, 99), card, 12) { answers += it }
        waitForMain { answers.isNotEmpty() }

        assertEquals(listOf(false), answers)
        // Read after the callback, so the model must already have reset loading by the time it
        // answered.
        assertEquals(false, model.loading.value)
    }
}
