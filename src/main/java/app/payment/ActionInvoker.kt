/*
 * Runs one of three screen actions as a no-argument callback. The constructor pairs an untyped
 * source with a kind code, and invoke casts the source to the type that kind expects. A mismatched
 * pair therefore fails with ClassCastException only when the callback fires, not when it is built.
 */
package app.payment

import android.content.Intent
import androidx.core.content.ContextCompat
import java.io.Serializable
import ru.nortebex.app.R
import ru.evtatia.sdk.kassa.payments.contract.SavePaymentMethodInfoActivity
import ru.evtatia.sdk.kassa.payments.contract.j_2
import ru.evtatia.sdk.kassa.payments.payment.sbp.e_2

/**
 * Выполняет одно из действий платёжных экранов,
 * выбранное по kind
 */
internal class ActionInvoker(
    private val source: Any,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Kind 0 only forwards to the callback the provider returns at the moment of the call,
            // not one captured at construction.
            0 -> (source as CallbackProvider).getFinishedCallback().invoke()
            1 -> {
                val fragment = source as j_2
                val context = fragment.requireContext()
                val intent = Intent(fragment.requireContext(), SavePaymentMethodInfoActivity::class.java)
                // The title and message go in as Int string resource ids rather than resolved
                // text.
                intent.putExtra(
                    "ru.yoo.money.android.extra.SAVE_PAYMENT_INFO_TITLE",
                    R.string.ym_safe_payments_agreement_title
                )
                intent.putExtra(
                    "ru.yoo.money.android.extra.SAVE_PAYMENT_INFO_TEXT",
                    R.string.ym_safe_payments_agreement_message
                )
                intent.putExtra("ru.yoo.money.android.extra.ADDITIONAL_TEXT_RES", null as Serializable?)
                ContextCompat.startActivity(context, intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null)
            }
            else -> {
                // Any kind other than 0 or 1, including negative values, lands in this branch.
                val paymentFragment = source as e_2
                paymentFragment.k.setDisplayedChild(
                    paymentFragment.k
                        .indexOfChild(paymentFragment.l)
                )
            }
        }
    }
}
