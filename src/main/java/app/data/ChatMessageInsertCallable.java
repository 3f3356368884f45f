package app.data;

import app.dto.RoomChatMessage;

import java.util.concurrent.Callable;

/**
 * Holds one chat message and inserts it when called. It reads ChatDaoImpl's database and
 * insertionAdapter fields directly.
 */
public final class ChatMessageInsertCallable implements Callable<ug.u_2> {
    public final ChatDaoImpl dao;
    public final RoomChatMessage item;

    public ChatMessageInsertCallable(ChatDaoImpl dao, RoomChatMessage item) {
        this.dao = dao;
        this.item = item;
    }

    @Override
    public ug.u_2 call() {
        // o() is reached only after g returns normally; j() runs in every case.
        this.dao.database.c();
        try {
            this.dao.insertionAdapter.g(this.item);
            this.dao.database.o();
            return ug.u_2.a;
        } finally {
            this.dao.database.j();
        }
    }
}
