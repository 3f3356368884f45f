/*
 * Inserts one RoomVpnServerData through the DAO's shared insertAdapter between db.c() and db.o()
 * and returns Unit; db.j() sits in a finally, so it follows db.c() even when the insert throws.
 */
package app.data;

import app.dto.RoomVpnServerData;

import java.util.concurrent.Callable;

public final class ServerInsertCallable implements Callable<kotlin.Unit> {
    public final ServerDaoImpl dao;
    public final RoomVpnServerData server;

    public ServerInsertCallable(ServerDaoImpl dao, RoomVpnServerData server) {
        this.dao = dao;
        this.server = server;
    }

    @Override
    public kotlin.Unit call() throws Exception {
        e5.r_2 db = this.dao.database;
        db.c();
        try {
            this.dao.insertAdapter.g(this.server);
            db.o();
            return kotlin.Unit.INSTANCE;
        } finally {
            db.j();
        }
    }
}
