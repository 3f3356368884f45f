/*
 * Performs one last-used-server insert for LastUsedServerDao.insertItem. database c runs first,
 * then the insert adapter's g with the server, then o. j runs in a finally, so it happens even if
 * the insert throws.
 */
package app.data;

import app.dto.RoomLastUsedServer;

import java.util.concurrent.Callable;

public final class LastUsedServerInsertCallable implements Callable {
    public final LastUsedServerDao dao;
    public final RoomLastUsedServer server;

    public LastUsedServerInsertCallable(LastUsedServerDao lastUsedServerDao, RoomLastUsedServer roomLastUsedServer) {
        this.dao = lastUsedServerDao;
        this.server = roomLastUsedServer;
    }

    @Override
    public final Object call() throws Exception {
        LastUsedServerDao dao = this.dao;
        e5.r_2 databaseBase = dao.database;
        databaseBase.c();
        try {
            dao.insertAdapter.g(this.server);
            databaseBase.o();
            return kotlin.Unit.INSTANCE;
        } finally {
            databaseBase.j();
        }
    }
}
