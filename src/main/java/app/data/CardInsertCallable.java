/*
 * Performs one card insert for CardDao.insert. It calls database c, then the insert adapter's g
 * with the card, then o. j runs in a finally block, so it is called whether or not the insert
 * throws.
 */
package app.data;

import app.dto.RoomCardData;

import java.util.concurrent.Callable;

public final class CardInsertCallable implements Callable {
    public final CardDao dao;
    public final RoomCardData card;

    public CardInsertCallable(CardDao cardDao, RoomCardData roomCardData) {
        this.dao = cardDao;
        this.card = roomCardData;
    }

    @Override
    public final Object call() throws Exception {
        CardDao dao = this.dao;
        e5.r_2 databaseBase = dao.database;
        databaseBase.c();
        try {
            dao.insertAdapter.g(this.card);
            databaseBase.o();
            return kotlin.Unit.INSTANCE;
        } finally {
            databaseBase.j();
        }
    }
}
