/*
 * Acts as a disposable-effect body: when the effect starts, it calls setStatusBarColor on the
 * stored controller with enabled's current value and returns a NoOpCallback2 as the effect result.
 * enabled is read only at that moment.
 */
package ru.nortebex.app.activities

import androidx.compose.runtime.DisposableEffectResult
import j1.*
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import app.handlers.NoOpCallback2

internal class ThemeEffectDisposable(
  statusBarController: com.google.accompanist.systemuicontroller.SystemUiController,
  private val enabled: State<Boolean>
) : (DisposableEffectScope) -> DisposableEffectResult {
  private val statusBarController: t9.b_2 = statusBarController

  override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
    statusBarController.setStatusBarColor(j1.k0_2.h, enabled.value)
    return NoOpCallback2()
  }
}
