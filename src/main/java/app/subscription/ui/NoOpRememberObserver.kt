/*
 * Implements q0.i0_2 with a member a() that does nothing and returns Unit.
 */
package app.subscription.ui

internal class NoOpRememberObserver : q0.i0_2 {
    override fun a() = Unit
}
