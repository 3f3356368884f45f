/*
 * Calls resolveStatus twice on the same expired subscription record. It checks that only one
 * report with subscriptionId 5151 reaches clients_android in Firebase, and that the traffic DAO of
 * AppDatabase holds stats for subscription 5151 under the invalid-type error after the first call.
 * The polling and the fixed wait give the asynchronous writes time to land before the counts are
 * checked.
 */
package ru.evsania.api_module.utils

import app.model.UserSubscriptionInfo
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.evsania.database_module.AppDatabase
import status.SubscriptionEvent

/** Under the app's MainApplication a subscription fault is reported once: firebase_logs keeps it and a repeat is skipped. */
@RunWith(RobolectricTestRunner::class)
class FirebaseLogsDedupTest {
    /**
     * Only the id 5151 is used again later: both the report filter and the stats lookup key on it.
     */
    private val expired = UserSubscriptionInfo(
        "2020-02-01T00:00:00", 0, 1, false, true, 5151, 1, null, 1, null, null, 100.0, false, 5,
        null, null, null, "2020-01-01T00:00:00", false
    )
    private val type = SubscriptionEvent.InvalidType.errorType

    /**
     * Values are compared with 5151L because Firebase Realtime Database returns whole numbers as
     * Long.
     */
    private fun reports() = FirebaseDatabase.getInstance().getReference("clients_android").get().result.children
        .mapNotNull { it.value as? Map<*, *> }.filter { it["subscriptionId"] == 5151L }

    @Test
    fun aRepeatedFaultIsReportedOnce() {
        val logs = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getTrafficDao()
        expired.resolveStatus()
        // Waits up to about five seconds for the first report before looking up the stored stats.
        for (i in 0 until 50) if (reports().isEmpty()) Thread.sleep(100)
        assertNotNull(runBlocking { logs.getStats(5151, type) })

        expired.resolveStatus()
        // A fixed one-second wait gives a second report time to appear; the count must still be
        // one.
        Thread.sleep(1000)
        assertEquals(1, reports().size)
    }
}
