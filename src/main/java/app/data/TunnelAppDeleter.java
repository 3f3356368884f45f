/*
 * Binds an app entry's id, widened to long, as the only argument of a delete that removes the
 * tunnel_apps row with that id.
 */
package app.data;

import app.dto.RoomAppInfo;

public final class TunnelAppDeleter extends e5.i_2 {
    public TunnelAppDeleter(e5.r_2 database, int i) {
        super(database, i);
    }

    @Override
    public String c() {
        return "DELETE FROM `tunnel_apps` WHERE `id` = ?";
    }

    @Override
    public void e(final j5.f_2 stmt, final Object o) {
        final RoomAppInfo value = (RoomAppInfo) o;
        stmt.A(1, (long) value.id);

    }
}
