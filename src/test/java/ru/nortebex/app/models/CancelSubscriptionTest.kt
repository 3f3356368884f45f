package ru.nortebex.app.models

import app.database.repo.SubscriptionRepoAccess
import app.database.repo.TypesInfoRepoAccess
import app.models.coroutines.CancelSubscriptionCoroutine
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

/** P6: cancelling the next payment of a subscription the server does not hold is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CancelSubscriptionTest : ServerRoomTest() {
    @Test
    fun cancelIsRefusedAndLoadingEnds() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123450005")
        val db = AppDatabase.getDatabase(context)
        val model = SubscriptionModel(api, SubscriptionRepoAccess(db.getStockDao()), SettingUtils(context), TypesInfoRepoAccess(db.getUserDao()), context, WorkScheduler(context))
        val answers = mutableListOf<Boolean>()

        runBlocking { CancelSubscriptionCoroutine(model, 41) { answers += it }() }

        assertEquals(listOf(false), answers)
        assertEquals(false, model.loading.value)
    }
}
