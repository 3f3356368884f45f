/*
 * Implements ChatDao by hand for the messages table. getAll walks a cursor and rebuilds each
 * RoomChatMessage, turning the list_Attachments JSON text back into a list. The e override in
 * __insertionAdapterQuoteEntity does the reverse when writing. deleteAll runs
 * DeleteAllMessagesStatement inside a Callable handed with __db to e5.f_2.b, and insert(list)
 * falls through to ChatDao's default, which calls insertItem once per message.
 */
package app.data

import android.database.Cursor
import app.converter.ListConverter
import app.dto.CommonId as Attachment
import app.dto.RoomChatMessage
import app.logging.ErrorLogger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.Callable

@Suppress(names = ["EXPERIMENTAL_TRHOWABLE_ANNOTATION", "UNCHECKED_CAST", "EXPERIMENTAL_OVERRIDE", "DEPRECATION", "CANNOT_OVERRIDE_INVISIBLE_MEMBER"])
public class ChatDaoImpl(
	val __db: e5.r_2
) : ChatDao {

	val ______converter: ListConverter = ListConverter()

	val __insertionAdapterQuoteEntity: e5.i_2

	val __deleteAllMessagesStatement: DeleteAllMessagesStatement
	init {
		// INSERT OR REPLACE in c makes a message with an existing id overwrite that row, and e
		// fills the five placeholders in the column order listed there.
		this.__insertionAdapterQuoteEntity = object : e5.i_2(__db, 1) {
			public override fun c(): String = "INSERT OR REPLACE INTO `messages` (`id`,`from`,`message`,`date_Msg`,`list_Attachments`) VALUES (?,?,?,?,?)"

			public override fun e(statement: j5.f_2, entity: Any) {
				entity as RoomChatMessage
				statement.A(1, entity.id)
				val from = entity.from
				// from and message may be null and take a separate call from non-null text, while
				// date_Msg has no such branch.
				if (from == null) {
					statement.S(2)
				} else {
					statement.k(2, from)
				}
				val message = entity.message
				if (message == null) {
					statement.S(3)
				} else {
					statement.k(3, message)
				}

				statement.k(4, entity.time)

				val list = entity.files

				// Attachments are stored as JSON; an empty or missing list is stored as ""
				var attachmentsString = ""
				if (!list.isNullOrEmpty()) {
					// A Gson failure is logged and the column still gets the empty text, which
					// getAll reads back as an empty list.
					try {
						val json = object : TypeToken<List<Attachment>>() {}.type
						attachmentsString = Gson().toJson(list, json)
					} catch (e: Exception) {
						ErrorLogger.loge(e, true)
					}
				}
				statement.k(5, attachmentsString)

			}
		}
		MessageDeletionAdapter(__db, 0)
		this.__deleteAllMessagesStatement = DeleteAllMessagesStatement(__db)
	}

	public override suspend fun insertItem(item: RoomChatMessage): Unit = e5.f_2.b(
		__db,
		ChatMessageInsertCallable(this@ChatDaoImpl, item)
	)

	public override suspend fun insert(list: List<RoomChatMessage>): Unit = super.insert(list)

	public override fun getAll(): ArrayList<RoomChatMessage> {
		val _sql: String = "SELECT * FROM messages"
		val _statement: e5.t_2 = e5.t_2.c(0, _sql)
		__db.b()
		val _cursor: Cursor = g5.b_2.b(__db, _statement, false)
		try {
			// Column indexes are looked up by name once, before the loop, and reused for every
			// row.
			val _cursorIndexOfId: kotlin.Int = g5.a_2.b(_cursor, "id")
			val _cursorIndexOfFrom: kotlin.Int = g5.a_2.b(_cursor, "from")
			val _cursorIndexOfMessage: kotlin.Int = g5.a_2.b(_cursor, "message")
			val _cursorIndexOfTime: kotlin.Int = g5.a_2.b(_cursor, "date_Msg")
			val _cursorIndexOfViewAttachments: kotlin.Int = g5.a_2.b(_cursor, "list_Attachments")
			// Presized to the row count, so adding every row needs no regrowth.
			val _result: ArrayList<RoomChatMessage> = ArrayList<RoomChatMessage>(_cursor.getCount())

			while (_cursor.moveToNext()) {
				val _item: RoomChatMessage
				val _tmpId: kotlin.Long
				_tmpId = _cursor.getLong(_cursorIndexOfId)
				val _tmpFrom: String?
				if (_cursor.isNull(_cursorIndexOfFrom)) {
					_tmpFrom = null
				} else {
					_tmpFrom = _cursor.getString(_cursorIndexOfFrom)
				}
				val _tmpMessage: String?
				if (_cursor.isNull(_cursorIndexOfMessage)) {
					_tmpMessage = null
				} else {
					_tmpMessage = _cursor.getString(_cursorIndexOfMessage)
				}
				val _tmpTime: String
				// date_Msg is read with no null check, unlike from, message and list_Attachments.
				_tmpTime = _cursor.getString(_cursorIndexOfTime)
				val _tmpViewAttachments: String?

				_tmpViewAttachments = if (_cursor.isNull(_cursorIndexOfViewAttachments)) {
					null
				} else {
					_cursor.getString(_cursorIndexOfViewAttachments)
				}

				// Null or blank text yields an empty list, so the empty text written for a message
				// without attachments comes back as emptyList(). Unparsable JSON is logged and
				// also becomes empty.
				val idLis: List<Attachment> = if (_tmpViewAttachments.isNullOrBlank()) {
					emptyList()
				} else {
					try {
						val type = object : TypeToken<List<Attachment>>() {}.type
						Gson().fromJson(_tmpViewAttachments, type)
					} catch (e: Exception) {
						ErrorLogger.loge(e, true)
						emptyList()
					}
				}

				_item = RoomChatMessage(id = _tmpId, from = _tmpFrom, message = _tmpMessage, time = _tmpTime, files = idLis)
				_result.add(_item)
			}
			return _result
		} finally {
			// Runs on return or throw, so the cursor is closed and the statement released even
			// when a row fails to map.
			_cursor.close()
			_statement.release()
		}
	}

	public override suspend fun deleteAll(): Unit {
		val _functionResult: kotlin.Unit = e5.f_2.b(
			__db,
			object : Callable<Unit> {
				public override fun call(): Unit {
					// _stmt is handed back to __deleteAllMessagesStatement in the outer finally,
					// even if the steps inside throw.
					val _stmt: j5.f_2 = this@ChatDaoImpl.__deleteAllMessagesStatement.a()
					try {
						__db.c()
						try {
							_stmt.l()
							__db.o()
						} finally {
							__db.j()
						}
					} finally {
						this@ChatDaoImpl.__deleteAllMessagesStatement.d(_stmt)
					}
				}
			}
		)
		return _functionResult
	}
}
