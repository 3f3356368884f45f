package features

import com.google.android.gms.tasks.OnSuccessListener

/** The language install was started: its session id is kept. */
class InstallSuccessHandler(private val dynamic: DynamicUtils) : OnSuccessListener<Int> {
    override fun onSuccess(sessionId: Int) {
        dynamic.sessionId = sessionId
    }
}
