/*
 * Builds one NavigationBarItem per entry in tabs and marks an item selected when the selected
 * tab's index equals its list position. Each item gets a remembered SelectTabAction as its click
 * handler, NavigationItemContent as its icon, NavigationLabelContent as its label, and colours
 * from the AppColors getters plus a fixed indicator colour.
 */
package ru.nortebex.app.activities

import lowered.composed
import androidx.compose.foundation.layout.RowScope
import j1.*
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.navigation.NavigationTab
import app.theme.AppColors

internal class NavigationBarContent(
  private val tabs: List<Pair<Pair<Int?, ImageVector>, Int>>,
  private val selectedTab: MutableState<NavigationTab>,
  private val colors: AppColors,
  private val count: State<Int>
) : (RowScope, Composer, Int) -> Unit {
  override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
    var changed = changed
    // When bits 1 to 3 of changed carry no information, the row scope is compared here, and 4
    // marks it changed while 2 marks it unchanged.
    if (changed and 14 == 0) changed = changed or if (composer.changed(rowScope)) 4 else 2
    // For example, changed 16 with an unchanged scope becomes 18, and 18 and 91 xor 18 is 0, so it
    // can skip; a changed scope gives 20, which masks to 16, so it recomposes.
    if ((changed and 91 xor 18) == 0 && composer.skipping) composer.skipToGroupEnd() else
      for (index in tabs.indices) {
        val icon = tabs[index].first
        val label = tabs[index].second
        val selected = selectedTab.value.index == index
        composer.startReplaceableGroup(-1717951367)
        // The non-short-circuit or makes both changed() calls run every time, and the action is
        // rebuilt if either the state object or the index differs.
        val invalid = composer.changed(selectedTab) or composer.changed(index)
        var rememberedValue = composer.rememberedValue()
        if (invalid || rememberedValue === Composer.Empty) {
          rememberedValue = SelectTabAction(index, selectedTab)
          composer.updateRememberedValue(rememberedValue)
        }
        composer.endReplaceableGroup()
        val iconContent: @androidx.compose.runtime.Composable () -> Unit = y0.b_2.b(composer, 1948637476, NavigationItemContent(index, tabs, icon, count))
        val labelContent: @androidx.compose.runtime.Composable () -> Unit = y0.b_2.b(composer, 512024807, NavigationLabelContent(label))
        val selectedIcon = colors.selectedIcon()
        val selectedText = colors.selectedText()
        val unselectedIcon = colors.unselectedIcon()
        val unselectedText = colors.unselectedText()
        val indicator = Color(4289387743)
        composer.startReplaceableGroup(-1618564327)
        val disabled = j1.k0_2.i
        // The disabled icon and text colours share one value.
        val itemColors = NavigationBarItemColors(
          selectedIcon,
          selectedText,
          indicator,
          unselectedIcon,
          unselectedText,
          disabled,
          disabled
        )
        composer.endReplaceableGroup()
        composed(composer) { rowScope.NavigationBarItem(
          selected = selected,
          onClick = rememberedValue as () -> Unit,
          icon = iconContent,
          label = labelContent,
          colors = itemColors
        ) }
      }
  }
}
