/*
 * Reads and writes the all_servers table for RoomVpnServerData entities: it inserts rows with
 * INSERT OR REPLACE, so a row that conflicts with an existing one replaces it, clears the table,
 * reads every row back, and counts rows. Each nested class returns one fixed SQL text from c(),
 * and the insertion adapter also copies an entity's thirteen fields into the thirteen placeholders
 * in column order. Writes are Callables handed to e5.f_2.b with the database and the coroutine
 * continuation, while reads go through e5.f_2.a with a new CancellationSignal. The single-item
 * insert uses ServerInsertCallable, which reads this DAO's database and insertAdapter fields
 * directly.
 */
package app.data;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.dto.RoomVpnServerData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ServerDaoImpl implements AllServersDao {
    /**
     * Shared with ServerInsertCallable, which reads it directly; every statement and query in this
     * DAO runs against it.
     */
    public final e5.r_2 database;
    /**
     * Built once with kind 1 and reused; ServerInsertCallable calls its g with one entity per
     * insert.
     */
    public final ServerInsertionAdapter insertAdapter;
    /**
     * Reused by every deleteAll call: each call takes a statement from its a() and hands it back
     * through d() in a finally block.
     */
    public final ServerDeleteAllQuery deleteAllStatement;

    /**
     * Its SQL has no placeholders, so deleteAll binds nothing before running the statement.
     */
    public static final class ServerDeleteAllQuery extends e5.v_2 {
        public ServerDeleteAllQuery(e5.r_2 database) {
            super(database);
        }

        @Override
        public String c() {
            return "DELETE FROM all_servers";
        }
    }

    /**
     * e() casts its Object argument to RoomVpnServerData, so passing any other type throws
     * ClassCastException.
     */
    public static final class ServerInsertionAdapter extends e5.i_2 {
        public ServerInsertionAdapter(e5.r_2 database, int kind) {
            super(database, kind);
        }

        @Override
        public String c() {
            // Placeholder positions 1 to 13 follow this column list, and e() fills them in the
            // same order; adding a column means changing the list, the VALUES count and e()
            // together.
            return "INSERT OR REPLACE INTO `all_servers` (`id`,`country`,`nameRu`,`nameEn`,`serverip`,`configdata`,`flag_online`,`flag_fast`,`flag_slow`,`is_tcp`,`vpn_type`,`orderNum`,`groupId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void e(j5.f_2 statement, Object item) {
            RoomVpnServerData entity = (RoomVpnServerData) item;
            // id has no null check, unlike the nullable fields below.
            statement.A(1, entity.id);
            String str = entity.country;
            if (str == null) {
                statement.S(2);
            } else {
                statement.k(2, str);
            }
            String str2 = entity.nameRu;
            if (str2 == null) {
                statement.S(3);
            } else {
                statement.k(3, str2);
            }
            String str3 = entity.nameEn;
            if (str3 == null) {
                statement.S(4);
            } else {
                statement.k(4, str3);
            }
            String str4 = entity.serverIp;
            if (str4 == null) {
                statement.S(5);
            } else {
                statement.k(5, str4);
            }
            String str5 = entity.configData;
            if (str5 == null) {
                statement.S(6);
            } else {
                statement.k(6, str5);
            }
            statement.A(7, entity.isOnline ? 1L : 0L);
            statement.A(8, entity.isFast ? 1L : 0L);
            statement.A(9, entity.isSlow ? 1L : 0L);
            statement.A(10, entity.isTcp ? 1L : 0L);
            Integer vpnType = entity.vpnType;
            if (vpnType == null) {
                statement.S(11);
            } else {
                // The Integer is unboxed only after the null check, so a null vpnType cannot throw
                // NullPointerException here.
                statement.A(11, vpnType.intValue());
            }
            Integer orderNum = entity.orderNum;
            if (orderNum == null) {
                statement.S(12);
            } else {
                statement.A(12, orderNum.intValue());
            }
            Integer groupId = entity.groupId;
            if (groupId == null) {
                statement.S(13);
            } else {
                statement.A(13, groupId.intValue());
            }
        }
    }

    public static final class ServerDeletionAdapter extends e5.i_2 {
        public ServerDeletionAdapter(e5.r_2 database, int kind) {
            super(database, kind);
        }

        @Override
        public String c() {
            return "DELETE FROM `all_servers` WHERE `id` = ?";
        }

        @Override
        public void e(j5.f_2 statement, Object item) {
            statement.A(1, ((RoomVpnServerData) item).id);
        }
    }

    public ServerDaoImpl(e5.r_2 __db) {
        this.database = __db;
        this.insertAdapter = new ServerInsertionAdapter(__db, 1);
        // Built but never kept or used.
        new ServerDeletionAdapter(__db, 0);
        this.deleteAllStatement = new ServerDeleteAllQuery(__db);
    }

    @Override
    public Object insert(List<RoomVpnServerData> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return AllServersDao.DefaultImpls.insert(this, list, continuation);
    }

    @Override
    public Object insertItem(RoomVpnServerData roomVpnServerData, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Wraps the single insert in ServerInsertCallable and returns whatever e5.f_2.b returns
        // for it and the continuation.
        return e5.f_2.b(this.database, new ServerInsertCallable(this, roomVpnServerData), continuation);
    }

    @Override
    public Object deleteAll(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return e5.f_2.b(this.database, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                ServerDaoImpl serverDaoImpl = ServerDaoImpl.this;
                e5.v_2 sharedSqlStatement = serverDaoImpl.deleteAllStatement;
                e5.r_2 db = serverDaoImpl.database;
                j5.f_2 statement = sharedSqlStatement.a();
                try {
                    db.c();
                    try {
                        statement.l();
                        // Reached only when statement.l() returns normally; if it throws, this is
                        // skipped but db.j() below still runs.
                        db.o();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        db.j();
                    }
                } finally {
                    sharedSqlStatement.d(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(kotlin.coroutines.Continuation<? super List<RoomVpnServerData>> continuation) {
        final e5.t_2 query = e5.t_2.c(0, "SELECT * FROM all_servers");
        return e5.f_2.a(this.database, new CancellationSignal(), new Callable<List<RoomVpnServerData>>() {
            @Override
            public List<RoomVpnServerData> call() throws Exception {
                Cursor cursor = g5.b_2.b(ServerDaoImpl.this.database, query, false);
                try {
                    // Columns are found by name once, before the loop, so the loop does no per-row
                    // lookups and does not depend on the table's column order.
                    int columnIndexOrThrow = g5.a_2.b(cursor, "id");
                    int columnIndexOrThrow2 = g5.a_2.b(cursor, "country");
                    int columnIndexOrThrow3 = g5.a_2.b(cursor, "nameRu");
                    int columnIndexOrThrow4 = g5.a_2.b(cursor, "nameEn");
                    int columnIndexOrThrow5 = g5.a_2.b(cursor, "serverip");
                    int columnIndexOrThrow6 = g5.a_2.b(cursor, "configdata");
                    int columnIndexOrThrow7 = g5.a_2.b(cursor, "flag_online");
                    int columnIndexOrThrow8 = g5.a_2.b(cursor, "flag_fast");
                    int columnIndexOrThrow9 = g5.a_2.b(cursor, "flag_slow");
                    int columnIndexOrThrow10 = g5.a_2.b(cursor, "is_tcp");
                    int columnIndexOrThrow11 = g5.a_2.b(cursor, "vpn_type");
                    int columnIndexOrThrow12 = g5.a_2.b(cursor, "orderNum");
                    int columnIndexOrThrow13 = g5.a_2.b(cursor, "groupId");
                    // Presized to the row count so the list does not grow while rows are added.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(columnIndexOrThrow);
                        // Each nullable column is tested with isNull before it is read, mirroring
                        // the null checks in the insertion adapter.
                        String country = cursor.isNull(columnIndexOrThrow2) ? null : cursor.getString(columnIndexOrThrow2);
                        String nameRu = cursor.isNull(columnIndexOrThrow3) ? null : cursor.getString(columnIndexOrThrow3);
                        String nameEn = cursor.isNull(columnIndexOrThrow4) ? null : cursor.getString(columnIndexOrThrow4);
                        String serverIp = cursor.isNull(columnIndexOrThrow5) ? null : cursor.getString(columnIndexOrThrow5);
                        String configData = cursor.isNull(columnIndexOrThrow6) ? null : cursor.getString(columnIndexOrThrow6);
                        // Any non-zero value reads as true, matching the 1 or 0 the insert writes.
                        boolean isOnline = cursor.getInt(columnIndexOrThrow7) != 0;
                        boolean isFast = cursor.getInt(columnIndexOrThrow8) != 0;
                        boolean isSlow = cursor.getInt(columnIndexOrThrow9) != 0;
                        boolean isTcp = cursor.getInt(columnIndexOrThrow10) != 0;
                        // The isNull check keeps a stored NULL apart from a stored number, so
                        // vpnType comes back as null rather than a number.
                        Integer vpnType = cursor.isNull(columnIndexOrThrow11) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow11));
                        Integer orderNum = cursor.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow12));
                        Integer groupId = cursor.isNull(columnIndexOrThrow13) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow13));
                        arrayList.add(new RoomVpnServerData(id, country, nameRu, nameEn, serverIp, configData, isOnline, isFast, isSlow, isTcp, vpnType, orderNum, groupId));
                    }
                    return arrayList;
                } finally {
                    // Runs whether the loop finishes or throws, so the cursor is closed and the
                    // query released on both paths.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object count(kotlin.coroutines.Continuation<? super Integer> continuation) {
        final e5.t_2 query = e5.t_2.c(0, "SELECT COUNT(id) FROM all_servers");
        return e5.f_2.a(this.database, new CancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor cursor = g5.b_2.b(ServerDaoImpl.this.database, query, false);
                try {
                    // COUNT(id) counts rows whose id is not NULL; if moveToFirst() finds no row, 0
                    // is returned, and a table with 3 rows gives 3.
                    return Integer.valueOf(cursor.moveToFirst() ? cursor.getInt(0) : 0);
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }
}
