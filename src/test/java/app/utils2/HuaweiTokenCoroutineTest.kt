package app.utils2

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class HuaweiTokenCoroutineTest {
    @Test
    fun emitsOneEmptyTokenFlaggedFalseThenReturns() = runBlocking {
        val channel = Channel<Pair<String, Boolean>>()
        val job = launch(start = CoroutineStart.UNDISPATCHED) {
            HuaweiTokenCoroutine().invoke(FlowCollector { channel.send(it) })
            channel.close()
        }
        // No receiver yet: the coroutine is suspended inside emit.
        assertTrue(job.isActive)

        assertEquals(Pair("", false), channel.receive())
        // Resumed after the hand-over, it returns without emitting again.
        assertEquals(null, channel.receiveCatching().getOrNull())
        job.join()
        assertTrue(job.isCompleted)
    }
}
