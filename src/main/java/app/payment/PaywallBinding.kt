package app.payment

/** The paywall's binding, as its card-row handler casts the screen's binding. */
typealias PaywallBinding = databinding.ActivityPaywallBinding
