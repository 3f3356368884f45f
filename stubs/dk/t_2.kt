// Stand-in for an R8-shortened name: dk.t_2 is kotlinx.coroutines.channels.ProducerScope (a callbackFlow's
// SendChannel), as FailureListenerAdapter holds it; v(e) is trySend(e).
package dk

import kotlinx.coroutines.channels.SendChannel

class t_2<E>(private val channel: SendChannel<E>) {
    fun v(element: E) {
        channel.trySend(element)
    }
}
