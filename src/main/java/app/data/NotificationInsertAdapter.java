/*
 * Maps one RoomNotificationData onto the sixteen parameters of an INSERT OR REPLACE into
 * notifications. A row that conflicts on a unique or primary key is replaced instead of making the
 * insert fail. Parameter numbers follow the column list in the SQL, and NotificationDao.getAll
 * passes values to the RoomNotificationData constructor in that same order. Each nullable text
 * field is bound with S when null and with its value otherwise.
 */
package app.data;

import app.dto.RoomNotificationData;

public final class NotificationInsertAdapter extends e5.i_2 {
    @Override
    public final String c() {
        return "INSERT OR REPLACE INTO `notifications` (`date_Act`,`emoji`,`id`,`app_Url`,`web_Url`,`isRead`,`app_Text_EN`,`app_Text_RU`,`content_EN`,`content_RU`,`name_EN`,`name_RU`,`web_Text_EN`,`web_Text_RU`,`shortContent_RU`,`shortContent_EN`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(j5.f_2 sqliteStatement, Object obj) {
        RoomNotificationData roomNotificationData = (RoomNotificationData) obj;
        // date_Act is the only text column bound without a null check.
        sqliteStatement.k(1, roomNotificationData.dateAct);
        String emoji = roomNotificationData.emoji;
        if (emoji == null) {
            sqliteStatement.S(2);
        } else {
            sqliteStatement.k(2, emoji);
        }
        sqliteStatement.A(3, roomNotificationData.id);
        String appUrl = roomNotificationData.appUrl;
        if (appUrl == null) {
            sqliteStatement.S(4);
        } else {
            sqliteStatement.k(4, appUrl);
        }
        // The field is named urlWeb, yet it fills the web_Url column at position 5.
        String urlWeb = roomNotificationData.urlWeb;
        if (urlWeb == null) {
            sqliteStatement.S(5);
        } else {
            sqliteStatement.k(5, urlWeb);
        }
        // Stored as 1 or 0, so isRead true binds 1; getAll reads any non-zero value as true.
        sqliteStatement.A(6, roomNotificationData.isRead ? 1L : 0L);
        String appTextEn = roomNotificationData.appTextEn;
        if (appTextEn == null) {
            sqliteStatement.S(7);
        } else {
            sqliteStatement.k(7, appTextEn);
        }
        String appTextRu = roomNotificationData.appTextRu;
        if (appTextRu == null) {
            sqliteStatement.S(8);
        } else {
            sqliteStatement.k(8, appTextRu);
        }
        String contentEn = roomNotificationData.contentEn;
        if (contentEn == null) {
            sqliteStatement.S(9);
        } else {
            sqliteStatement.k(9, contentEn);
        }
        String contentRu = roomNotificationData.contentRu;
        if (contentRu == null) {
            sqliteStatement.S(10);
        } else {
            sqliteStatement.k(10, contentRu);
        }
        String nameEn = roomNotificationData.nameEn;
        if (nameEn == null) {
            sqliteStatement.S(11);
        } else {
            sqliteStatement.k(11, nameEn);
        }
        String nameRu = roomNotificationData.nameRu;
        if (nameRu == null) {
            sqliteStatement.S(12);
        } else {
            sqliteStatement.k(12, nameRu);
        }
        String webTextEn = roomNotificationData.webTextEn;
        if (webTextEn == null) {
            sqliteStatement.S(13);
        } else {
            sqliteStatement.k(13, webTextEn);
        }
        String webTextRu = roomNotificationData.webTextRu;
        if (webTextRu == null) {
            sqliteStatement.S(14);
        } else {
            sqliteStatement.k(14, webTextRu);
        }
        // shortContentRu takes position 15 and shortContentEn takes 16, the reverse of the
        // EN-then-RU order used for the other pairs. Moving one without the other would swap the
        // two languages.
        String shortContentRu = roomNotificationData.shortContentRu;
        if (shortContentRu == null) {
            sqliteStatement.S(15);
        } else {
            sqliteStatement.k(15, shortContentRu);
        }
        String shortContentEn = roomNotificationData.shortContentEn;
        if (shortContentEn == null) {
            sqliteStatement.S(16);
        } else {
            sqliteStatement.k(16, shortContentEn);
        }
    }

    public NotificationInsertAdapter(e5.r_2 databaseBase, int kind) {
        super(databaseBase, kind);
    }
}
