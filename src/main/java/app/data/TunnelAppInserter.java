/*
 * Writes a RoomAppInfo into tunnel_apps, replacing any row with the same id.
 */
package app.data;

import app.dto.RoomAppInfo;

public final class TunnelAppInserter extends e5.i_2 {
    public TunnelAppInserter(e5.r_2 database, int i) {
        super(database, i);
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `tunnel_apps` (`id`,`packageName`,`name`,`isSelected`) VALUES (?,?,?,?)";
    }

    @Override
    public void e(final j5.f_2 stmt, final Object o) {
        final RoomAppInfo value = (RoomAppInfo) o;
        stmt.A(1, (long) value.id);
        stmt.k(2, value.packageName);
        stmt.k(3, value.name);
        // isSelected is stored as 1 or 0; TunnelAppDaoImpl.count matches the 1 with isSelected =
        // 1.
        final int _tmp = value.isSelected ? 1 : 0;
        stmt.A(4, (long) _tmp);

    }
}
