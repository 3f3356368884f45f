/*
 * A second shared click listener in which the action number picks a branch and target is cast to
 * that branch's screen type. Branches call a() on the hosting RedirectActivity, set the agreement
 * button state, hide server-list menus, start phone linking or confirmation, or create an account.
 * Actions 5 and above pass the click to a static helper.
 */
package app.payment

import android.content.Intent
import android.view.View
import ru.nortebex.app.activities.ActivityAllServers
import ru.nortebex.app.activities.ActivityProfileInfo
import ru.nortebex.app.compose.auth.ActivityAuth
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssueFragment
import ru.evtatia.sdk.auth.nickname.NicknameFragment
import spay.sdk.RedirectActivity
import app.utils2.MetricsReporter
import app.device.AppState
import dialogs.CreateAccountDialog
import strings.StringUtils

class ViewClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // action выбирает, какой обработчик нажатия выполнить для target
        when (action) {
            0 -> {
                val target = target as RetryWithoutBnplBottomSheet
                val presenter = target.viewModel as RedirectErrorState
                (target.requireActivity() as RedirectActivity).a()
            }
            1 -> {
                val target = target as AgreementBottomSheetFragment
                val viewModel = target.viewModel as AgreementBottomSheetViewModel
                viewModel.buttonState.value = ValueHolder(true)
            }
            2 -> (target as ActivityAllServers).hideMenus()
            3 -> {
                val target = target as ActivityProfileInfo
                val sessionHolder = AppState.sessionHolder
                // No session or a blank phone starts the add-phone flow and returns; for example,
                // an empty phone reports the click event and opens ActivityAuth with only
                // CALLED_TO_ADD_PHONE.
                if (StringUtils.isBlank(sessionHolder?.getAccountPhone() ?: "")) {
                    MetricsReporter.reportClickEvent("Инициализация добавления номера телефона как второго способа авторизации")
                    val intent = Intent(target, ActivityAuth::class.java)
                    intent.putExtra("CALLED_TO_ADD_PHONE", true)
                    target.startActivity(intent)
                    return
                }
                val sessionHolder2 = AppState.sessionHolder
                // Past this point the phone is non-blank; nothing happens when the session is gone
                // or the phone is already confirmed.
                if (sessionHolder2 == null || sessionHolder2.isAccountPhoneConfirmed()) {
                    return
                }
                // A non-blank, unconfirmed phone opens ActivityAuth in confirm mode with the
                // current phone attached.
                val intent2 = Intent(target, ActivityAuth::class.java)
                intent2.putExtra("CALLED_TO_ADD_PHONE", true)
                intent2.putExtra("CALLED_TO_CONFIRM_PHONE_CODE", true)
                val sessionHolder3 = AppState.sessionHolder
                intent2.putExtra("CALLED_TO_CONFIRM_PHONE_CODE_PHONE", sessionHolder3?.getAccountPhone())
                target.startActivity(intent2)
            }
            4 -> {
                val target = target as CreateAccountDialog
                // The create callback runs before dismiss, while the dialog is still attached.
                target.onClickCreateNewAccount()
                target.dismiss()
            }
            // Actions 5 and 6 hand the view to static helpers; any action above 6 or below 0
            // reaches the last branch.
            5 -> AuxTokenIssueFragment.c(target as AuxTokenIssueFragment, view)
            6 -> NicknameFragment.b(target as NicknameFragment, view)
            else -> ru.evtatia.sdk.gui.widget.c_2.c(target as ru.evtatia.sdk.gui.widget.c_2, view)
        }
    }
}
