package app.payment2

import androidx.lifecycle.MutableLiveData
import app.model.SubscriptionStatus

/** Where the active subscription's status is published: the screens observe [paymentState]. */
object PaymentState {
    val subscriptionState = Publisher(paymentState)

    class Publisher<T>(val liveData: MutableLiveData<T>) {
        // Posted, as the status is found on a background dispatcher.
        fun post(value: T) = liveData.postValue(value)
    }
}
