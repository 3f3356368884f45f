/*
 * Supplies the SQL that removes every row from user_servers for UserServerDaoImpl.deleteAll.
 */
package app.data;

public final class UserServerDeleteAll extends e5.v_2 {
    public UserServerDeleteAll(e5.r_2 varDeleteAll) {
        super(varDeleteAll);
    }

    @Override
    public String c() {
        return "DELETE FROM user_servers";
    }
}
