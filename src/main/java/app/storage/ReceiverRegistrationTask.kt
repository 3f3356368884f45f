/*
 * Swaps the OpenVPNService's device state receiver. It first hands any previous receiver to
 * service.N. Then, under the service's lock, it registers the new receiver for connectivity and
 * screen on/off broadcasts, starts newReceiver.e on an IO coroutine and passes the receiver to
 * m_2.a. Finally it stores the receiver in service.k.
 */
package app.storage

import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import de.blinkt.openvpn.core.DeviceStateReceiver
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.m_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReceiverRegistrationTask(val previousReceiver: DeviceStateReceiver?, val service: OpenVPNService, val newReceiver: DeviceStateReceiver) : Runnable {

	override fun run() {

		if (previousReceiver != null) {

			service.N(previousReceiver)
		}

		with (service) {

			synchronized(this) {

				IntentFilter().apply {

					addAction(ConnectivityManager.CONNECTIVITY_ACTION)
					addAction(Intent.ACTION_SCREEN_OFF)
					addAction(Intent.ACTION_SCREEN_ON)

					// This coroutine runs concurrently, so e may still be running while
					// registerReceiver and m_2.a execute.
					CoroutineScope(Dispatchers.IO).launch {

						newReceiver.e(this@with)
					}

					registerReceiver(newReceiver, this)

					m_2.a(newReceiver)
				} // IntentFilter ()
			} // synchronized
		} // service

		// This assignment happens after the lock is released.
		service.k = newReceiver
	}
}
