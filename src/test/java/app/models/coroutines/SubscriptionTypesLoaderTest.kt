package app.models.coroutines

import ru.nortebex.app.models.ServerRoomTest
import android.os.Looper
import app.database.repo.TypesInfoRepoAccess
import app.utils.SettingUtils
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ApiModule
import ru.evsania.database_module.AppDatabase
import ru.nortebex.app.models.SubscriptionTypesModel

/** The paywall's type load asks whether a trial may start; the stand-in says no, so the paid tariffs are listed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscriptionTypesLoaderTest : ServerRoomTest() {
    @Test
    fun noTrialForTheUserListsThePaidTariffs() {
        val api = ApiModule(context)
        ru.nortebex.app.models.signInForPayments(context, api, "+79123450007")
        val model = SubscriptionTypesModel(api, TypesInfoRepoAccess(AppDatabase.getDatabase(context).getUserDao()), SettingUtils(context))

        // Twice: the first load may list Room before the first save lands.
        runBlocking { SubscriptionTypesLoader(model).load() }
        runBlocking { SubscriptionTypesLoader(model).load() }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(1, 2, 3), model.typesState.value.map { it.id })
        assertEquals(0, model.typesState.value.sumOf { it.trialDays })
        assertEquals(false, model.loading.value)
    }
}
