/*
 * Builds payment parameters on the IO dispatcher from the add-card dialog title. If that yields
 * parameters, it runs the tokenize job on the main dispatcher with a context that uses the saved
 * locale.
 */
package app.handlers

import app.payments.GenerateUniqID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityPaymentMethod
import ru.evsania.api_module.utils.LocalizedContext
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters

class StartPayCoroutine(
    private val activity: ActivityPaymentMethod,
) {
    suspend fun invoke() {
        val string = activity.getString(R.string.add_card_dialog_title)
        val parameters = withContext(
            Dispatchers.IO,
            GenerateUniqID(1.0, activity, string, "")
        ) as
        PaymentParameters?
        if (parameters == null) return
        // The tokenize job is given a context that carries the saved locale.
        val localizedContext = LocalizedContext.forSavedLocale(activity)
        val tokenizeJob = Dispatchers.Main
        withContext(tokenizeJob, PaymentMethodTokenizeJob(localizedContext, parameters, activity))
    }
}
