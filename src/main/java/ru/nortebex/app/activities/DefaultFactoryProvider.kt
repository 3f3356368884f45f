/*
 * Function0 that returns the activity's default ViewModel provider factory on each call.
 */
package ru.nortebex.app.activities

import androidx.activity.ComponentActivity

class DefaultFactoryProvider(private val activity: ComponentActivity) : Function0<Any?> {
  override fun invoke(): Any? = activity.defaultViewModelProviderFactory
}
