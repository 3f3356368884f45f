/*
 * Injection contract: a component fills an ErrorLoggingActivity. HiltFragment casts itself to that
 * type before calling it.
 */
package app.base;

public interface FragmentLifecycleInjector {
    void injectFragment(ErrorLoggingActivity activity);
}
