/*
 * Routes a click to one of five actions picked by clickType, casting the stored target to the type
 * that action needs. Type 0 runs the view model's onActionClick in a coroutine on its
 * viewModelScope. Type 1 logs a fixed message through MetricsReporter and finishes the activity.
 * Types 2 and 3, and any other value, hand the target and the clicked view to static handlers on
 * the auth fragments.
 */
package app.payment

import android.view.View
import androidx.lifecycle.viewModelScope
import app.utils2.MetricsReporter
import kotlinx.coroutines.launch
import ru.nortebex.app.activities.ActivitySuccesfulAuth
import ru.evtatia.sdk.auth.email.confirm.EmailConfirmFragment
import ru.evtatia.sdk.auth.passport.PassportProfileFragment
import ru.evtatia.sdk.auth.phone.select.PhoneSelectFragment

class ClickListener(private val target: Any, private val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                // A target of the wrong type for its clickType throws ClassCastException here, and
                // the same holds in every other branch.
                val fragment = target as ActionBottomSheetFragment
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch(bk.v0_2.c) {
                    viewModel.onActionClick()
                }
            }
            1 -> {
                val activity = target as ActivitySuccesfulAuth
                MetricsReporter.log("\u0418\u043d\u0438\u0446\u0438\u0430\u0446\u0438\u044f \u043f\u0435\u0440\u0435\u0445\u043e\u0434\u0430 \u043d\u0430 \u0413\u043b\u0430\u0432\u043d\u044b\u0439 \u044d\u043a\u0440\u0430\u043d / \u041f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043a VPN")
                activity.finish()
            }
            2 -> ru.evtatia.sdk.auth.email.confirm.EmailConfirmFragment.b(
                target as EmailConfirmFragment,
                v
            )
            3 -> ru.evtatia.sdk.auth.passport.PassportProfileFragment.c(
                target as PassportProfileFragment, v
            )
            else -> ru.evtatia.sdk.auth.phone.select.PhoneSelectFragment.c(
                target as PhoneSelectFragment, v
            )
        }
    }
}
