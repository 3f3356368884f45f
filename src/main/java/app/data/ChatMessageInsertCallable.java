/*
 * Inserts one chat message for ChatDaoImpl, reaching the database and the insert adapter through
 * the DAO's getters.
 */
package app.data;

import app.dto.RoomChatMessage;

import java.util.concurrent.Callable;

public final class ChatMessageInsertCallable implements Callable<kotlin.Unit> {
    public final ChatDaoImpl dao;
    public final RoomChatMessage item;

    public ChatMessageInsertCallable(ChatDaoImpl dao, RoomChatMessage item) {
        this.dao = dao;
        this.item = item;
    }

    @Override
    public kotlin.Unit call() {
        this.dao.get__db().c();
        try {
            this.dao.get__insertionAdapterQuoteEntity().g(this.item);
            this.dao.get__db().o();
            return kotlin.Unit.INSTANCE;
        } finally {
            // Because this is in a finally, get__db().j() follows get__db().c() even when the
            // insert throws; o() is called only after g() returns.
            this.dao.get__db().j();
        }
    }
}
