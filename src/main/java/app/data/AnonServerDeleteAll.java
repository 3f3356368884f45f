/*
 * Supplies the SQL that empties anon_servers for AnonServerDaoImpl.removeAll.
 */
package app.data;

public final class AnonServerDeleteAll extends e5.v_2 {
    public AnonServerDeleteAll(e5.r_2 varDeleteAll) {
        super(varDeleteAll);
    }

    @Override
    public String c() {
        return "DELETE FROM anon_servers";
    }
}
