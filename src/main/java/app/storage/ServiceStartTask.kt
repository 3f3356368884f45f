/*
 * Runs service.M with the start id and intent. If that throws, it logs the error and tries D. If D
 * also throws, it logs again, calls stopSelf(startId) and then C, and logs any error from those
 * too.
 */
package app.storage

import android.content.Intent
import de.blinkt.openvpn.core.OpenVPNService
import app.logging.ErrorLogger

class ServiceStartTask(val service: OpenVPNService, val intent: Intent, val startId: Int) : Runnable {

	override fun run() {

		with (service) {

			try {

				M(startId, intent)
			}
			catch (throwable: Exception) {

				ErrorLogger.log(throwable, true)

				try {

					D()
				}
				catch (throwable: Exception) {

					ErrorLogger.log(throwable, true)

					try {

						stopSelf(startId)
						C()
					}
					catch (throwable: Exception) {

						ErrorLogger.log(throwable, true)
					}
				}
			}
		}
	}
}
