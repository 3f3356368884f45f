/*
 * Binds a RoomLastUsedServer's id as the single parameter of a delete on last_used_servers; no
 * other field affects which row is removed.
 */
package app.data;

import app.dto.RoomLastUsedServer;

public final class LastUsedServerDeleteAdapter extends e5.i_2 {
    @Override
    public final String c() {
        return "DELETE FROM `last_used_servers` WHERE `id` = ?";
    }

    @Override
    public final void e(j5.f_2 sqliteStatement, Object obj) {
        sqliteStatement.A(1, ((RoomLastUsedServer) obj).id);
    }

    public LastUsedServerDeleteAdapter(e5.r_2 databaseBase, int kind) {
        super(databaseBase, kind);
    }
}
