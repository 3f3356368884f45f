/*
 * Starts a VPN profile from inline config text on the IO dispatcher. The text is parsed, and the
 * profile is validated and filled in. It is then handed to VpnServiceStarter while a fresh retry
 * job runs. Validation, parse and IO failures each bump Connection.failureCount and surface as
 * RemoteException. invoke wraps the same call as a block for withContext.
 */
package app.utils2

import android.content.Context
import android.os.Binder
import android.os.RemoteException
import app.storage.VpnServiceStarter
import app.utils.WorkScheduler
import de.blinkt.openvpn.core.b_2
import de.blinkt.openvpn.core.k_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import app.connection.Connection
import java.io.IOException
import java.io.StringReader

object VpnStartInternalCoroutine {
    /** start as the block an inline-config start (ConfigSender) hands to withContext. */
    operator fun invoke(
        context: Context,
        profileId: String?,
        profileName: String,
        ovpnConfig: String?,
        username: String?,
    ): suspend CoroutineScope.() -> Unit = { start(context, profileId, profileName, ovpnConfig, username) }

    suspend fun start(
        context: Context,
        profileId: String?,
        profileName: String,
        ovpnConfig: String?,
        username: String?,
    ) {
        withContext(Dispatchers.IO){
            val startConfigParser = b_2()
            try {
                startConfigParser.l(StringReader(ovpnConfig))
                val vpnProfile = startConfigParser.d()
                vpnProfile.username = username
                // Any result other than no_error_found counts as a validation failure; its string
                // resource becomes the RemoteException message.
                if (vpnProfile.validate(context) != R.string.no_error_found) {
                    Connection.failureCount++
                    throw RemoteException(context.getString(vpnProfile.validate(context)))
                }
                vpnProfile.packageName = context.packageName
                vpnProfile.profileId = profileId
                vpnProfile.profileName = profileName
                vpnProfile.externalApi = true
                k_2.f = vpnProfile
                k_2.a_2.c(context, vpnProfile)

                // Binder.getCallingUid gives the calling process's uid during a binder call, and
                // this process's own uid otherwise.
                val prefix = "external OpenVPN service by uid: " + Binder.getCallingUid()

                Connection.externalVpn = true
                Connection.retryJob?.cancel()
                // The old retry job is cancelled first, so Connection.retryJob refers to only one
                // job. The new job runs in its own scope, so cancelling the caller does not stop
                // it.
                Connection.retryJob = CoroutineScope(Dispatchers.IO).launch { VpnRetryCoroutine(2) }
                VpnServiceStarter.start(vpnProfile, context, prefix)

                WorkScheduler(context).enqueueLog(1, "")
            } catch (b: b_2.b_3) {
                Connection.failureCount++
                throw RemoteException(b.message)
            } catch (e: IOException) {
                Connection.failureCount++
                throw RemoteException(e.message)
            }
        }
    }
}
