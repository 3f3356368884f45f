package ru.nortebex.app.activities

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The sort menu's save step as the shared click listeners hand it over: stores the screen's current
 * sortType as vpnSortCondition, as the menu's own click listeners do inline.
 */
class SortSettingsApplier(private val activity: ActivityAllServers) : Runnable {
    override fun run() {
        activity.settingsUtils.applySettings { vpnSortCondition = activity.sortType.value }
    }
}

/** The second listener's name for the same save step. */
typealias SortSettingsApplierCopy = SortSettingsApplier

/** Runs the save step off the click, in the screen's lifecycle scope. */
fun ActivityAllServers.runAction(action: Runnable) {
    lifecycleScope.launch { action.run() }
}

/** applySortSettings is runAction under the name ClickActionListener calls. */
fun ActivityAllServers.applySortSettings(action: Runnable) = runAction(action)
