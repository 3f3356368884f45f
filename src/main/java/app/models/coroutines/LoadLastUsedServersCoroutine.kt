/*
 * Loads the last-used servers from the database on IO and keeps those still in the current server
 * list. It orders them newest first, cuts the list to a configured size, fills in missing VPN
 * types and posts the result to tariffsState.
 */
package app.models.coroutines

import app.database.repo.LastUsedGetAllContinuation
import app.device.RetrySettings
import app.servers.LastUsedServer
import app.utils.ListUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.models.ServersModel
import kotlin.math.abs

suspend fun loadLastUsedServersCoroutine(model: ServersModel) {
  val result = withContext(Dispatchers.IO) { app.database.repo.LastUsedGetAllContinuation(model.resources)() }
    .map { item ->
      LastUsedServer(
        item.configOpenVpn, item.country, item.flagFast, item.id, item.nameEN, item.nameRU,
        item.serverIp, item.flagEnabled, item.flagSlow, item.isTcp, item.dateUpdate, item.vpnType
      )
    }.toMutableList()

  val currentServers = model.serversState.value
  // An empty current list means nothing is filtered out.
  val sortedFilteredResult = (if (currentServers.isEmpty()) {
    result
  } else {
    val serverIdsList = currentServers.map { it.id }
    result.filter { serverIdsList.contains(it.getId()) }
  })
    .sortedWith(LastUsedByDateComparator())
    .reversed()

  // abs allows a negative setting, and the count is capped at the number of loaded rows, for
  // example -3 with 10 rows gives 3.
  var count = abs(RetrySettings.lastUsedLimit)
  if (count >= result.size) {
    count = result.size
  }

  // If filtering removed every row, the first count rows are taken from the unfiltered list in
  // database order instead.
  val retrySlice = if (sortedFilteredResult.isEmpty()) {
    ListUtils.limit(count, result)
  } else if (sortedFilteredResult.size > count) {
    ListUtils.limit(count, sortedFilteredResult)
  } else {
    sortedFilteredResult
  }

  retrySlice.map { server ->
    // Derive the VPN type from the config when it is not set
    val vpnType = if (!listOf(1, 2).contains(server.vpnType)
      && !server.configOpenVpn.isBlank()
    ) {
      // A config of "-" maps to type 2 and any other non-blank config maps to type 1.
      if (server.configOpenVpn == "-") 2 else 1
    } else server.vpnType
    server.copy(vpnType = vpnType)
  }.run { model.tariffsState.postValue(this) }
}
