/*
 * One View.OnClickListener serves several screens. The action number fixed at construction picks
 * the branch, and target is cast to the screen type that branch expects, so a mismatched pair
 * throws ClassCastException on click. Branches open a bottom sheet, re-sort the server list, start
 * an auth or payment activity, or pass the click to a static helper of the target fragment.
 */
package app.payment

import android.content.Intent
import android.view.View
import app.device.AppState
import ru.nortebex.app.activities.ActivityAllServers
import ru.nortebex.app.activities.SortSettingsApplier
import ru.nortebex.app.activities.applySortSettings
import ru.nortebex.app.activities.ActivityPaymentMethod
import ru.nortebex.app.activities.ActivityProfileInfo
import ru.nortebex.app.activities.ActivitySubscriptionRenewal
import ru.nortebex.app.compose.auth.ActivityAuth
import ru.evtatia.sdk.auth.auxToken.AuxTokenIssueFragment
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterFragment
import app.vpn.ServerSortType
import strings.StringUtils

class ClickActionListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // action выбирает, какой обработчик нажатия выполнить для target
        when (action) {
            // DialogUtils dismisses any bottom sheets already in the parent fragment manager
            // before showing the order sheet.
            0 -> DialogUtils.showBottomSheet(
                OrderBottomSheetDialogFragment(),
                (target as RetryWithoutBnplBottomSheet).parentFragmentManager,
                "OrderBottomSheetFragment"
            )
            1 -> {
                val target = target as ActivityAllServers
                target.hideMenus()
                target.sortType = ServerSortType.Speed
                target.applySortSettings(SortSettingsApplier(target))
                target.sortItems()
            }
            2 -> {
                val target = target as ActivityProfileInfo
                val sessionHolder = AppState.sessionHolder
                // A missing session or a null email counts as an empty string, so it also opens
                // the add-email flow; a non-blank email does nothing.
                if (StringUtils.isBlank(sessionHolder?.getAccountEmail() ?: "")) {
                    val intent = Intent(target, ActivityAuth::class.java)
                    intent.putExtra("CALLED_TO_ADD_EMAIL", true)
                    target.startActivity(intent)
                }
            }
            3 -> {
                val target = target as ActivitySubscriptionRenewal
                val intent = Intent(target, ActivityPaymentMethod::class.java)
                intent.putExtra("CALLED_TO_RESULT", true)
                target.paywallLauncher.launch(intent, null)
            }
            // Any action other than 0 to 4 falls to the last branch and is treated as a
            // PhoneEnterFragment click.
            4 -> AuxTokenIssueFragment.b(target as AuxTokenIssueFragment, view)
            else -> PhoneEnterFragment.f(target as PhoneEnterFragment, view)
        }
    }
}
