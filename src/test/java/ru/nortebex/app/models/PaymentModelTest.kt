/*
 * Checks PaymentModel against Room and the test server, which holds no cards. A card inserted into
 * Room appears in paymentResult once the model is built, without any load call. reloadSavedCards
 * then replaces it with the server's empty list, empties the Room table and records a value in
 * lastModifyClientCards.
 */
package ru.nortebex.app.models

import app.database.repo.PaymentRepoWrapper
import app.dto.RoomCardData
import app.utils.SettingUtils
import app.utils.WorkScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase

/** Saved cards are listed from Room and follow the server's list (the stand-in holds none). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PaymentModelTest : ServerRoomTest() {
    @Test
    fun storedCardIsListedThenReplacedByTheServersList() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123450003")
        val repo = PaymentRepoWrapper(AppDatabase.getDatabase(context).getNotificationDao())
        // A card kept from an earlier sync, set by the test alone.
        runBlocking(Dispatchers.IO) { repo.insert(listOf(RoomCardData(5L, "4242", "Visa", "visa", "Виза", true, "pm-5"))) }

        val model = PaymentModel(api, repo, SettingUtils(context), WorkScheduler(context))
        // waitForMain also moves the main looper's clock, letting delayed coroutines on Main post
        // the list.
        waitForMain { model.paymentResult.value.isNotEmpty() }
        assertEquals(listOf("4242"), model.paymentResult.value.map { it.getCardLastNum() })
        assertTrue(model.paymentResult.value.single().isMainCard())

        PaymentModel.reloadSavedCards(model)
        waitForMain { model.paymentResult.value.isEmpty() }
        assertEquals(0, model.paymentResult.value.size)
        assertEquals(0, runBlocking(Dispatchers.IO) { repo.getAll() }.size)
        // A non-blank value shows the reload went through to the server rather than stopping at
        // Room.
        assertTrue(SettingUtils(context).readSettings().lastModifyClientCards.isNotBlank())
    }
}
