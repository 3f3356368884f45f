/*
 * Injection contract: a component fills the fields of an InjectComposeActivity.
 */
package app.base;

public interface FragmentInjector {
   void injectFragment(InjectComposeActivity activity);
}
