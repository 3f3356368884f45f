/*
 * Reads, adds and removes user_servers rows, each holding a name, configuration text, email and
 * password. getAll runs synchronously on the caller's thread. deleteAll, insertItem and delete
 * each build a Callable and pass it with the continuation to e5.f_2.b. insertItem replaces rows
 * sharing an id via insertAdapter, delete removes the row matching the account's id via
 * deleteAdapter, and deleteAll empties the table via deleteAllStatement. All three statement
 * objects share the database handle given to the constructor.
 */
package app.data;

import android.database.Cursor;

import app.dto.UserAccount2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserServerDaoImpl implements UserServersDao {
    /**
     * Every statement object and Callable in this class shares this handle.
     */
    public final e5.r_2 database;

    public final UserServerDeleteAll deleteAllStatement;

    public final UserServerInserter insertAdapter;

    public final UserServerDeleter deleteAdapter;

    public UserServerDaoImpl(e5.r_2 __db) {
        this.database = __db;
        this.insertAdapter = new UserServerInserter(__db, 1);
        this.deleteAdapter = new UserServerDeleter(__db, 0);
        this.deleteAllStatement = new UserServerDeleteAll(__db);
    }

    /**
     * Uses the UserServersDao interface default; this class supplies no SQL for it.
     */
    @Override
    public Object insert(final List<UserAccount2> accounts,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
        return UserServersDao.DefaultImpls.insert(this, accounts, p1);
    }

    /**
     * Returns one UserAccount2 per row in cursor order; an empty table gives an empty list.
     */
    @Override
    public ArrayList<UserAccount2> getAll() {
        final String _sql = "SELECT * FROM user_servers";
        final e5.t_2 _statement = e5.t_2.c(0, _sql);
        final e5.r_2 database = this.database;
        database.b();
        final Cursor _cursor = g5.b_2.b(database, _statement, false);
        try {
            // Columns are looked up by name once, before the loop, so each row reads by index.
            final int _cursorIndexOfId = g5.a_2.b(_cursor, "id");
            final int _cursorIndexOfName = g5.a_2.b(_cursor, "name");
            final int _cursorIndexOfConfigData = g5.a_2.b(_cursor, "configData");
            final int _cursorIndexOfEmail = g5.a_2.b(_cursor, "email");
            final int _cursorIndexOfPassword = g5.a_2.b(_cursor, "password");
            final ArrayList<UserAccount2> _result = new ArrayList<UserAccount2>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final long _tmpId;
                // id is read as a long, matching UserServerInserter and UserServerDeleter, which
                // bind it without narrowing.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpConfigData;
                _tmpConfigData = _cursor.getString(_cursorIndexOfConfigData);
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                final String _tmpPassword;
                _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
                // Values are passed to the constructor in the order id, name, configData, email,
                // password.
                final UserAccount2 _item = new UserAccount2(_tmpId, _tmpName, _tmpConfigData, _tmpEmail, _tmpPassword);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empties the table. The nested finally blocks make database.j() follow database.c() even if
     * stmt.l() throws, and stmt then goes to deleteAllStatement.d.
     */
    @Override
    public Object deleteAll(final kotlin.coroutines.Continuation<? super kotlin.Unit> p0) {
        final Callable<kotlin.Unit> callable = new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                final j5.f_2 stmt = UserServerDaoImpl.this.deleteAllStatement.a();
                try {
                    UserServerDaoImpl.this.database.c();
                    try {
                        stmt.l();
                        UserServerDaoImpl.this.database.o();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        UserServerDaoImpl.this.database.j();
                    }
                } finally {
                    UserServerDaoImpl.this.deleteAllStatement.d(stmt);
                }
            }
        };
        return e5.f_2.b(database, callable, p0);
    }

    /**
     * Insert-or-replace of one account; an account whose id already exists overwrites that row.
     */
    @Override
    public Object insertItem(final UserAccount2 account,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
        final Callable<kotlin.Unit> callable = new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                UserServerDaoImpl.this.database.c();
                try {
                    UserServerDaoImpl.this.insertAdapter.g(account);
                    UserServerDaoImpl.this.database.o();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    UserServerDaoImpl.this.database.j();
                }
            }
        };
        return e5.f_2.b(database, callable, p1);
    }

    /**
     * Removes the row whose id equals account.id, as bound by UserServerDeleter; the account's
     * other fields are not used.
     */
    @Override
    public Object delete(final UserAccount2 account,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
        final Callable<kotlin.Unit> callable = new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                // database.j() sits in finally, so it always follows database.c(), whether or not
                // deleteAdapter.f throws.
                UserServerDaoImpl.this.database.c();
                try {
                    UserServerDaoImpl.this.deleteAdapter.f(account);
                    UserServerDaoImpl.this.database.o();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    UserServerDaoImpl.this.database.j();
                }
            }
        };
        return e5.f_2.b(database, callable, p1);
    }
}
