/*
 * Writes a RoomFirebaseLogInfo into firebase_logs, replacing any row whose key conflicts.
 */
package app.data;

import app.dto.RoomFirebaseLogInfo;

public final class FirebaseLogInserter extends e5.i_2 {
    public FirebaseLogInserter(e5.r_2 database, int i) {
        super(database, i);
    }

    @Override
    public String c() {
        // nullif turns a sentTime of 0 into NULL for the id column; any other value, such as 5, is
        // stored as given.
        return "INSERT OR REPLACE INTO `firebase_logs` (`userId`,`logType`,`id`) VALUES (?,?,nullif(?, 0))";
    }

    @Override
    public void e(final j5.f_2 stmt, final Object o) {
        final RoomFirebaseLogInfo value = (RoomFirebaseLogInfo) o;
        stmt.A(1, value.userId);
        stmt.A(2, (long) value.logType);
        stmt.A(3, value.sentTime);

    }
}
