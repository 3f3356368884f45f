package app.models.coroutines

import app.model.BaseApiResponse
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import ru.nortebex.app.models.ServersModel
import app.vpn.VpnServerData

/**
 * Get servers list without auth when the last modification date requires it
 */
internal suspend fun ServersModel.serversNoAuth(
    response: BaseApiResponse<String>,
    onServers: (List<VpnServerData>) -> Unit
) {
    var newDate: String? = null
    // Code 2000 loads the list without checking the date
    if (response.code != 2000L) {
        // Failed responses, other than code 2000, skip the reload entirely.
        if (!response.isSuccess()) {
            return
        }
        // A null date is treated as blank.
        val exitReason = response.data ?: ""

        // A blank date forces a reload only when no servers are cached yet.
        if (exitReason.isBlank() && serversRepo.count() > 0) {
            log("Exit, reason date is blank")
            return
        }

        // An unchanged date still reloads if the saved list is empty.
        if (exitReason == scope.getSettings().lastModifyAnonServers && serversRepo.count() > 0) {
            // Servers list hasn't changed
            log("Exit, reason date is compare")
            return
        }

        newDate = exitReason
    }

    // Load list; a failed answer keeps the saved servers, and the lastModifyAnonServers date is
    // saved only once the list has loaded
    apiModule.getVpnListNoAuth()
        .onEach {
            if (!it.isSuccess()) return@onEach
            serversNoAuthUpdate(this, it, onServers)
            newDate?.let { date -> scope.applySettings(ApplyExitReasonLambda(date)) }
        }
        .catch { handleServersNoAuthError(it) }
        .collect()
}
