package app.db.schema

/**
 * Column types the migrations use, with the SQLite type Room gives each.
 */
enum class ColumnType(val sqlType: kotlin.String) {
    Int("INTEGER"),
    String("TEXT"),
    Boolean("INTEGER")
}
