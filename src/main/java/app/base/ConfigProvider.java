/*
 * Injection contract: a component fills the fields of a VpnBaseActivity.
 */
package app.base;

public interface ConfigProvider {
   void injectService(VpnBaseActivity vpnBaseActivity);
}
