/*
 * Multiplexes clicks for several screens. kind selects the branch and fixes the type target is
 * cast to, so each kind must be paired with its matching object or the click throws
 * ClassCastException. Branches cover server sorting, sign-out confirmation, tariff deselection,
 * clearing a search bar and auth fragments' static click handlers.
 */
package app.handlers

import android.view.View
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivityAllServers
import ru.nortebex.app.activities.ActivityProfileInfo
import ru.nortebex.app.activities.ActivitySubscriptionRenewal
import ru.nortebex.app.activities.selectionView
import ru.nortebex.app.activities.tariffBlock
import ru.nortebex.app.activities.runAction
import ru.nortebex.app.activities.SortSettingsApplierCopy
import ru.nortebex.app.views.SearchAppBar
import ru.evtatia.sdk.auth.oauth.notFound.OauthNotFoundFragment
import ru.evtatia.sdk.auth.phone.enter.PhoneEnterFragment
import ru.evtatia.sdk.auth.waitConfirm.WaitConfirmationFragment
import app.utils2.MetricsReporter
import dialogs.AlertBuilder
import app.vpn.ServerSortType

class ViewClickHandler(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> with(target as ActivityAllServers) {
                hideMenus()
                // sortType is set before the sort settings are applied and before sortItems, so
                // both steps see the alphabetic order.
                sortType = ServerSortType.Alphabetic
                runAction(SortSettingsApplierCopy(target))
                sortItems()
            }

            1 -> with(target as ActivityProfileInfo) {
                MetricsReporter.reportClickEvent("Инициализация выхода из аккаунта (деавторизация)")
                // Sign-out is not done here; it runs only if the user confirms, through
                // ProfileLoadCallback on the positive button.
                AlertBuilder(target).apply {
                    setMessage(R.string.exit_from_profile)
                    setPositiveButton(R.string.exit_from_profile_confirm,
                        ProfileLoadCallback(target)
                    )
                    setNegativeButton(R.string.cancel_mes)
                }.show()
            }

            2 -> with(target as ActivitySubscriptionRenewal) {
                // selectTariffBlock(-1) is called only while the selection view is visible; a
                // click while it is hidden does nothing.
                if (binding.tariffBlock.selectionView.visibility == View.VISIBLE) {
                    selectTariffBlock(-1)
                }
            }

            3 -> with(target as SearchAppBar) {
                searchEditText.setText("")
                // The listener is told about the empty text directly, in addition to setText
                // clearing the field.
                textChangeListener.onTextChanged("")
            }

            4 -> OauthNotFoundFragment.b(target as OauthNotFoundFragment, v)

            5 -> PhoneEnterFragment.c(target as PhoneEnterFragment, v)

            else -> WaitConfirmationFragment.c(target as WaitConfirmationFragment, v)
        }
    }
}
