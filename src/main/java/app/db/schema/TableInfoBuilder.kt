package app.db.schema

/**
 * Builds the CREATE TABLE statement of a table from its columns, in Room's layout.
 */
class TableInfoBuilder {
    private val columns = ArrayList<String>()
    private val primaryKeys = ArrayList<String>()

    fun addColumn(name: String, type: ColumnType, nullable: Boolean, primaryKey: Boolean) {
        columns.add("`$name` ${type.sqlType}" + if (nullable) "" else " NOT NULL")
        if (primaryKey) primaryKeys.add("`$name`")
    }

    fun build(table: String): String {
        val keys = if (primaryKeys.isEmpty()) "" else ", PRIMARY KEY(${primaryKeys.joinToString(", ")})"
        return "CREATE TABLE IF NOT EXISTS `$table` (${columns.joinToString(", ")}$keys)"
    }
}
