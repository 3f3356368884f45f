package server

import java.net.BindException

/** Starts the API server stand-in on 127.0.0.1:8089 (where the app's resources point) once for the tests. */
object TestApiServer {
    const val STAFF_LOGIN = "support"
    const val STAFF_PASSWORD = "staff-pass"

    fun ensureStarted() {
        System.setProperty("api.staff", "$STAFF_LOGIN:$STAFF_PASSWORD")
        try {
            ApiServer.start(8089)
        } catch (e: BindException) {
            // Already started by an earlier test class in this JVM.
        }
    }
}
