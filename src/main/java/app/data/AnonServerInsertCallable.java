/*
 * Performs one insert-or-replace of a server row for AnonServerDaoImpl.insertItem, reading the
 * DAO's database and insertAdapter fields directly.
 */
package app.data;

import app.dto.RoomServerDataNoAuth;

import java.util.concurrent.Callable;

public final class AnonServerInsertCallable implements Callable<kotlin.Unit> {
    public final AnonServerDaoImpl dao;
    public final RoomServerDataNoAuth server;

    public AnonServerInsertCallable(AnonServerDaoImpl dao, RoomServerDataNoAuth server) {
        this.dao = dao;
        this.server = server;
    }

    @Override
    public kotlin.Unit call() {
        this.dao.database.c();
        try {
            this.dao.insertAdapter.g(this.server);
            this.dao.database.o();
            return kotlin.Unit.INSTANCE;
        } finally {
            // Because this is in a finally, database.j() follows database.c() even when the insert
            // throws; database.o() is reached only when g() returns normally.
            this.dao.database.j();
        }
    }
}
