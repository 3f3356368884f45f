/*
 * One result callback serves two screens, and kind chooses which. With kind 0 the result is read
 * as an ActivityResult from the payment checkout and the tokenized card is added. Any other value
 * reads it as a nullable Uri and hands it to the chat model as an attachment. The activity and the
 * result must match kind, or the casts throw ClassCastException.
 */
package app.handlers

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.o_2
import androidx.lifecycle.viewModelScope
import app.base.InjectActivity
import app.models.coroutines.cardAddJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.nortebex.app.activities.ActivityPaymentMethod
import ru.nortebex.app.compose.ActivityChatNew
import ru.evtatia.sdk.kassa.payments.Checkout

// Handler for activity results in ActivityPaymentMethod (payment card result) and ActivityChatNew (picked Uri)
internal class ActivityResultHandler2(private val activity: InjectActivity, private val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                // ActivityPaymentMethod version
                val paymentActivity = activity as ActivityPaymentMethod
                val activityResult = result as ActivityResult
                // Cancelled or failed results are ignored and no card is added.
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    // Get payment token from result data
                    val intentData = activityResult.data!!
                    val tokenResult = Checkout.createTokenizationResult(intentData)
                    val cardToken = tokenResult.paymentToken

                    val paymentModel = paymentActivity.paymentModel
                    val callback = PaymentMethodResultHandler(paymentActivity)
                    val addCard: suspend CoroutineScope.() -> Unit = { cardAddJob(paymentModel, 1.0, null, cardToken, true, callback) }
                    // The card addition runs in the payment model's viewModelScope rather than the
                    // activity's, and PaymentMethodResultHandler receives its outcome.
                    paymentModel.viewModelScope.launch(block = addCard)
                }
            }
            else -> {
                // ActivityChatNew version
                val chatActivity = activity as ActivityChatNew
                // The Uri may be null and is passed on unchanged.
                val uri = result as Uri?
                chatActivity.chatModel.addAttachments(chatActivity, o_2.t(uri), false)
            }
        }
    }
}
