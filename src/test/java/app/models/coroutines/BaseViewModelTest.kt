/*
 * Runs BaseViewModel's collectWithResult extension on real main-dispatcher coroutines and checks
 * what reaches the callback and the loading flag. One case passes a success response and an error
 * response and expects both handed on unchanged. The other uses a flow that throws and expects one
 * failure response with code 1000, loading turned off, and the exception's message kept by
 * ErrorLogger.
 */
package app.models.coroutines

import android.os.Looper
import app.logging.ErrorLogger
import app.model.BaseApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseViewModelTest {

    /** Runs [block] in a real scope on the main dispatcher, letting the main looper run until it ends. */
    private fun <T> onMainScope(block: suspend CoroutineScope.() -> T): T {
        // Dispatchers.Main is backed by the Robolectric main looper here, so idling it in the loop
        // runs each resumed step until the deferred completes.
        val result = CoroutineScope(Dispatchers.Main).async(block = block)
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        // getCompleted needs an opt-in and throws while the deferred is still active; the loop
        // above waits until it is not.
        @Suppress("OPT_IN_USAGE")
        return result.getCompleted()
    }

    @Test
    fun collectWithResultHandsEachResponseOnAndEndsLoading() {
        val model = BaseViewModel()
        // Loading starts as true, so the final false check shows that collecting set it back.
        model.loading.value = true
        val seen = ArrayList<BaseApiResponse<String>>()

        onMainScope {
            with(model) {
                flowOf<BaseApiResponse<String>>(BaseApiResponse("Ok", 0L, "first", null), BaseApiResponse("Err", 5L, null, "busy"))
                    .collectWithResult { seen += it }
            }
        }

        assertEquals(listOf("first", null), seen.map { it.getData() })
        assertTrue(seen[0].isSuccess())
        assertEquals(5L, seen[1].getCode())
        assertFalse(model.loading.value!!)
    }

    @Test
    fun aFailingFlowGivesCode1000AndIsLogged() {
        val model = BaseViewModel()
        model.loading.value = true
        val seen = ArrayList<BaseApiResponse<String>>()

        onMainScope {
            with(model) {
                flow<BaseApiResponse<String>> { throw IOException("no route to host") }
                    .collectWithResult { seen += it }
            }
        }

        assertEquals(1, seen.size)
        assertEquals(1000L, seen[0].getCode())
        assertFalse(seen[0].isSuccess())
        assertFalse(model.loading.value!!)
        // Only the first kept error is checked, since the newest one comes first.
        val kept = ErrorLogger.loadErrors(RuntimeEnvironment.getApplication())
        assertTrue(kept.first(), kept.first().contains("no route to host"))
    }
}
