/*
 * Sends the management commands "hold release", "bytecount 2" and "state on" through thread.s on
 * the IO dispatcher. It first removes the pending callback m from handler c. If the previous
 * release happened under 5 seconds ago, it waits 3 seconds first.
 */
package app.storage

import de.blinkt.openvpn.core.OpenVpnManagementThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReleaseHoldCoroutine(private val thread: OpenVpnManagementThread) {


    suspend fun run() = withContext(Dispatchers.IO) {

        thread.c.removeCallbacks(thread.m)

        // Wait a moment when the last hold release was only shortly before
        if (System.currentTimeMillis() - thread.h < 5000) {
            try {
                Thread.sleep(3000)
            }
            catch (e: InterruptedException) { }
        }

        with (thread) {

            g = false
            // h stores this release time, so the next call can compare against it.
            h = System.currentTimeMillis()

            s("hold release\n")
            s("bytecount 2\n")
            s("state on\n")
        }
    }
}
