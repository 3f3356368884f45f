package app.ui.binding

/** The promo code screen's binding under the name its card handlers use (PromoCardUpdateJob, CardImageUpdater). */
typealias PromoCodeBinding = databinding.ActivityPromoCodeBinding
