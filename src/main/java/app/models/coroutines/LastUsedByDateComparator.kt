/*
 * Sorts LastUsedServer items oldest first by dateUpdateTime. compareValues places null dates
 * before all others.
 */
package app.models.coroutines

import app.servers.LastUsedServer

internal class LastUsedByDateComparator : java.util.Comparator<LastUsedServer> {
  override fun compare(o1: LastUsedServer, o2: LastUsedServer) = compareValues(o1.dateUpdateTime, o2.dateUpdateTime)
}
