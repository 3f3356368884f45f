/*
 * Shared do-nothing Boolean callback, reached through one companion instance.
 */
package app.models.coroutines

internal class BooleanNoOp : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {}

    companion object {
        internal val instance = BooleanNoOp()
    }
}
