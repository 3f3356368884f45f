package features

import android.content.Context
import android.util.Log
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import providers.ManagerProvider

/**
 * The main screen's split-install holder (the ru/en language packs): the Play manager the start-up
 * made (ManagerProvider) and the listener registered on it while the screen lives. onDestroy names
 * the two manager and callback.
 */
class DynamicUtils(context: Context) {
    val splitInstallManager: SplitInstallManager = ManagerProvider.instance ?: lf.c_2(context)

    /** Logs each state of the language install (status and the languages asked for). */
    val listener = SplitInstallStateUpdatedListener { state ->
        Log.d("DynamicUtils", "split install ${state.sessionId()} status ${state.status()} ${state.languages()}")
    }

    /** The id of the install session started last (InstallSuccessHandler), 0 before any. */
    var sessionId = 0

    val manager: DynamicUtils get() = this
    val callback: SplitInstallStateUpdatedListener get() = listener

    fun unregister(listener: SplitInstallStateUpdatedListener) = splitInstallManager.unregisterListener(listener)
}
