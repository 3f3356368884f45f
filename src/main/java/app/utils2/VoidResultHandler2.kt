/*
 * A no-op success callback that accepts the Void result and discards it.
 */
package app.utils2

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class VoidResultHandler2(arity: Int) : Lambda<Unit>(arity), Function1<Void?, Unit> {
    override fun invoke(p1: Void?) {}
}
