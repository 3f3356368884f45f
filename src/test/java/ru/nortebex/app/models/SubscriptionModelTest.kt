package ru.nortebex.app.models

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import app.database.repo.SubscriptionRepoAccess
import app.database.repo.TypesInfoRepoAccess
import app.device.AppState
import app.dto.RoomUserSubscriptionInfo
import app.model.SubscriptionStatus
import app.payment2.onPaymentSuccess
import app.payment2.paymentState
import app.utils.SettingUtils
import app.utils.WorkScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import server.TestApiServer

/** The subscription model's load, from the API server stand-in and from Room. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionModelTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        SettingUtils(context).clearSettings()
        AppDatabase.instance = null
        AppState.config = null
        TestApiServer.ensureStarted()
        dropLostPost(paymentState)
    }

    /**
     * A post that an earlier test left on the main looper is dropped when the looper is reset, and the
     * process-wide LiveData then waits for it forever: no later post of the status would land.
     */
    private fun dropLostPost(liveData: LiveData<*>) {
        val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }.set(liveData, notSet)
    }

    // Models of a test keep loading after it ends; they would clear AppState.config under the next test.
    private val models = ArrayList<SubscriptionModel>()

    @After
    fun stop() {
        models.forEach { model ->
            model.viewModelScope.cancel()
            // Work already on IO (a store clearing its subscriptions) ends before the next test starts.
            waitForMain { model.viewModelScope.coroutineContext[Job]!!.isCompleted }
        }
        SettingUtils(context).clearSettings()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        AppState.config = null
    }

    private fun model(api: ApiModule): Pair<SubscriptionModel, SubscriptionRepoAccess> {
        val db = AppDatabase.getDatabase(context)
        val subscriptions = SubscriptionRepoAccess(db.getStockDao())
        return SubscriptionModel(api, subscriptions, SettingUtils(context), TypesInfoRepoAccess(db.getUserDao()), context, WorkScheduler(context))
            .also { models.add(it) } to subscriptions
    }

    @Test
    fun signedInUserWithoutSubscriptionGetsTariffsAndNoSubscription() {
        val api = ApiModule(context)
        signInForPayments(context, api, "+79123450002")
        val (model, subscriptions) = model(api)

        model.refresh(model, 3)
        waitForMain { model.tariffState.value.size == 3 && model.loading.value == false }

        assertEquals(listOf(1, 2, 3), model.tariffState.value.map { it.id }.sorted())
        assertEquals(0, runBlocking(Dispatchers.IO) { subscriptions.getAll() }.size)
        assertEquals(emptyList<Any>(), onPaymentSuccess.value)
        assertEquals(null, AppState.config)
    }

    @Test
    fun storedActiveSubscriptionIsPublished() {
        // A subscription set by the test alone: active (code 1) until 2999. It is stored before the
        // model is built, since the model's own first load would otherwise find none and clear all.
        val stored = RoomUserSubscriptionInfo(
            "2999-01-01T00:00:00", 0, 2, false, true, 77, 1, null, 1, null, null, 199.0, false, 1,
            null, null, null, "2020-01-01T00:00:00", false
        )
        runBlocking(Dispatchers.IO) { SubscriptionRepoAccess(AppDatabase.getDatabase(context).getStockDao()).insert(listOf(stored)) }
        val (model, _) = model(ApiModule(context))

        model.loadActiveSubscription()
        waitForMain { AppState.config != null && paymentState.value == SubscriptionStatus.Success && onPaymentSuccess.value.isNotEmpty() }

        assertEquals(77, AppState.config?.id)
        assertEquals(SubscriptionStatus.Success, paymentState.value)
        assertEquals(listOf(77), onPaymentSuccess.value.map { it.id })
    }
}
