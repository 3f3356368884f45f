/*
 * Deletes one chat message by id: its e override puts the message's id at position 1, the only
 * placeholder in the DELETE returned by c.
 */
package app.data

import app.dto.RoomChatMessage

@Suppress(names = ["EXPERIMENTAL_TRHOWABLE_ANNOTATION", "UNCHECKED_CAST", "EXPERIMENTAL_OVERRIDE", "DEPRECATION", "CANNOT_OVERRIDE_INVISIBLE_MEMBER"])
public class MessageDeletionAdapter(database: e5.r_2, adapterKind: Int) : e5.i_2(database, adapterKind) {
	public override fun c(): String = "DELETE FROM `messages` WHERE `id` = ?"

	public override fun e(statement: j5.f_2, entity: Any) {
		statement.A(1, (entity as RoomChatMessage).id)
	}
}
