/*
 * Hosts the tunnel screen in Compose. Before super.onCreate it lets the window draw behind the
 * system bars, and below Android 11 it also makes the status and navigation bars translucent. It
 * then sets TunnelScreenContent, wrapped in toColoredDarkLight, as the content.
 */
package ru.nortebex.app.activities

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.core.view.WindowCompat
import app.base.InjectComposeActivity
import app.logging.ErrorLogger
import theme.toColoredDarkLight

class ActivityTunnelConfig : InjectComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Any failure while setting the window flags is logged with shouldPrint = true and not
        // rethrown, so the screen still opens.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            }
        } catch (e: Exception) {
            ErrorLogger.e(e, shouldPrint = true)
        }

        super.onCreate(savedInstanceState)

        setContent {
            toColoredDarkLight {
                TunnelScreenContent(this@ActivityTunnelConfig)()
            }
        }
    }


}
