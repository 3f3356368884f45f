/*
 * A no-argument function that calls b() on the held value, and does nothing when that value is
 * null.
 */
package app.auth

import z1.*

class DisposeAction(
    private val resource: z1.c3_2?,
) : Function0<Unit> {
    override fun invoke() {
        resource?.b()
    }
}
