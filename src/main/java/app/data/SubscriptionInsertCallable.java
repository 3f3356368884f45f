/*
 * Inserts one RoomSubscribeTypeInfo through the DAO's shared insertion adapter between db.c() and
 * db.o(), returning Unit; db.j() sits in a finally, so it follows db.c() even when the insert or
 * db.o() throws, and db.o() is skipped if the insert fails.
 */
package app.data;

import app.dto.RoomSubscribeTypeInfo;

import java.util.concurrent.Callable;

public final class SubscriptionInsertCallable implements Callable<kotlin.Unit> {
    public final SubscriptionDaoImpl dao;
    public final RoomSubscribeTypeInfo subscription;

    public SubscriptionInsertCallable(SubscriptionDaoImpl dao, RoomSubscribeTypeInfo subscription) {
        this.dao = dao;
        this.subscription = subscription;
    }

    @Override
    public kotlin.Unit call() throws Exception {
        e5.r_2 db = this.dao.database;
        db.c();
        try {
            this.dao.__insertionAdapterOfRoomSubscribeTypeInfo.g(this.subscription);
            db.o();
            return kotlin.Unit.INSTANCE;
        } finally {
            db.j();
        }
    }
}
