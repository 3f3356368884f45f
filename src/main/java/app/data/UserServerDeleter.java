/*
 * Binds an account's long id as the only argument of a delete that removes the matching
 * user_servers row.
 */
package app.data;

import app.dto.UserAccount2;

public final class UserServerDeleter extends e5.i_2 {
    public UserServerDeleter(e5.r_2 database, int i) {
        super(database, i);
    }

    @Override
    public String c() {
        return "DELETE FROM `user_servers` WHERE `id` = ?";
    }

    @Override
    public void e(final j5.f_2 stmt, final Object o) {
        final UserAccount2 value = (UserAccount2) o;
        stmt.A(1, value.id);

    }
}
