package app.data

import app.dto.RoomCardData

/**
 * DAO of the user_cards table; AppDatabase_Impl builds CardDao for it.
 */
interface PaymentRepo {

    fun getAll(): ArrayList<RoomCardData>

    suspend fun insert(item: RoomCardData)

    suspend fun insert(list: List<RoomCardData>) {
        list.forEach {
            insert(it)
        }
    }

    suspend fun remove(item: RoomCardData)

    suspend fun removeAll()
}
