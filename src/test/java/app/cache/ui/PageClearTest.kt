/*
 * Runs PageClear alone in a bare ComponentActivity against real files and settings. The first test
 * saves a scan that lists one file through saveScan and ScanCache, presses the page's button, and
 * waits until the file is gone, the scan file is emptied and lastClearDate is set. The second test
 * runs in its own JVM: it grants the scan permissions, turns image checking on, presses Scan and
 * waits for the unique scan work to finish as SUCCEEDED with the loading flag off. Both poll with
 * waitUntil, because the work runs on IO threads and WorkManager executors, not only on the main
 * looper.
 */
package app.cache.ui

import ru.nortebex.app.nodes
import org.junit.Before
import ru.nortebex.app.resetComposeDispatcher
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.WorkManager
import app.utils.SettingUtils
import app.utils.saveScan
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.evsania.api_module.modules.ScanCache
import scan.AllScanData
import scan.ScanData
import java.io.File
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class PageClearTest {
    @Before
    fun composeDispatcher() = resetComposeDispatcher()


    /**
     * Collects this node's own text, then the text of all its descendants, so a button whose label
     * sits in a child node still matches.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().map { it.text } +
            children.flatMap { it.texts() }

    /** Lets the main looper and the IO threads run until [done] holds (at most about 5 s). */
    private fun waitUntil(done: () -> Boolean) {
        // 50 rounds of idle plus a 100 ms sleep give about 5 s; on timeout it returns silently,
        // and the assertions that follow report the failure.
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
    }

    @Test
    fun theClearingTabShowsItsRowsAndItsButtonDeletesTheScannedFilesAndStoresTheCleanupTime() {
        val context = RuntimeEnvironment.getApplication()
        // WorkManager is a process-wide singleton: another test of this JVM may have started it already.
        runCatching { WorkManager.initialize(context, Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build()) }
        // A scan that found one image, saved where the worker saves it.
        val junk = File(context.filesDir, "junk.jpg").apply { writeBytes(ByteArray(2048)) }
        val scanCache = ScanCache(context)
        // The size 2048 matches the bytes written to junk.jpg; runBlocking waits for the save to
        // finish before the page is composed and reads it.
        runBlocking { saveScan(AllScanData(images = ScanData(2048L, listOf(junk.path))), scanCache) }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PageClear() }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        // A local function, so each call rebuilds the node list after recomposition.
        fun all() = ArrayList<SemanticsNode>().also { nodes(root, it) }

        val texts = all().flatMap { it.texts() }
        assertTrue(texts.toString(), texts.containsAll(listOf("System cleanup", "Images", "Videos", "Music")))

        // The page reads the saved scan on the IO dispatcher before the button acts on it.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        // The button may read Scan or Clear depending on the page's state, so either label is
        // accepted.
        val button = all().first { it.config.contains(SemanticsActions.OnClick) && it.texts().any { t -> t == "Scan" || t == "Clear" } }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // All three effects must hold at once; each is asserted again below, so a timeout fails at
        // a specific check.
        waitUntil { !junk.exists() && scanCache.scanInfoFile.readText().isBlank() && SettingUtils(context).readSettings().lastClearDate > 0 }

        assertFalse(junk.exists())
        // The scan file is emptied, not deleted: readText would throw FileNotFoundException if the
        // file were gone.
        assertEquals("", scanCache.scanInfoFile.readText())
        assertTrue(SettingUtils(context).readSettings().lastClearDate > 0)
    }

    /** With images chosen and the permissions granted, Scan runs the scan work to its end (own JVM: WorkManager is process-wide). */
    @Test
    @org.junit.experimental.categories.Category(ru.nortebex.app.OwnJvm::class)
    fun theScanButtonRunsTheScanWorkToItsEnd() {
        val context = RuntimeEnvironment.getApplication()
        // Not wrapped in runCatching: in its own JVM no WorkManager exists yet, and naming the
        // package as the default process lets the work run here.
        WorkManager.initialize(context, Configuration.Builder().setDefaultProcessName(context.packageName).build())
        // The scan permissions and POST_NOTIFICATIONS are all granted, so the Scan button does not
        // stop at a permission request.
        shadowOf(context).grantPermissions(*(scanPermissions() + android.Manifest.permission.POST_NOTIFICATIONS).toTypedArray())
        SettingUtils(context).applySettings { checkImages = true }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { PageClear() }
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        ArrayList<SemanticsNode>().also { nodes(root, it) }.first { it.config.contains(SemanticsActions.OnClick) && "Scan" in it.texts() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // singleOrNull returns null both before the work is enqueued and if more than one entry
        // shares the name.
        fun work() = WorkManager.getInstance(context).getWorkInfosForUniqueWork(SCAN_WORK_NAME).get().singleOrNull()
        // Up to three waits of about 5 s each, about 15 s in all, because the scan can outlast a
        // single waitUntil.
        repeat(3) { waitUntil { work()?.state?.isFinished == true } }

        assertEquals(androidx.work.WorkInfo.State.SUCCEEDED, work()?.state)
        // The loading flag is shared static state; it must be back to false once the work has
        // finished.
        assertEquals(false, app.device.StateHolder.loading.value)
    }
}
