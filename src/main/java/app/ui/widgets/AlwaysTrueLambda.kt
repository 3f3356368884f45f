/*
 * A stateless singleton function whose every invocation returns true.
 */
package app.ui.widgets

object AlwaysTrueLambda: () -> Boolean {
    override fun invoke(): Boolean {
        return true
    }
}
