/*
 * Function object that returns the activity's default ViewModel creation extras, typed as Any.
 */
package ru.nortebex.app.activities

import androidx.activity.ComponentActivity

class ActivityMainExtrasProviderTwo(val p: ComponentActivity) : () -> Any {
    override fun invoke(): Any {
        return p.defaultViewModelCreationExtras
    }
}
