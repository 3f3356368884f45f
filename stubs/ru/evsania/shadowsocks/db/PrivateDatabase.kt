// Stand-in for the Shadowsocks core's private database (its profile table), from a native VPN
// library that no registry serves: profileDao keeps the profiles in memory, with ids from 1 up
// and the order a new profile takes.
package ru.evsania.shadowsocks.db

import app.profile.Profile
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object PrivateDatabase {
    @JvmStatic
    val profileDao = ProfileDao()

    class ProfileDao {
        private val rows = ConcurrentHashMap<Long, Profile>()
        private val lastId = AtomicLong(0)

        fun getById(id: Long): Profile? = rows[id]

        /** The order after the highest stored one, null when there is no profile. */
        fun nextOrder(): Long? = rows.values.maxOfOrNull { it.userOrder }?.plus(1)

        /** Stores the profile under a new id and returns that id. */
        fun create(profile: Profile): Long {
            val id = lastId.incrementAndGet()
            profile.id = id
            rows[id] = profile
            return id
        }
    }
}
