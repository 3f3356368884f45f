// Stand-in for an R8-shortened name: g5.c_2 is androidx.room.util.TableInfo (a_2 = Column); both are final, so held.
package g5

import androidx.room.util.TableInfo

@Suppress("UNCHECKED_CAST")
class c_2(name: String, columns: Map<String, a_2>, foreignKeys: Set<*>, indices: Set<*>) {
    @JvmField val info = TableInfo(
        name,
        columns.mapValues { it.value.column },
        foreignKeys as Set<TableInfo.ForeignKey>,
        indices as Set<TableInfo.Index>
    )

    /**
     * Compares the held TableInfo, so a c_2 also equals a bare TableInfo with the same contents.
     */
    override fun equals(other: Any?) = info == (if (other is c_2) other.info else other)

    override fun hashCode() = info.hashCode()

    override fun toString() = info.toString()

    class a_2(name: String, type: String, notNull: Boolean, primaryKeyPosition: Int, defaultValue: String?, createdFrom: Int) {
        @JvmField val column = TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)
    }

    companion object {
        /** read */
        @JvmStatic
        fun a(db: k5.c_2, tableName: String): TableInfo = TableInfo.read(db.db, tableName)
    }
}
