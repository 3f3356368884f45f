package app.model

import com.google.firebase.database.FirebaseDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import status.SubscriptionEvent

@RunWith(RobolectricTestRunner::class)
// A plain Application: this test needs none of MainApplication's start-up.
@Config(application = android.app.Application::class)
class UserSubscriptionInfoTest {

    private fun subscription(id: Int, statusId: Int, dateEnd: String?) = UserSubscriptionInfo(
        dateEnd, 0, 1, false, true, id, 1, null, 1, null, null, 100.0, false, statusId,
        null, null, null, "2020-01-01T00:00:00", false
    )

    @Test
    fun activeCodeWithPassedEndResolvesToTtlIsInvalidAndIsReported() {
        assertEquals(SubscriptionStatus.Success, subscription(1, 1, "2999-01-01T00:00:00").resolveStatus())

        val expired = subscription(4242, 5, "2020-02-01T00:00:00")
        assertEquals(SubscriptionStatus.TtlIsInvalid, expired.resolveStatus())

        // The report goes to clients_android on an IO coroutine: wait for it.
        val clients = FirebaseDatabase.getInstance().getReference("clients_android")
        var reports: List<Map<*, *>> = emptyList()
        for (i in 0 until 50) {
            reports = clients.get().result.children.mapNotNull { it.value as? Map<*, *> }
                .filter { it["subscriptionId"] == 4242L }
            if (reports.isNotEmpty()) break
            Thread.sleep(100)
        }
        assertEquals(listOf(SubscriptionEvent.InvalidType.errorType.toLong()), reports.map { it["errorType"] })

        // Once merged, only the code is looked up: 5 is Success whatever the end date.
        expired.isFresh = false
        assertTrue(expired.resolveStatus() == SubscriptionStatus.Success)
    }
}
