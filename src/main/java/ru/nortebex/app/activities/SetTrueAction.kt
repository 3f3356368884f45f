/*
 * Sets the captured Boolean state to true every time it runs.
 */
package ru.nortebex.app.activities

import androidx.compose.runtime.MutableState

class SetTrueAction(
  private val visible: MutableState<Boolean>
) : () -> Unit {
  override fun invoke() {
    visible.value = true
  }
}
