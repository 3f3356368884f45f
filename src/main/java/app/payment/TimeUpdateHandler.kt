/*
 * Forwards each time value to the listener that holder returns at call time.
 */
package app.payment

class TimeUpdateHandler(private val holder:CallbackProvider): Function1<Long,Unit> {

    override fun invoke(time: Long) {
        holder.getSizeListener().invoke(time)
    }
}
