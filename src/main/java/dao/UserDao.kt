package dao

import app.dto.RoomSubscribeTypeInfo

/**
 * DAO of the all_subscriptions table (the subscription types); AppDatabase_Impl builds
 * SubscriptionDaoImpl for it.
 */
interface UserDao {

    fun getAll(): ArrayList<RoomSubscribeTypeInfo>

    suspend fun insert(item: RoomSubscribeTypeInfo)

    suspend fun insert(list: List<RoomSubscribeTypeInfo>) {
        list.forEach {
            insert(it)
        }
    }

    suspend fun removeAll()
}
