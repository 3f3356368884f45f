/*
 * Runs the fragment listener's action, doing nothing if either the listener or its action is null.
 */
package app.payment

class TryAgainClickCoroutine(
    private val viewModel: NoInternetConnectionFragment,
) {

    suspend operator fun invoke() {
        viewModel.listener?.action?.invoke()
    }

}
