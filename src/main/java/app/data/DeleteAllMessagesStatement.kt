/*
 * Holds the fixed statement that ChatDaoImpl.deleteAll runs to empty the messages table.
 */
package app.data

@Suppress(names = ["EXPERIMENTAL_TRHOWABLE_ANNOTATION", "UNCHECKED_CAST", "EXPERIMENTAL_OVERRIDE", "DEPRECATION", "CANNOT_OVERRIDE_INVISIBLE_MEMBER"])
public class DeleteAllMessagesStatement(database: e5.r_2) : e5.v_2(database) {
	public override fun c(): String = "DELETE FROM messages"
}
