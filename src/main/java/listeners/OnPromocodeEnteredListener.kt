package listeners

/** Told the promo code typed into a PromocodeBlock. */
fun interface OnPromocodeEnteredListener {
    fun onInput(code: String)
}
