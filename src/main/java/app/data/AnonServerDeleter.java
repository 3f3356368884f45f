/*
 * Binds a server's id as the only argument of a delete that removes the anon_servers row with that
 * id.
 */
package app.data;

import app.dto.RoomServerDataNoAuth;

public final class AnonServerDeleter extends e5.i_2 {
    public AnonServerDeleter(e5.r_2 database, int i) {
        super(database, i);
    }

    @Override
    public String c() {
        return "DELETE FROM `anon_servers` WHERE `id` = ?";
    }

    @Override
    public void e(final j5.f_2 stmt, final Object o) {
        final RoomServerDataNoAuth value = (RoomServerDataNoAuth) o;
        // The int id is widened to long to fill placeholder 1.
        stmt.A(1, (long) value.id);

    }
}
