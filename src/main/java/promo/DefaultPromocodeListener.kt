package promo

import listeners.OnPromocodeEnteredListener

/** The listener a PromocodeBlock has until its screen sets one: a typed code goes nowhere. */
class DefaultPromocodeListener : OnPromocodeEnteredListener {
    override fun onInput(code: String) {}
}
