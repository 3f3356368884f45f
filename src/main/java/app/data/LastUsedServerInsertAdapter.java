/*
 * Maps one RoomLastUsedServer onto the twelve parameters of an INSERT OR REPLACE into
 * last_used_servers. A row that conflicts on a unique or primary key is replaced instead of making
 * the insert fail. Parameter positions follow the column list in the SQL, and those are the column
 * names LastUsedServerDao.getAll reads back. Nullable fields are bound with S when absent and with
 * their value otherwise.
 */
package app.data;

import app.dto.RoomLastUsedServer;

public final class LastUsedServerInsertAdapter extends e5.i_2 {
    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `last_used_servers` (`config_OpenVpn`,`country`,`flag_Fast`,`id`,`name_En`,`name_Ru`,`serverIP`,`flag_Enabled`,`flag_Slow`,`is_tcp`,`date_Update`,`vpnServer_TypeID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(j5.f_2 sqliteStatement, Object obj) {
        RoomLastUsedServer roomLastUsedServer = (RoomLastUsedServer) obj;
        String configOpenVpn = roomLastUsedServer.configOpenVpn;
        if (configOpenVpn == null) {
            sqliteStatement.S(1);
        } else {
            sqliteStatement.k(1, configOpenVpn);
        }
        // country is bound without a null check, unlike every other text field in this statement.
        sqliteStatement.k(2, roomLastUsedServer.country);
        // Booleans are stored as 1 or 0, so flagFast true binds 1, and getAll reads any non-zero
        // value back as true.
        sqliteStatement.A(3, roomLastUsedServer.flagFast ? 1L : 0L);
        sqliteStatement.A(4, roomLastUsedServer.id);
        String nameEn = roomLastUsedServer.nameEN;
        if (nameEn == null) {
            sqliteStatement.S(5);
        } else {
            sqliteStatement.k(5, nameEn);
        }
        String nameRu = roomLastUsedServer.nameRU;
        if (nameRu == null) {
            sqliteStatement.S(6);
        } else {
            sqliteStatement.k(6, nameRu);
        }
        String serverIp = roomLastUsedServer.serverIp;
        if (serverIp == null) {
            sqliteStatement.S(7);
        } else {
            sqliteStatement.k(7, serverIp);
        }
        sqliteStatement.A(8, roomLastUsedServer.flagEnabled ? 1L : 0L);
        sqliteStatement.A(9, roomLastUsedServer.flagSlow ? 1L : 0L);
        sqliteStatement.A(10, roomLastUsedServer.isTcp ? 1L : 0L);
        String dateUpdate = roomLastUsedServer.dateUpdate;
        if (dateUpdate == null) {
            sqliteStatement.S(11);
        } else {
            sqliteStatement.k(11, dateUpdate);
        }
        // vpnType is boxed, so a missing value binds NULL and getAll returns it as null rather
        // than as a number.
        Integer vpnType = roomLastUsedServer.vpnType;
        if (vpnType == null) {
            sqliteStatement.S(12);
        } else {
            sqliteStatement.A(12, vpnType.intValue());
        }
    }

    public LastUsedServerInsertAdapter(e5.r_2 databaseBase, int kind) {
        super(databaseBase, kind);
    }
}
