// Stand-in for an R8-shortened name: tc.x0_2 is FirebaseMessaging's subscribe-to-topic continuation; j is its topics-subscriber task.
package tc

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging

class x0_2(private val topic: String) : SuccessContinuation<FirebaseMessaging, Void> {
    override fun then(messaging: FirebaseMessaging): Task<Void> = messaging.subscribeToTopic(topic)
}

/** The real topicsSubscriberTask is package-private; x0_2 hands the instance on to subscribeToTopic. */
val FirebaseMessaging.j: Task<FirebaseMessaging>
    get() = Tasks.forResult(this)
