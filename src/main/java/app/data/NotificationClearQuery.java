/*
 * Holds the SQL that empties notifications; NotificationDao.clear runs it with no bound arguments.
 */
package app.data;

public final class NotificationClearQuery extends e5.v_2 {
    @Override
    public final String c() {
        return "DELETE FROM notifications";
    }

    public NotificationClearQuery(e5.r_2 databaseBase) {
        super(databaseBase);
    }
}
