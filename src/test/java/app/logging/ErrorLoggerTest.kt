/*
 * Logs two errors through both logger entry points, then reads the kept list back and expects the
 * newer error first.
 */
package app.logging

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ErrorLoggerTest {
    @Test
    fun loggedErrorsAreReadBackNewestFirstForTheStaffScreen() {
        // No FirebaseApp here: the Crashlytics half fails quietly and the error is still kept.
        ErrorLogger.log(IllegalStateException("first failure"), true)
        ErrorLogger.logError(RuntimeException("second failure"), false)

        val errors = ErrorLogger.loadErrors(RuntimeEnvironment.getApplication())

        assertEquals(2, errors.size)
        // The second failure was logged last, so index 0 must hold it; each string also serves as
        // its assertion's message.
        assertTrue(errors[0], errors[0].contains("RuntimeException: second failure"))
        assertTrue(errors[1], errors[1].contains("IllegalStateException: first failure"))
    }
}
