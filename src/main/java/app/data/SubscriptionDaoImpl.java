/*
 * Reads and writes the all_subscriptions table for RoomSubscribeTypeInfo entities: it reads all
 * rows, inserts one or many rows with INSERT OR REPLACE, and deletes all rows. Each nested class
 * returns fixed SQL from c(), and the insertion adapter copies an entity's nine fields into the
 * placeholders in column order. Writes are Callables passed to e5.f_2.b with the coroutine
 * continuation, whereas getAll runs directly on the calling thread after database.b(), so the
 * caller decides which thread that is. SubscriptionInsertCallable reads this DAO's database and
 * insertion adapter fields directly.
 */
package app.data;

import android.database.Cursor;

import app.dto.RoomSubscribeTypeInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SubscriptionDaoImpl implements dao.UserDao {
    public final e5.r_2 database;
    /**
     * SubscriptionInsertCallable reads this field by name, so renaming it means changing that
     * class too.
     */
    public final SubscriptionInsertionAdapter __insertionAdapterOfRoomSubscribeTypeInfo;
    public final SubscriptionDeleteAllQuery deleteAllStatement;

    @Override
    public ArrayList getAll() {
        e5.t_2 query = e5.t_2.c(0, "SELECT * FROM all_subscriptions");
        this.database.b();
        Cursor cursor = g5.b_2.b(this.database, query, false);
        try {
            int columnIndexOrThrow = g5.a_2.b(cursor, "trialDays");
            int columnIndexOrThrow2 = g5.a_2.b(cursor, "deviceCount");
            int columnIndexOrThrow3 = g5.a_2.b(cursor, "flag_Vpn");
            int columnIndexOrThrow4 = g5.a_2.b(cursor, "id");
            int columnIndexOrThrow5 = g5.a_2.b(cursor, "months");
            int columnIndexOrThrow6 = g5.a_2.b(cursor, "summ");
            int columnIndexOrThrow7 = g5.a_2.b(cursor, "summ_PerOne");
            int columnIndexOrThrow8 = g5.a_2.b(cursor, "days");
            int columnIndexOrThrow9 = g5.a_2.b(cursor, "orderNum");
            // Presized to the row count so the list does not grow during the loop.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Arguments follow the order trialDays, deviceCount, flag_Vpn, id, months, summ,
                // summ_PerOne, days, orderNum; only trialDays and summ_PerOne are checked for
                // NULL, read as Integer and Double, and flag_Vpn is true for any non-zero value.
                arrayList.add(new RoomSubscribeTypeInfo(cursor.isNull(columnIndexOrThrow) ? null : Integer.valueOf(cursor.getInt(columnIndexOrThrow)), cursor.getInt(columnIndexOrThrow2), cursor.getInt(columnIndexOrThrow3) != 0, cursor.getInt(columnIndexOrThrow4), cursor.getInt(columnIndexOrThrow5), cursor.getInt(columnIndexOrThrow6), cursor.isNull(columnIndexOrThrow7) ? null : Double.valueOf(cursor.getDouble(columnIndexOrThrow7)), cursor.getInt(columnIndexOrThrow8), cursor.getInt(columnIndexOrThrow9)));
            }
            return arrayList;
        } finally {
            // Runs on success and on any exception from the loop, so the cursor is closed and the
            // query released on both paths.
            cursor.close();
            query.release();
        }
    }

    public static final class SubscriptionDeleteAllQuery extends e5.v_2 {
        public SubscriptionDeleteAllQuery(e5.r_2 database) {
            super(database);
        }

        @Override
        public String c() {
            return "DELETE FROM all_subscriptions";
        }
    }

    public static final class SubscriptionInsertionAdapter extends e5.i_2 {
        public SubscriptionInsertionAdapter(e5.r_2 database, int kind) {
            super(database, kind);
        }

        @Override
        public String c() {
            // Positions 1 to 9 follow this column list, and e() fills them in the same order, so
            // the two must change together.
            return "INSERT OR REPLACE INTO `all_subscriptions` (`trialDays`,`deviceCount`,`flag_Vpn`,`id`,`months`,`summ`,`summ_PerOne`,`days`,`orderNum`) VALUES (?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void e(j5.f_2 statement, Object item) {
            RoomSubscribeTypeInfo entity = (RoomSubscribeTypeInfo) item;
            Integer trialDays = entity.trialDays;
            if (trialDays == null) {
                statement.S(1);
            } else {
                statement.A(1, trialDays.intValue());
            }
            statement.A(2, entity.deviceCount);
            statement.A(3, entity.flagVpn ? 1L : 0L);
            statement.A(4, entity.id);
            statement.A(5, entity.months);
            statement.A(6, entity.sum);
            Double oneDeviceCost = entity.oneDeviceCost;
            if (oneDeviceCost == null) {
                statement.S(7);
            } else {
                statement.q(7, oneDeviceCost.doubleValue());
            }
            statement.A(8, entity.days);
            statement.A(9, entity.orderNum);
        }
    }

    public SubscriptionDaoImpl(e5.r_2 __db) {
        this.database = __db;
        // Built once with kind 1 and reused for every single-item insert.
        this.__insertionAdapterOfRoomSubscribeTypeInfo = new SubscriptionInsertionAdapter(__db, 1);
        // Built but never kept or used.
        new SubscriptionDeletionAdapter(__db, 0);
        this.deleteAllStatement = new SubscriptionDeleteAllQuery(__db);
    }

    @Override
    public Object insert(List<RoomSubscribeTypeInfo> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Delegates to the interface's default implementation, passing this DAO as the receiver.
        return dao.UserDao.DefaultImpls.insert(this, list, continuation);
    }

    @Override
    public Object insert(RoomSubscribeTypeInfo roomSubscribeTypeInfo, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Wraps the insert in SubscriptionInsertCallable and returns whatever e5.f_2.b returns for
        // it and the continuation.
        return e5.f_2.b(this.database, new SubscriptionInsertCallable(this, roomSubscribeTypeInfo), continuation);
    }

    @Override
    public Object removeAll(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return e5.f_2.b(this.database, new Callable<kotlin.Unit>() {
            @Override
            public kotlin.Unit call() throws Exception {
                SubscriptionDaoImpl subscriptionDaoImpl = SubscriptionDaoImpl.this;
                SubscriptionDeleteAllQuery subscriptionDeleteAllQuery = subscriptionDaoImpl.deleteAllStatement;
                e5.r_2 db = subscriptionDaoImpl.database;
                j5.f_2 statement = subscriptionDeleteAllQuery.a();
                try {
                    db.c();
                    try {
                        statement.l();
                        db.o();
                        return kotlin.Unit.INSTANCE;
                    } finally {
                        db.j();
                    }
                } finally {
                    subscriptionDeleteAllQuery.d(statement);
                }
            }
        }, continuation);
    }

    public static final class SubscriptionDeletionAdapter extends e5.i_2 {
        public SubscriptionDeletionAdapter(e5.r_2 database, int kind) {
            super(database, kind);
        }

        @Override
        public String c() {
            return "DELETE FROM `all_subscriptions` WHERE `id` = ?";
        }

        @Override
        public void e(j5.f_2 statement, Object item) {
            statement.A(1, ((RoomSubscribeTypeInfo) item).id);
        }
    }
}
