/*
 * Injection contract: a component fills the fields of an InjectActivity.
 */
package app.base;

public interface ActivityInjector {
   void injectActivity(InjectActivity activity);
}
