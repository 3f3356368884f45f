/*
 * Reads and writes the last_used_servers table for LastUsedDao. getAll maps every row to a
 * RoomLastUsedServer on the calling thread. insertItem and deleteAll put their write in a Callable
 * and pass it with the continuation to e5.f_2.b, returning that call's result. Writes keep the
 * same order as the card DAO: c, then the statement, then o only on success, with j in a finally.
 */
package app.data;

import android.database.Cursor;

import app.dto.RoomLastUsedServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LastUsedServerDao implements LastUsedDao {
    public final e5.r_2 database;
    public final LastUsedServerInsertAdapter insertAdapter;
    public final LastUsedServerClearQuery clearQuery;

    public LastUsedServerDao(e5.r_2 database) {
        this.database = database;
        insertAdapter = new LastUsedServerInsertAdapter(database, 1);
        // The delete adapter is created but never kept.
        new LastUsedServerDeleteAdapter(database, 0);
        clearQuery = new LastUsedServerClearQuery(database);
    }

    @Override
    public final Object insert(List<RoomLastUsedServer> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Passes this DAO to LastUsedDao.DefaultImpls, so how a list is inserted is defined there.
        return LastUsedDao.DefaultImpls.insert(this, list, continuation);
    }

    @Override
    public final ArrayList getAll() {
        // Selects all columns of every row with no bound arguments; column positions are looked up
        // by name once, before the loop.
        e5.t_2 query = e5.t_2.c(0, "SELECT * FROM last_used_servers");
        e5.r_2 db = database;
        db.b();
        Cursor cursor = g5.b_2.b(db, query, false);
        ArrayList<RoomLastUsedServer> list;
        try {
            int configOpenVpnIndex = g5.a_2.b(cursor, "config_OpenVpn");
            int countryIndex = g5.a_2.b(cursor, "country");
            int flagFastIndex = g5.a_2.b(cursor, "flag_Fast");
            int idIndex = g5.a_2.b(cursor, "id");
            int nameEnIndex = g5.a_2.b(cursor, "name_En");
            int nameRuIndex = g5.a_2.b(cursor, "name_Ru");
            int serverIpIndex = g5.a_2.b(cursor, "serverIP");
            int flagEnabledIndex = g5.a_2.b(cursor, "flag_Enabled");
            int flagSlowIndex = g5.a_2.b(cursor, "flag_Slow");
            int isTcpIndex = g5.a_2.b(cursor, "is_tcp");
            int dateUpdateIndex = g5.a_2.b(cursor, "date_Update");
            int vpnTypeIndex = g5.a_2.b(cursor, "vpnServer_TypeID");
            // Sized by the row count, so an empty table gives an empty list rather than null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // config_OpenVpn, name_En, name_Ru, serverIP, date_Update and vpnServer_TypeID are
                // null-checked and may come back null; country, id and the flag columns are read
                // directly.
                boolean configIsNull = cursor.isNull(configOpenVpnIndex);
                Integer vpnType = null;
                String configOpenVpn = configIsNull ? null : cursor.getString(configOpenVpnIndex);
                String country = cursor.getString(countryIndex);
                boolean flagFast = cursor.getInt(flagFastIndex) != 0;
                // id is read as an int here, while the card and notification tables read theirs as
                // a long.
                int id = cursor.getInt(idIndex);
                String nameEn = cursor.isNull(nameEnIndex) ? null : cursor.getString(nameEnIndex);
                String nameRu = cursor.isNull(nameRuIndex) ? null : cursor.getString(nameRuIndex);
                String serverIp = cursor.isNull(serverIpIndex) ? null : cursor.getString(serverIpIndex);
                boolean flagEnabled = cursor.getInt(flagEnabledIndex) != 0;
                // Each flag reads any non-zero stored value as true; the insert adapter writes 1
                // or 0.
                boolean flagSlow = cursor.getInt(flagSlowIndex) != 0;
                boolean isTcp = cursor.getInt(isTcpIndex) != 0;
                String dateUpdate = cursor.isNull(dateUpdateIndex) ? null : cursor.getString(dateUpdateIndex);
                // vpnType starts as null and is set only for a non-null column, so a missing type
                // stays null rather than being read as a number.
                if (!cursor.isNull(vpnTypeIndex)) {
                    vpnType = cursor.getInt(vpnTypeIndex);
                }
                list.add(new RoomLastUsedServer(configOpenVpn, country, flagFast, id, nameEn, nameRu, serverIp, flagEnabled, flagSlow, isTcp, dateUpdate, vpnType));
            }
        } finally {
            // Runs on every path, including a failed read, so the cursor is closed and the query
            // released before any exception leaves.
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public final Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                LastUsedServerDao dao = LastUsedServerDao.this;
                e5.v_2 statementHolder = dao.clearQuery;
                e5.r_2 db = dao.database;
                // Taken before the c/o/j bracket and returned with d in the outer finally, so it
                // goes back to the holder even if c or l throws.
                j5.f_2 statement = statementHolder.a();
                kotlin.Unit result;
                try {
                    db.c();
                    try {
                        statement.l();
                        // Reached only when l returns normally; j in the finally runs either way.
                        db.o();
                        result = kotlin.Unit.INSTANCE;
                    } finally {
                        db.j();
                    }
                } finally {
                    statementHolder.d(statement);
                }
                return result;
            }
        };
        // The callable is passed with the database and continuation to e5.f_2.b, and this method
        // returns whatever that call returns.
        return e5.f_2.b(database, callable, continuation);
    }

    @Override
    public final Object insertItem(RoomLastUsedServer server, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The write itself runs in LastUsedServerInsertCallable and is dispatched the same way as
        // deleteAll.
        LastUsedServerInsertCallable callable = new LastUsedServerInsertCallable(this, server);
        return e5.f_2.b(database, callable, continuation);
    }
}
