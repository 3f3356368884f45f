/*
 * Shared do-nothing callback, the default create action for CreateAccountDialog.
 */
package dialogs

object NoOpAction : () -> Unit {
  override fun invoke() {}
}
