/*
 * Reads and writes the notifications table for ServerRepo. getAll reads every row on the calling
 * thread into RoomNotificationData objects, and most text columns may come back null. insert and
 * clear build an inline Callable around their write and pass it with the continuation to e5.f_2.b,
 * returning what that call returns. Each write calls database c, then the statement, then o only
 * if the statement returned, with j in a finally so it runs on failure too.
 */
package app.data;

import android.database.Cursor;

import app.dto.RoomNotificationData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class NotificationDao implements ServerRepo {
    public final e5.r_2 database;
    public final NotificationInsertAdapter insertAdapter;
    public final NotificationClearQuery clearQuery;

    public NotificationDao(e5.r_2 database) {
        this.database = database;
        insertAdapter = new NotificationInsertAdapter(database, 1);
        // The delete adapter is created but never kept.
        new NotificationDeleteAdapter(database, 0);
        clearQuery = new NotificationClearQuery(database);
    }

    @Override
    public final Object insert(List<RoomNotificationData> list, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        // Passes this DAO to ServerRepo.DefaultImpls, so how a list is inserted is defined there,
        // not here.
        return ServerRepo.DefaultImpls.insert(this, list, continuation);
    }

    @Override
    public final ArrayList getAll() {
        // No bound arguments; every column of every row is selected, and positions are looked up
        // by name before the loop.
        e5.t_2 query = e5.t_2.c(0, "SELECT * FROM notifications");
        e5.r_2 db = database;
        db.b();
        Cursor cursor = g5.b_2.b(db, query, false);
        ArrayList<RoomNotificationData> list;
        try {
            int dateActIndex = g5.a_2.b(cursor, "date_Act");
            int emojiIndex = g5.a_2.b(cursor, "emoji");
            int idIndex = g5.a_2.b(cursor, "id");
            int appUrlIndex = g5.a_2.b(cursor, "app_Url");
            int webUrlIndex = g5.a_2.b(cursor, "web_Url");
            int isReadIndex = g5.a_2.b(cursor, "isRead");
            int appTextEnIndex = g5.a_2.b(cursor, "app_Text_EN");
            int appTextRuIndex = g5.a_2.b(cursor, "app_Text_RU");
            int contentEnIndex = g5.a_2.b(cursor, "content_EN");
            int contentRuIndex = g5.a_2.b(cursor, "content_RU");
            int nameEnIndex = g5.a_2.b(cursor, "name_EN");
            int nameRuIndex = g5.a_2.b(cursor, "name_RU");
            int webTextEnIndex = g5.a_2.b(cursor, "web_Text_EN");
            int webTextRuIndex = g5.a_2.b(cursor, "web_Text_RU");
            int shortContentRuIndex = g5.a_2.b(cursor, "shortContent_RU");
            int shortContentEnIndex = g5.a_2.b(cursor, "shortContent_EN");
            // Sized by the row count, so an empty table gives an empty list rather than null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // date_Act, id and isRead are read without a null check; every other column is
                // null-checked and may come back null.
                String dateAct = cursor.getString(dateActIndex);
                String emoji = cursor.isNull(emojiIndex) ? null : cursor.getString(emojiIndex);
                long id = cursor.getLong(idIndex);
                String appUrl = cursor.isNull(appUrlIndex) ? null : cursor.getString(appUrlIndex);
                String webUrl = cursor.isNull(webUrlIndex) ? null : cursor.getString(webUrlIndex);
                // Any non-zero stored value reads as true; the insert adapter binds 1 or 0.
                boolean isRead = cursor.getInt(isReadIndex) != 0;
                String appTextEn = cursor.isNull(appTextEnIndex) ? null : cursor.getString(appTextEnIndex);
                String appTextRu = cursor.isNull(appTextRuIndex) ? null : cursor.getString(appTextRuIndex);
                String contentEn = cursor.isNull(contentEnIndex) ? null : cursor.getString(contentEnIndex);
                String contentRu = cursor.isNull(contentRuIndex) ? null : cursor.getString(contentRuIndex);
                String nameEn = cursor.isNull(nameEnIndex) ? null : cursor.getString(nameEnIndex);
                String nameRu = cursor.isNull(nameRuIndex) ? null : cursor.getString(nameRuIndex);
                String webTextEn;
                if (cursor.isNull(webTextEnIndex)) {
                    webTextEn = null;
                } else {
                    webTextEn = cursor.getString(webTextEnIndex);
                }
                String webTextRu = cursor.isNull(webTextRuIndex) ? null : cursor.getString(webTextRuIndex);
                // shortContent_RU is read before shortContent_EN, and the constructor call takes
                // them in that order, which is also their order in the insert SQL.
                String shortContentRu = cursor.isNull(shortContentRuIndex) ? null : cursor.getString(shortContentRuIndex);
                String shortContentEn;
                if (cursor.isNull(shortContentEnIndex)) {
                    shortContentEn = null;
                } else {
                    shortContentEn = cursor.getString(shortContentEnIndex);
                }
                // Argument order must match RoomNotificationData's constructor; swapping two
                // adjacent strings would compile but store text in the wrong field.
                list.add(new RoomNotificationData(dateAct, emoji, id, appUrl, webUrl, isRead, appTextEn, appTextRu, contentEn, contentRu, nameEn, nameRu, webTextEn, webTextRu, shortContentRu, shortContentEn));
            }
        } finally {
            // Runs on every path, so the cursor is closed and the query released even when a read
            // throws; on such a failure no list is returned.
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public final Object clear(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                NotificationDao dao = NotificationDao.this;
                e5.v_2 statementHolder = dao.clearQuery;
                e5.r_2 db = dao.database;
                // Taken before the c/o/j bracket and handed back with d in the outer finally, so
                // it returns to the holder even if c or l throws.
                j5.f_2 statement = statementHolder.a();
                kotlin.Unit result;
                try {
                    db.c();
                    try {
                        statement.l();
                        // Reached only when l returns normally; result is set only on this path,
                        // and j runs either way.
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
        // The callable goes through e5.f_2.b with the database and continuation, and that call's
        // return value is passed straight back.
        return e5.f_2.b(database, callable, continuation);
    }

    @Override
    public final Object insert(RoomNotificationData roomNotificationData, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                NotificationDao dao = NotificationDao.this;
                e5.r_2 db = dao.database;
                db.c();
                try {
                    // The insert is inline here rather than in a separate Callable class, but the
                    // order of c, g, o and j matches the other DAOs.
                    dao.insertAdapter.g(roomNotificationData);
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
