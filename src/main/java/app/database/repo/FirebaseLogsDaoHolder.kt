package app.database.repo

import app.data.StatsDao

class FirebaseLogsDaoHolder(val dao: StatsDao) {
    companion object {
        @Volatile
        @JvmField
        var instance: FirebaseLogsDaoHolder? = null
    }
}
