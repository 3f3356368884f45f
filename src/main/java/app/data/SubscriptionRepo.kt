package app.data

import app.dto.RoomUserSubscriptionInfo

/**
 * DAO of the subscriptions table (the user's subscriptions); AppDatabase_Impl builds
 * SubscriptionDao for it.
 */
interface SubscriptionRepo {

    fun getAll(): ArrayList<RoomUserSubscriptionInfo>

    suspend fun insert(item: RoomUserSubscriptionInfo)

    suspend fun insert(list: List<RoomUserSubscriptionInfo>) {
        list.forEach {
            insert(it)
        }
    }

    suspend fun removeAll()
}
