/*
 * Runs RemoteConfigModel with no Firebase project set up. After loadData, the retry settings must
 * keep their defaults, 3 retries and 5000 ms, in both the model and RetrySettings. The model must
 * also report ready and not loading.
 */
package ru.nortebex.app.models

import android.os.Looper
import app.device.RetrySettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.evsania.api_module.utils.ApiConfigFactory
import ru.evsania.api_module.utils.FileUtilsFactory

/** Remote Config with no Google project: the model keeps its defaults and loading does not fail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RemoteConfigModelTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun withoutFirebaseTheDefaultsStay() {
        val model = RemoteConfigModel(FileUtilsFactory.getInstance(context), ApiConfigFactory.getInstance(context))
        assertNull(model.remoteConfig)

        model.loadData()
        // There is no state to wait on, so the loop idles the main looper for a fixed second to
        // let loadData's callbacks run.
        val end = System.currentTimeMillis() + 1_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        model.clearListener()

        assertEquals(3, model.retryCount.value)
        assertEquals(false, model.loading2.value)
        assertEquals(true, model.ready.value)
        assertEquals(3, RetrySettings.retryCount)
        assertEquals(5000L, RetrySettings.retryDelayMs)
    }
}
