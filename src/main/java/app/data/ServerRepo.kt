package app.data

import app.dto.RoomNotificationData

/**
 * DAO of the notifications table; AppDatabase_Impl builds NotificationDao for it.
 */
interface ServerRepo {

    fun getAll(): ArrayList<RoomNotificationData>

    suspend fun insert(item: RoomNotificationData)

    suspend fun insert(list: List<RoomNotificationData>) {
        list.forEach {
            insert(it)
        }
    }

    suspend fun clear()
}
