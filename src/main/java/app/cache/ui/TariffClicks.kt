package app.cache.ui

// The tariff items' clicks by the names they build them under (same arguments, same order).

/** The plans button: the paywall, or sign-in first (SubscribeClickAction). */
typealias ShowTariffsClick = SubscribeClickAction

/** The "select plan" text of the expired-subscription item (SubscribeClickAction). */
typealias SelectTariffClick = SubscribeClickAction

/** The promo-code row (PromoCodeClickAction). */
typealias PromocodeClick = PromoCodeClickAction
