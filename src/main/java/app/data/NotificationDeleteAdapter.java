/*
 * Binds a RoomNotificationData's id as the single parameter of a delete on notifications; no other
 * field affects which row goes.
 */
package app.data;

import app.dto.RoomNotificationData;

public final class NotificationDeleteAdapter extends e5.i_2 {
    @Override
    public final String c() {
        return "DELETE FROM `notifications` WHERE `id` = ?";
    }

    @Override
    public final void e(j5.f_2 sqliteStatement, Object obj) {
        sqliteStatement.A(1, ((RoomNotificationData) obj).id);
    }

    public NotificationDeleteAdapter(e5.r_2 databaseBase, int kind) {
        super(databaseBase, kind);
    }
}
