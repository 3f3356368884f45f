package app.utils2

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.activity.ComponentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class RateAppCoroutineTest {
    // The main screen hands its activity to the rating launch.
    private val context = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

    /** Runs the rating launch as the main screen does (off the main thread) and returns what it opened. */
    private fun rate(): Intent {
        val job = CoroutineScope(Dispatchers.IO).launch { RateAppCoroutine(context)(this) }
        while (!job.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return shadowOf(context).nextStartedActivity
    }

    @Test
    fun highRatingOpensTheMarketPageOfTheApp() {
        val opened = rate()
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("market://details?id=${context.packageName}", opened.dataString)
    }

    @Test
    fun withMiStoreInstalledTheWebPageOpensInstead() {
        shadowOf(context.packageManager).installPackage(PackageInfo().apply { packageName = "com.xiaomi.mipicks" })
        val opened = rate()
        assertEquals("https://play.google.com/store/apps/details?id=${context.packageName}", opened.dataString)
    }
}
