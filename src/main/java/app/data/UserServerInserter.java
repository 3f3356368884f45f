/*
 * Writes a UserAccount2 into user_servers, replacing any row with the same id.
 */
package app.data;

import app.dto.UserAccount2;

public final class UserServerInserter extends e5.i_2 {
    public UserServerInserter(e5.r_2 database, int i) {
        super(database, i);
    }

    @Override
    public String c() {
        return "INSERT OR REPLACE INTO `user_servers` (`id`,`name`,`configData`,`email`,`password`) VALUES (?,?,?,?,?)";
    }

    @Override
    public void e(final j5.f_2 stmt, final Object o) {
        final UserAccount2 value = (UserAccount2) o;
        stmt.A(1, value.id);
        // The four text fields bind directly through k to positions 2 through 5, in the column
        // order of the INSERT.
        stmt.k(2, value.name);
        stmt.k(3, value.configData);
        stmt.k(4, value.email);
        stmt.k(5, value.password);
    }
}
