/*
 * Reads and writes rows of the user_cards table for PaymentRepo. getAll reads every row on the
 * calling thread into RoomCardData objects. insert, remove and removeAll each put their write in a
 * Callable and pass it with the continuation to e5.f_2.b. Each write calls database.c() first and
 * database.o() only after the statement returns, with database.j() in a finally block so it runs
 * on failure too. The adapters and the clear query are built once in the constructor and all use
 * the same database instance.
 */
package app.data;

import android.database.Cursor;

import app.dto.RoomCardData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CardDao implements PaymentRepo {
    public final e5.r_2 database;
    public final CardInsertAdapter insertAdapter;
    public final CardDeleteAdapter deleteAdapter;
    public final CardClearQuery clearQuery;

    /**
     * The adapter kind arguments, 1 for insert and 0 for delete, are passed unchanged to e5.i_2.
     */
    public CardDao(e5.r_2 database) {
        this.database = database;
        insertAdapter = new CardInsertAdapter(database, 1);
        deleteAdapter = new CardDeleteAdapter(database, 0);
        clearQuery = new CardClearQuery(database);
    }

    @Override
    public final Object insert(List<RoomCardData> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Passes this DAO to the default body in PaymentRepo.DefaultImpls, so how a list is
        // inserted is defined there and not here.
        return PaymentRepo.DefaultImpls.insert(this, list, continuation);
    }

    @Override
    public final ArrayList getAll() {
        // Takes no bound arguments and selects every column. Column positions are looked up by
        // name below, so the physical column order does not matter.
        e5.t_2 query = e5.t_2.c(0, "SELECT * FROM user_cards");
        e5.r_2 db = database;
        db.b();
        Cursor cursor = g5.b_2.b(db, query, false);
        ArrayList<RoomCardData> list;
        try {
            int idIndex = g5.a_2.b(cursor, "id");
            int cardLastNumIndex = g5.a_2.b(cursor, "cardLastNum");
            int typeEnIndex = g5.a_2.b(cursor, "clientPay_Card_Type_EN");
            int typeIdIndex = g5.a_2.b(cursor, "clientPay_Card_TypeID");
            int typeRuIndex = g5.a_2.b(cursor, "clientPay_Card_Type_RU");
            int flagMainCardIndex = g5.a_2.b(cursor, "flag_MainCard");
            int cardIdentIndex = g5.a_2.b(cursor, "cardIdent");
            // Capacity is the row count, so an empty table gives an empty list rather than null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                long id = cursor.getLong(idIndex);
                String cardLastNum = cursor.getString(cardLastNumIndex);
                String typeEn = cursor.getString(typeEnIndex);
                String typeId = cursor.getString(typeIdIndex);
                String typeRu = cursor.getString(typeRuIndex);
                // Any non-zero stored value reads as true; the insert adapter writes 1 or 0.
                boolean flagMainCard = cursor.getInt(flagMainCardIndex) != 0;
                // cardIdent is the only column here read with an isNull check; the others are read
                // as they are.
                String cardIdent = cursor.isNull(cardIdentIndex) ? null : cursor.getString(cardIdentIndex);
                list.add(new RoomCardData(id, cardLastNum, typeEn, typeId, typeRu, flagMainCard, cardIdent));
            }
        } finally {
            // Runs even if a read throws, so the cursor is closed and the query released on every
            // path.
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public final Object removeAll(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                CardDao dao = CardDao.this;
                e5.v_2 statementHolder = dao.clearQuery;
                e5.r_2 db = dao.database;
                // The statement is taken before the c/o/j bracket and handed back with d in the
                // outer finally, so it returns to the holder even if c or l throws.
                j5.f_2 statement = statementHolder.a();
                kotlin.Unit result;
                try {
                    db.c();
                    try {
                        statement.l();
                        // Reached only when l returns normally; j in the finally runs either way,
                        // and result is set only on this path.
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
        // This method only hands the callable on with the database and continuation and returns
        // whatever e5.f_2.b returns.
        return e5.f_2.b(database, callable, continuation);
    }

    @Override
    public final Object insert(RoomCardData roomCardData, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // The insert work lives in CardInsertCallable rather than an inline Callable, but it is
        // dispatched the same way as the other writes.
        CardInsertCallable callable = new CardInsertCallable(this, roomCardData);
        return e5.f_2.b(database, callable, continuation);
    }

    @Override
    public final Object remove(RoomCardData roomCardData, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                CardDao dao = CardDao.this;
                e5.r_2 db = dao.database;
                db.c();
                try {
                    // CardDeleteAdapter binds only the id, so a card whose other fields differ
                    // from the stored row still removes that row.
                    dao.deleteAdapter.f(roomCardData);
                    db.o();
                    return kotlin.Unit.INSTANCE;
                } finally {
                    db.j();
                }
            }
        };
        return e5.f_2.b(database, callable, continuation);
    }
}
