/*
 * Supplies the SQL that removes every row from tunnel_apps.
 */
package app.data;

public final class TunnelAppDeleteAll extends e5.v_2 {
    public TunnelAppDeleteAll(e5.r_2 varDeleteAll) {
        super(varDeleteAll);
    }

    @Override
    public String c() {
        return "DELETE FROM tunnel_apps";
    }
}
