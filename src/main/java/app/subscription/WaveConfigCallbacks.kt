/*
 * Both callbacks have empty bodies, so configuration changes and low-memory events are ignored.
 */
package app.subscription

import android.content.ComponentCallbacks
import android.content.res.Configuration

internal class WaveConfigCallbacks : ComponentCallbacks {

    override fun onConfigurationChanged(config: Configuration) {
    }

    override fun onLowMemory() {
    }
}
