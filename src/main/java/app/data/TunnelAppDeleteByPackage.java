/*
 * Supplies the delete used by TunnelAppDaoImpl.deleteById; its one placeholder takes a package
 * name.
 */
package app.data;

public final class TunnelAppDeleteByPackage extends e5.v_2 {
    public TunnelAppDeleteByPackage(e5.r_2 varDeleteByPackage) {
        super(varDeleteByPackage);
    }

    @Override
    public String c() {
        return "DELETE FROM tunnel_apps WHERE packageName = ?";
    }
}
