/*
 * Holds the chat DAO and runs read-all and remove-all through one-shot blocks built per call.
 */
package app.database.repo

import app.data.ChatDao

class ChatRepoAccess(val dao: ChatDao) {
    suspend fun getAll() = ChatGetAllBlock(this).execute()

    suspend fun removeAll() = ChatRemoveAllBlock(this).execute()
}
