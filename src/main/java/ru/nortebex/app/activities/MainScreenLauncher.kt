/*
 * Bundles the drawer, selection, search and pending-text states with a scope and the activity into
 * a no-argument function that passes them, in that order, to
 * ActivityMain.ScreenLauncher.launchEffect.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.nortebex.app.activities

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class MainScreenLauncher(
  private val drawerState: o0.a4_2,
  private val selectedState: q0.i1_2,
  private val searchQuery: MutableState<String>,
  private val pendingText: MutableState<String>,
  private val scope: CoroutineScope,
  private val activity: ActivityMain
) : () -> Unit {
  override fun invoke() {
    ActivityMain.ScreenLauncher.launchEffect(drawerState, selectedState, searchQuery, pendingText, scope, activity)
  }
}
