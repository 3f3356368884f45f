/*
 * Sets the selected tab to the NavigationTab entry whose index equals tabIndex, or to Home when no
 * entry has that index.
 */
package ru.nortebex.app.activities

import androidx.compose.runtime.MutableState
import app.navigation.NavigationTab

class SelectTabAction(
  private val tabIndex: Int,
  private val selectedTab: MutableState<NavigationTab>
) : () -> Unit {
  override fun invoke() {
    selectedTab.value = NavigationTab.entries.firstOrNull { it.index == tabIndex } ?: NavigationTab.Home
  }
}
