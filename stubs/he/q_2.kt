// Stand-in for an R8-shortened name: he.q_2 is the Runnable inside FirebaseMessaging.getToken(); b and h are its private iid and initExecutor.
package he

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.messaging.FirebaseMessaging
import java.util.concurrent.Executor

class q_2(
    private val messaging: FirebaseMessaging,
    private val source: TaskCompletionSource<String>
) : Runnable {
    /**
     * The library's runnable blocks for the token; this one calls getToken and sets the source
     * from its listeners.
     */
    override fun run() {
        messaging.token
            .addOnSuccessListener { source.setResult(it) }
            .addOnFailureListener { source.setException(it) }
    }
}

private fun <T> FirebaseMessaging.privateField(name: String): T {
    val field = FirebaseMessaging::class.java.getDeclaredField(name)
    field.isAccessible = true
    @Suppress("UNCHECKED_CAST")
    return field.get(this) as T
}

val FirebaseMessaging.b: FirebaseInstanceIdInternal?
    get() = privateField("iid")

val FirebaseMessaging.h: Executor
    get() = privateField("initExecutor")

fun FirebaseInstanceIdInternal.a(): Task<String> = tokenTask
