/*
 * Runs LoadDeviceListCoroutine and CollectCountFlowCoroutine on a real ActivityMain's
 * lifecycleScope under Robolectric. It checks their effects on the Room table of RoomAppInfo rows,
 * on the DeviceCounters values and on the stored maxDevicesCount. Apps are installed through the
 * shadow package manager as launcher activities. Rows are written and read with runBlocking, and
 * runOnMain pumps the main looper until the launched job ends.
 */
package ru.nortebex.app.activities

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import androidx.work.Configuration
import androidx.work.WorkManager
import app.dto.RoomAppInfo
import app.utils.SettingUtils
import events.Event
import java.time.Duration
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.evsania.database_module.AppDatabase
import state.DeviceCounters

/**
 * The main screen's tunnel-apps load (the counts the Profile tab's tunnelling row reads), and its
 * device-limit collector, run in ActivityMain's scope.
 */
@Category(ru.nortebex.app.OwnJvm::class)
@RunWith(RobolectricTestRunner::class)
class LoadDeviceListCoroutineTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun workManager() {
        ru.nortebex.app.stopInfiniteAnimations()
        // WorkManager.initialize throws if WorkManager is already initialised in this process;
        // runCatching ignores that.
        runCatching { WorkManager.initialize(context, Configuration.Builder().build()) }
    }

    @After
    fun lowerFlags() {
        // readyFlag lives on ActivityMain itself, so it is lowered after each test to keep one
        // test's state from reaching the next.
        ActivityMain.readyFlag.value = false
    }

    /**
     * Registers a package with a label and uid plus a MAIN/LAUNCHER activity, so code listing
     * launchable apps finds it.
     */
    private fun install(packageName: String, label: String, uid: Int) {
        val app = ApplicationInfo().apply { this.packageName = packageName; this.uid = uid; nonLocalizedLabel = label }
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = app })
        val component = ComponentName(packageName, "$packageName.Main")
        shadowOf(context.packageManager).addActivityIfNotPresent(component)
        shadowOf(context.packageManager).addIntentFilterForActivity(
            component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) }
        )
    }

    /**
     * Launches the block in the activity's scope. For up to 250 rounds it advances the main looper
     * 20 ms and sleeps 10 ms, about 5 s of looper time; a job still running after that fails the
     * test.
     */
    private fun runOnMain(main: ActivityMain, block: suspend () -> Unit) {
        val job = main.lifecycleScope.launch { block() }
        repeat(250) {
            if (job.isCompleted) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertTrue("still running", job.isCompleted)
    }

    @Test
    fun storedTunnelAppsFollowTheInstalledOnesAndAreCounted() {
        install("org.example.mail", "Mail", 10101)
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        val dao = AppDatabase.getInstance(main).getCertificateDao()
        val mailOutOfTunnel = RoomAppInfo("org.example.mail", "Mail", 10101, false)
        // Starting table: one row for a package that is not installed, and one row, out of the
        // tunnel, for the installed mail app.
        runBlocking { dao.insert(RoomAppInfo("org.example.gone", "Gone", 10199, true)); dao.insert(mailOutOfTunnel) }

        runOnMain(main) { LoadDeviceListCoroutine(main)() }
        // The uninstalled app's row goes, the kept row keeps its choice, and nothing is added.
        assertEquals(listOf(mailOutOfTunnel), runBlocking { dao.getAll() })
        // The count is of the apps in the tunnel, and the kept one is out of it.
        assertEquals(0, DeviceCounters.storedCount.value)
        val installed = DeviceCounters.fetchedCount.value!!
        // The mail app is installed, so the count is at least 1; other apps the environment
        // reports may add to it.
        assertTrue(installed >= 1)

        // An empty table takes every installed app, in the tunnel.
        runBlocking { dao.deleteById("org.example.mail") }
        runOnMain(main) { LoadDeviceListCoroutine(main)() }
        assertEquals(installed, DeviceCounters.storedCount.value)
        // The mail row deleted just before comes back selected.
        assertTrue(runBlocking { dao.getAll() }.any { it.packageName == "org.example.mail" && it.isSelected })
    }

    @Test
    fun onlyAPositiveCountBecomesTheDeviceLimit() {
        val main = Robolectric.buildActivity(ActivityMain::class.java).setup().get()
        // A count of 3 is stored as maxDevicesCount; the later count of 0 leaves 3 in place.
        runOnMain(main) { CollectCountFlowCoroutine(main)(Event(3)) }
        assertEquals(3, SettingUtils(main).readSettings().maxDevicesCount)
        runOnMain(main) { CollectCountFlowCoroutine(main)(Event(0)) }
        assertEquals(3, SettingUtils(main).readSettings().maxDevicesCount)
    }
}
