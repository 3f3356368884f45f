/*
 * Implementation of q0.i0_2 whose single override, a(), does nothing.
 */
package app.handlers

class NoOpCallback2 : q0.i0_2 {
    override fun a() {
        // no-op
    }
}
