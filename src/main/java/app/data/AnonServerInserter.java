/*
 * Writes a RoomServerDataNoAuth into anon_servers, replacing any existing row with the same id. e
 * binds the ten fields to the ten placeholders in the column order of the INSERT.
 */
package app.data;

import app.dto.RoomServerDataNoAuth;

public final class AnonServerInserter extends e5.i_2 {
    public AnonServerInserter(e5.r_2 database, int i) {
        super(database, i);
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `anon_servers` (`id`,`country`,`name_EN`,`name_RU`,`serverIP`,`vpnServer_TypeID`,`flag_Fast`,`orderNum`,`flag_Enabled`,`flag_Slow`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void e(final j5.f_2 stmt, final Object o) {
        final RoomServerDataNoAuth value = (RoomServerDataNoAuth) o;
        stmt.A(1, (long) value.id);
        // Null fields go to stmt.S instead of k or A. This matches the isNull checks that
        // AnonServerDaoImpl.getAll applies when it reads the same columns back.
        if (value.country == null) {
            stmt.S(2);
        } else {
            stmt.k(2, value.country);
        }
        if (value.nameEn == null) {
            stmt.S(3);
        } else {
            stmt.k(3, value.nameEn);
        }
        if (value.nameRu == null) {
            stmt.S(4);
        } else {
            stmt.k(4, value.nameRu);
        }
        if (value.serverIp == null) {
            stmt.S(5);
        } else {
            stmt.k(5, value.serverIp);
        }
        if (value.vpnType == null) {
            stmt.S(6);
        } else {
            stmt.A(6, (long) value.vpnType);
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. For example, isFast true binds 1 at position 7, and
        // getAll reads that back as true because it is nonzero.
        _tmp = value.isFast ? 1 : 0;
        stmt.A(7, (long) _tmp);
        stmt.A(8, (long) value.orderNum);
        final int _tmp_1;
        _tmp_1 = value.isEnabled ? 1 : 0;
        stmt.A(9, (long) _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSlow ? 1 : 0;
        stmt.A(10, (long) _tmp_2);

    }
}
