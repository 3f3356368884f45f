/*
 * Reads and adds rows of the faqs table through one database handle. getAll runs a SELECT on the
 * calling thread and maps each row to a RoomFaqItem. insertItem passes a FaqInsertCallable with
 * the continuation to e5.f_2.b, and the list insert uses the FaqDao interface default. Single-row
 * writes go through insertAdapter, whose SQL replaces any row with the same id.
 */
package app.data;

import android.database.Cursor;

import app.dto.RoomFaqItem;

import java.util.ArrayList;
import java.util.List;

public final class FaqDaoImpl implements FaqDao {
    /**
     * FaqInsertCallable reads this field directly, together with insertAdapter.
     */
    public final e5.r_2 database;

    public final FaqInserter insertAdapter;

    public FaqDaoImpl(e5.r_2 __db) {
        this.database = __db;
        this.insertAdapter = new FaqInserter(__db, 1);
        new FaqDeleter(__db, 0);
        new FaqDeleteAll(__db);
    }

    /**
     * Delegates to the FaqDao interface default; this class contributes no SQL for bulk inserts.
     */
    @Override
    public Object insert(final List<RoomFaqItem> items,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
        return FaqDao.DefaultImpls.insert(this, items, p1);
    }

    /**
     * Returns one RoomFaqItem per row in cursor order; an empty table gives an empty list, not
     * null.
     */
    @Override
    public ArrayList<RoomFaqItem> getAll() {
        final String _sql = "SELECT * FROM faqs";
        final e5.t_2 _statement = e5.t_2.c(0, _sql);
        final e5.r_2 database = this.database;
        database.b();
        final Cursor _cursor = g5.b_2.b(database, _statement, false);
        try {
            // Columns are found by name once, before the loop, so rows read by index regardless of
            // the column order of SELECT *.
            final int _cursorIndexOfId = g5.a_2.b(_cursor, "id");
            final int _cursorIndexOfContentEn = g5.a_2.b(_cursor, "content_En");
            final int _cursorIndexOfContentRu = g5.a_2.b(_cursor, "content_Ru");
            final int _cursorIndexOfDateUpdate = g5.a_2.b(_cursor, "date_Update");
            final int _cursorIndexOfNameEn = g5.a_2.b(_cursor, "name_En");
            final int _cursorIndexOfNameRu = g5.a_2.b(_cursor, "name_Ru");
            final ArrayList<RoomFaqItem> _result = new ArrayList<RoomFaqItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpContentEn;
                // Every text column, including date_Update, is checked for NULL so that a missing
                // value becomes a Java null; only id is read without that check.
                if (_cursor.isNull(_cursorIndexOfContentEn)) {
                    _tmpContentEn = null;
                } else {
                    _tmpContentEn = _cursor.getString(_cursorIndexOfContentEn);
                }
                final String _tmpContentRu;
                if (_cursor.isNull(_cursorIndexOfContentRu)) {
                    _tmpContentRu = null;
                } else {
                    _tmpContentRu = _cursor.getString(_cursorIndexOfContentRu);
                }
                final String _tmpDateUpdate;
                if (_cursor.isNull(_cursorIndexOfDateUpdate)) {
                    _tmpDateUpdate = null;
                } else {
                    _tmpDateUpdate = _cursor.getString(_cursorIndexOfDateUpdate);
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
                final RoomFaqItem _item_5 = new RoomFaqItem(_tmpId, _tmpContentEn, _tmpContentRu, _tmpDateUpdate, _tmpNameEn, _tmpNameRu);
                _result.add(_item_5);
            }
            return _result;
        } finally {
            // The cursor and statement are released in finally even if a row read throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Wraps the write in a FaqInsertCallable and passes it with the continuation to e5.f_2.b,
     * returning that call's result.
     */
    @Override
    public Object insertItem(final RoomFaqItem faq,
            final kotlin.coroutines.Continuation<? super kotlin.Unit> p1) {
        final FaqInsertCallable callable = new FaqInsertCallable(this, faq);
        return e5.f_2.b(database, callable, p1);
    }
}
