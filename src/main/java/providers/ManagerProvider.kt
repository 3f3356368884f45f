package providers

import com.google.android.play.core.splitinstall.SplitInstallManager

/** The app's one split-install manager, made by the main screen's start-up (OnCreateSetupCoroutine). */
object ManagerProvider {
    @JvmField
    var instance: SplitInstallManager? = null
}
