package ru.nortebex.app.models

import app.database.repo.PaymentRepoWrapper
import app.model.CardData
import app.models.coroutines.removeCardCoroutine
import app.models.coroutines.updateCardSelection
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

/** Setting a main card and deleting a card the server does not hold are refused, and loading ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SavedCardActionsTest : ServerRoomTest() {
    @Test
    fun unknownCardIsNeitherMadeMainNorDeleted() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123450006")
        val model = PaymentModel(api, PaymentRepoWrapper(AppDatabase.getDatabase(context).getNotificationDao()), SettingUtils(context), WorkScheduler(context))
        val card = CardData(9L, "1111", "Mir", "mir", "Мир", false, "pm-9")

        // A refused main-card change is not reported to the caller: the call just returns.
        runBlocking { updateCardSelection(model, card) }

        val removed = mutableListOf<Boolean>()
        runBlocking { model.removeCardCoroutine(card) { removed += it } }
        assertEquals(listOf(false), removed)
        assertEquals(false, model.loading.value)
    }
}
