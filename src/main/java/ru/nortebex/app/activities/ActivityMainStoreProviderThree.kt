/*
 * Function object that returns the activity's ViewModelStore, typed as Any.
 */
package ru.nortebex.app.activities

import androidx.activity.ComponentActivity

class ActivityMainStoreProviderThree(val p: ComponentActivity) : () -> Any {
    override fun invoke(): Any {
        return p.viewModelStore
    }
}
