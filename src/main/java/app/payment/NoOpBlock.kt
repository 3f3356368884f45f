/*
 * A shared function object that ignores its argument and returns Unit.
 */
package app.payment

class NoOpBlock : Function1<w6.h_2.a_2, Any?> {
    override fun invoke(it: w6.h_2.a_2): Any = Unit
    companion object {
        val NO_OP = NoOpBlock()
    }
}
