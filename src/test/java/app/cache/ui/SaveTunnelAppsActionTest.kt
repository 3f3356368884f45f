/*
 * Runs the tunnel-app save actions against the app database. SaveTunnelAppsAction stores two apps,
 * and the rows read back in id order with their flags. After the second app is flipped to
 * selected, appToggleCoroutine and SyncTunnelAppsAction are run, and there must still be exactly
 * two rows, both selected. The whole test runs inside runBlocking.
 */
package app.cache.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import app.database.repo.TunnelAppsRepo
import app.vpn.AppInfo
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.evsania.database_module.AppDatabase

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class SaveTunnelAppsActionTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    @After
    fun forgetDatabase() {
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }

    @Test
    fun theChosenAppsAreSavedToTunnelAppsAndReadBack() = runBlocking {
        val dao = AppDatabase.getDatabase(context).getCertificateDao()
        // The actions take the repository inside a Compose state holder, so it is wrapped here.
        val repo = mutableStateOf(TunnelAppsRepo(dao))
        val apps = mutableStateListOf(
            AppInfo("org.example.mail", "Mail", 10101, true),
            AppInfo("org.example.maps", "Maps", 10102, false),
        )

        // Builds the action and invokes it at once.
        SaveTunnelAppsAction(apps, repo)()
        assertEquals(
            listOf("org.example.mail" to true, "org.example.maps" to false),
            dao.getAll().sortedBy { it.id }.map { it.packageName to it.isSelected },
        )

        // A toggle saves the one row again under its id.
        apps[1] = AppInfo.withSelected(apps[1], true)
        appToggleCoroutine(apps, 1, repo)
        SyncTunnelAppsAction(apps, repo)()
        // A count of 2 shows that neither the toggle nor the sync added a row for the maps app.
        assertEquals(2, dao.count())
        assertEquals(listOf(true, true), dao.getAll().sortedBy { it.id }.map { it.isSelected })
    }
}
