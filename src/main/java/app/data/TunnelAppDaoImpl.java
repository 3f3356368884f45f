/*
 * Manages the tunnel_apps table, which holds per-app entries with a selection flag. Every method
 * except the bulk insert builds a Callable and passes it with the continuation to e5.f_2: reads go
 * through a with a CancellationSignal, and writes go through b. Inserts replace rows with the same
 * id via insertAdapter. deleteById removes rows by package name through deleteByPackageStatement,
 * and count reports how many rows are selected.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.dto.RoomAppInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TunnelAppDaoImpl implements TunnelAppsDao {
    /**
     * Every Callable below shares this handle, reaching it through the enclosing instance.
     */
    public final e5.r_2 database;

    public final TunnelAppDeleteByPackage deleteByPackageStatement;

    public final TunnelAppInserter insertAdapter;

    public TunnelAppDaoImpl(e5.r_2 __db) {
        this.database = __db;
        this.insertAdapter = new TunnelAppInserter(__db, 1);
        new TunnelAppDeleter(__db, 0);
        new TunnelAppDeleteAll(__db);
        this.deleteByPackageStatement = new TunnelAppDeleteByPackage(__db);
    }

    /**
     * Uses the TunnelAppsDao interface default; this class has no SQL of its own for it.
     */
    @Override
    public Object insert(final List<RoomAppInfo> apps,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
        return TunnelAppsDao.DefaultImpls.insert(this, apps, p1);
    }

    /**
     * Despite its name, this removes every row whose packageName equals the argument, not a row
     * chosen by id.
     */
    @Override
    public Object deleteById(final String packageName,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
        final Callable<kotlin.Unit> callable = new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                final j5.f_2 stmt = TunnelAppDaoImpl.this.deleteByPackageStatement.a();
                int _argIndex = 1;
                // Position 1 is the single placeholder in DELETE FROM tunnel_apps WHERE
                // packageName = ?.
                stmt.k(_argIndex, packageName);
                // The nested finally blocks make database.j() follow database.c() even if stmt.l()
                // throws; stmt then goes back to deleteByPackageStatement.d in every case.
                try {
                    TunnelAppDaoImpl.this.database.c();
                    try {
                        stmt.l();
                        TunnelAppDaoImpl.this.database.o();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        TunnelAppDaoImpl.this.database.j();
                    }
                } finally {
                    TunnelAppDaoImpl.this.deleteByPackageStatement.d(stmt);
                }
            }
        };
        return e5.f_2.b(database, callable, p1);
    }

    /**
     * Single-row insert-or-replace; a row with the same id is overwritten.
     */
    @Override
    public Object insert(final RoomAppInfo appInfo,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
        final Callable<kotlin.Unit> callable = new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                TunnelAppDaoImpl.this.database.c();
                try {
                    TunnelAppDaoImpl.this.insertAdapter.g(appInfo);
                    TunnelAppDaoImpl.this.database.o();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    TunnelAppDaoImpl.this.database.j();
                }
            }
        };
        return e5.f_2.b(database, callable, p1);
    }

    /**
     * Builds one RoomAppInfo per row; an empty table yields an empty list.
     */
    @Override
    public Object getAll(final kotlin.coroutines.Continuation<? super List<RoomAppInfo>> p0) {
        final String _sql = "SELECT * FROM tunnel_apps";
        final e5.t_2 _statement = e5.t_2.c(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        final Callable<List<RoomAppInfo>> callable = new Callable<List<RoomAppInfo>>() {
            @Override
            public List<RoomAppInfo> call() throws Exception {
                final Cursor _cursor = g5.b_2.b(database, _statement, false);
                try {
                    // Columns are resolved by name once, before the loop, so each row reads by
                    // index.
                    final int _cursorIndexOfId = g5.a_2.b(_cursor, "id");
                    final int _cursorIndexOfPackageName = g5.a_2.b(_cursor, "packageName");
                    final int _cursorIndexOfName = g5.a_2.b(_cursor, "name");
                    final int _cursorIndexOfIsSelected = g5.a_2.b(_cursor, "isSelected");
                    final List<RoomAppInfo> _result = new ArrayList<>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final boolean _tmpIsSelected;
                        // isSelected is stored as an integer, and any nonzero value becomes true.
                        _tmpIsSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
                        // The arguments go in the RoomAppInfo constructor's order: packageName,
                        // name, id, isSelected.
                        final RoomAppInfo _item_2 = new RoomAppInfo(_cursor.getString(_cursorIndexOfPackageName), _cursor.getString(_cursorIndexOfName), _tmpId, _tmpIsSelected);
                        _result.add(_item_2);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        return e5.f_2.a(database,_cancellationSignal,callable,p0);
    }

    /**
     * Counts the rows with isSelected = 1, which is the value TunnelAppInserter writes for a
     * selected app.
     */
    @Override
    public Object count(final kotlin.coroutines.Continuation<? super Integer> p0) {
        final String _sql = "SELECT COUNT(id) from tunnel_apps WHERE isSelected = 1";
        final e5.t_2 _statement = e5.t_2.c(0, _sql);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        final Callable<Integer> callable = new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = g5.b_2.b(database, _statement, false);
                try {
                    final Integer _result;
                    // COUNT without GROUP BY yields one row, so index 0 holds the count, which is
                    // 0 for an empty table; the else branch covers an empty cursor.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.getInt(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    // The cursor and statement are released in finally even if reading throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        return e5.f_2.a(database,_cancellationSignal,callable,p0);
    }
}
