/*
 * Receives a bind to an external certificate provider service and passes its interface through a
 * blocking queue to the code waiting on it. Only the first connection is passed on.
 */
package app.storage

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import de.blinkt.openvpn.api.ExternalCertificateProvider
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue

class VpnServiceConnection(
    certQueue: LinkedBlockingQueue<ExternalCertificateProvider>
) : ServiceConnection {

    @Volatile
    var connected = false

    val certQueue: BlockingQueue<ExternalCertificateProvider> = certQueue

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        // connected is never reset, not even on disconnect, so later binds add nothing to the
        // queue.
        if (connected) return
        connected = true

        try {
            val certProvider = ExternalCertificateProvider.Stub.asInterface(service)

            // put waits while the queue is at capacity. If the wait is interrupted, the provider
            // is dropped and connected stays true.
            certQueue.put(certProvider)
        } catch (e: InterruptedException) {
            // Interrupted while handing over the provider; nothing to do
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {}

}
