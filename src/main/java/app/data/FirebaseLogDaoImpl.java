/*
 * Looks up and records firebase_logs rows keyed by user and log type. Both methods wrap their work
 * in a Callable and pass it with the continuation to e5.f_2: getStats through a, together with a
 * CancellationSignal, and insert through b. The insert replaces rows via FirebaseLogInserter,
 * whose id column carries the object's sentTime. getStats reads id back into sentTime.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.dto.RoomFirebaseLogInfo;

import java.util.concurrent.Callable;

public final class FirebaseLogDaoImpl implements StatsDao {
    public final e5.r_2 database;

    public final FirebaseLogInserter insertAdapter;

    public FirebaseLogDaoImpl(e5.r_2 __db) {
        this.database = __db;
        this.insertAdapter = new FirebaseLogInserter(__db, 1);
    }

    /**
     * The statement is built and both arguments are bound before the Callable exists, so the
     * Callable only runs the query. LIMIT 1 caps the result at one row.
     */
    @Override
    public Object getStats(long userId, int logType,
            final kotlin.coroutines.Continuation<? super RoomFirebaseLogInfo> p2) {
        final String _sql = "select * from firebase_logs where userId=? and logType=? LIMIT 1";
        final e5.t_2 _statement = e5.t_2.c(2, _sql);
        int _argIndex = 1;
        _statement.A(_argIndex, userId);
        _argIndex = 2;
        // logType is widened to long to fit the binder; for example, logType 3 binds as 3L at
        // position 2.
        _statement.A(_argIndex, (long) logType);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        final Callable<RoomFirebaseLogInfo> callable = new Callable<RoomFirebaseLogInfo>() {
            @Override
            public RoomFirebaseLogInfo call() throws Exception {
                final Cursor _cursor = g5.b_2.b(database, _statement, false);
                try {
                    final int _cursorIndexOfUserId = g5.a_2.b(_cursor, "userId");
                    final int _cursorIndexOfLogType = g5.a_2.b(_cursor, "logType");
                    // The id column is read into sentTime, mirroring FirebaseLogInserter, which
                    // stores sentTime in id.
                    final int _cursorIndexOfSentTime = g5.a_2.b(_cursor, "id");
                    final RoomFirebaseLogInfo _result;
                    // When nothing matches, the result is null rather than an object, so callers
                    // must handle a missing log.
                    if (_cursor.moveToFirst()) {
                        final long _tmpUserId;
                        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
                        final int _tmpLogType;
                        _tmpLogType = _cursor.getInt(_cursorIndexOfLogType);
                        // The constructor takes only userId and logType, so sentTime is assigned
                        // after construction.
                        _result = new RoomFirebaseLogInfo(_tmpUserId, _tmpLogType);
                        final long _tmpSentTime;
                        _tmpSentTime = _cursor.getLong(_cursorIndexOfSentTime);
                        _result.sentTime = _tmpSentTime;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        };
        return e5.f_2.a(database,_cancellationSignal,callable,p2);
    }

    @Override
    public Object insert(final RoomFirebaseLogInfo info,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
        final Callable<kotlin.Unit> callable = new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // database.c() comes before the insert and database.j() runs in finally, so j()
                // follows c() even when the insert throws; o() is reached only on success.
                FirebaseLogDaoImpl.this.database.c();
                try {
                    FirebaseLogDaoImpl.this.insertAdapter.g(info);
                    FirebaseLogDaoImpl.this.database.o();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    FirebaseLogDaoImpl.this.database.j();
                }
            }
        };
        return e5.f_2.b(database, callable, p1);
    }
}
