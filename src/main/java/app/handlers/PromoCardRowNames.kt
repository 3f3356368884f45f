package app.handlers

import androidx.viewbinding.ViewBinding
import app.vpn.AppSettings
import ru.nortebex.app.activities.ActivityPromoCode

// The names the promo code screen's card row handlers (PromoCardUpdateCoroutine, CardImageUpdater) call.

val ActivityPromoCode.iconLoader: IconLoader get() = IconLoader(this)

fun ActivityPromoCode.readSettings(): AppSettings = settingsUtils.readSettings()

/** The screen's binding as the type the caller names. */
@Suppress("UNCHECKED_CAST")
fun <T : ViewBinding> ActivityPromoCode.getBinding(): T = binding as T
