/*
 * Closes itself right after the base onCreate, so it shows no screen.
 */
package ru.nortebex.app.activities

import android.os.Bundle
import app.base.InjectComposeActivity

class ActivitySupportSettings : InjectComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        finish()

        }

}
