/*
 * Collects the package name of each TunnelApp, in list-iterator order, and passes the new list to
 * insert on the store held by sessionState.
 */
package app.cache.ui

import data.TunnelAppsStore
import java.util.ArrayList
import model.TunnelApp
import q0.k1_2

class TunnelAppsSyncJob(private val apps: b1.u_2<TunnelApp>, private val sessionState: k1_2<TunnelAppsStore>) {

        suspend fun invokeSuspend() {
            // The store is read before the list is built; an empty apps still sends an empty list
            // to insert.
            val value = sessionState.value
            val list = ArrayList<String>(vg.q_2.K(apps))
            val iterator = apps.listIterator()
            while (iterator.hasNext()) {
                list.add(iterator.next().packageName())
            }
            value.insert(list)
        }
    }
