/*
 * Reads, adds and clears rows of the anon_servers table through one shared database handle. getAll
 * and removeAll run on the calling thread, while insertItem wraps its write in an
 * AnonServerInsertCallable and passes it with the continuation to e5.f_2.b. Single-row writes go
 * through insertAdapter, whose SQL replaces any row with the same id. removeAll runs the statement
 * held by deleteAllStatement. Every statement object built in the constructor shares the handle
 * given to it.
 */
package app.data;

import android.database.Cursor;

import app.dto.RoomServerDataNoAuth;

import java.util.ArrayList;
import java.util.List;

public final class AnonServerDaoImpl implements AnonServersDao {
    /**
     * AnonServerInsertCallable reads this field and insertAdapter straight from the DAO, so both
     * are part of how that class works.
     */
    public final e5.r_2 database;

    public final AnonServerDeleteAll deleteAllStatement;

    public final AnonServerInserter insertAdapter;

    public AnonServerDaoImpl(e5.r_2 __db) {
        this.database = __db;
        this.insertAdapter = new AnonServerInserter(__db, 1);
        new AnonServerDeleter(__db, 0);
        this.deleteAllStatement = new AnonServerDeleteAll(__db);
    }

    /**
     * The body comes from the AnonServersDao interface default, so the bulk insert behaves however
     * that default is written; this class adds no SQL for it.
     */
    @Override
    public Object insert(final List<RoomServerDataNoAuth> servers,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
        return AnonServersDao.DefaultImpls.insert(this, servers, p1);
    }

    /**
     * Returns one RoomServerDataNoAuth per row in cursor order; an empty table yields an empty
     * list, never null. The 0 passed to e5.t_2.c matches the zero placeholders in the SQL, as the
     * 2 in getStats matches its two.
     */
    @Override
    public ArrayList<RoomServerDataNoAuth> getAll() {
        final String _sql = "SELECT * FROM anon_servers";
        final e5.t_2 _statement = e5.t_2.c(0, _sql);
        final e5.r_2 database = this.database;
        database.b();
        final Cursor _cursor = g5.b_2.b(database, _statement, false);
        try {
            // Column positions are resolved by name once, before the loop, so every row reads by
            // index and the column order of SELECT * does not matter.
            final int _cursorIndexOfId = g5.a_2.b(_cursor, "id");
            final int _cursorIndexOfCountry = g5.a_2.b(_cursor, "country");
            final int _cursorIndexOfNameEn = g5.a_2.b(_cursor, "name_EN");
            final int _cursorIndexOfNameRu = g5.a_2.b(_cursor, "name_RU");
            final int _cursorIndexOfServerIp = g5.a_2.b(_cursor, "serverIP");
            final int _cursorIndexOfVpnType = g5.a_2.b(_cursor, "vpnServer_TypeID");
            final int _cursorIndexOfIsFast = g5.a_2.b(_cursor, "flag_Fast");
            final int _cursorIndexOfOrderNum = g5.a_2.b(_cursor, "orderNum");
            final int _cursorIndexOfIsEnabled = g5.a_2.b(_cursor, "flag_Enabled");
            final int _cursorIndexOfIsSlow = g5.a_2.b(_cursor, "flag_Slow");
            // Sized from the row count so the list does not grow while filling.
            final ArrayList<RoomServerDataNoAuth> _result = new ArrayList<RoomServerDataNoAuth>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpCountry;
                // The text columns and vpnServer_TypeID are checked with isNull first, so a SQL
                // NULL arrives as a Java null; this is why vpnType is an Integer rather than an
                // int.
                if (_cursor.isNull(_cursorIndexOfCountry)) {
                    _tmpCountry = null;
                } else {
                    _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                }
                final String _tmpNameEn;
                if (_cursor.isNull(_cursorIndexOfNameEn)) {
                    _tmpNameEn = null;
                } else {
                    _tmpNameEn = _cursor.getString(_cursorIndexOfNameEn);
                }
                final String _tmpNameRu;
                if (_cursor.isNull(_cursorIndexOfNameRu)) {
                    _tmpNameRu = null;
                } else {
                    _tmpNameRu = _cursor.getString(_cursorIndexOfNameRu);
                }
                final String _tmpServerIp;
                if (_cursor.isNull(_cursorIndexOfServerIp)) {
                    _tmpServerIp = null;
                } else {
                    _tmpServerIp = _cursor.getString(_cursorIndexOfServerIp);
                }
                final Integer _tmpVpnType;
                if (_cursor.isNull(_cursorIndexOfVpnType)) {
                    _tmpVpnType = null;
                } else {
                    _tmpVpnType = _cursor.getInt(_cursorIndexOfVpnType);
                }
                final boolean _tmpIsFast;
                // Flags are stored as integers: 0 gives false and any other value, such as 1 or 2,
                // gives true. AnonServerInserter writes exactly 0 or 1.
                _tmpIsFast = _cursor.getInt(_cursorIndexOfIsFast) != 0;
                final int _tmpOrderNum;
                _tmpOrderNum = _cursor.getInt(_cursorIndexOfOrderNum);
                final boolean _tmpIsEnabled;
                _tmpIsEnabled = _cursor.getInt(_cursorIndexOfIsEnabled) != 0;
                final boolean _tmpIsSlow;
                _tmpIsSlow = _cursor.getInt(_cursorIndexOfIsSlow) != 0;
                final RoomServerDataNoAuth _item_5 = new RoomServerDataNoAuth(_tmpId, _tmpCountry, _tmpNameEn, _tmpNameRu, _tmpServerIp, _tmpVpnType, _tmpIsFast, _tmpOrderNum, _tmpIsEnabled, _tmpIsSlow);
                _result.add(_item_5);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when a read throws partway
            // through the rows.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Builds an AnonServerInsertCallable for the insert-or-replace and passes it with the
     * continuation to e5.f_2.b; the returned Object is whatever that call returns.
     */
    @Override
    public Object insertItem(final RoomServerDataNoAuth server,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
        final AnonServerInsertCallable callable = new AnonServerInsertCallable(this, server);
        return e5.f_2.b(database, callable, p1);
    }

    /**
     * Deletes every row synchronously on the calling thread.
     */
    @Override
    public void removeAll() {
        final e5.r_2 database = this.database;
        database.b();
        final j5.f_2 stmt = deleteAllStatement.a();
        // stmt.l() runs between database.c() and database.o(), and database.j() sits in a finally,
        // so it follows c() even if l() throws. The outer finally then gives stmt back to
        // deleteAllStatement.d in every case.
        try {
            database.c();
            try {
                stmt.l();
                database.o();
            } finally {
                database.j();
            }
        } finally {
            deleteAllStatement.d(stmt);
        }
    }
}
