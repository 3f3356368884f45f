package app.listeners

/** The promo code listener (PromocodeBlock's) under the name the renewal's callback implements. */
typealias InputListener = listeners.OnPromocodeEnteredListener
