package app.handlers

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import app.vpn.AppSettings
import databinding.ActivityPaywallBinding
import ru.nortebex.app.activities.ActivityPaywall

// The names updateCardView (the paywall's pay button and payment-method row) calls.

/** The pay button. */
val ActivityPaywallBinding.l: TextView get() = buttonPaymentMethod

/** The chosen card's icon. */
val ActivityPaywallBinding.d: ImageView get() = paymentMethodIcon

/** The chosen card's text. */
val ActivityPaywallBinding.i: TextView get() = paymentMethodText

/** The tariff with free days is chosen (the card is charged 1). */
val ActivityPaywall.isDiscountApplied: Boolean get() = discountApplied

/** Loads the drawables of the card row. */
class IconLoader(private val context: Context) {
    fun load(@DrawableRes res: Int): Drawable = AppCompatResources.getDrawable(context, res)!!
}

val ActivityPaywall.iconLoader: IconLoader get() = IconLoader(this)

fun ActivityPaywall.loadAppSettings(): AppSettings = settingsUtils.readSettings()

/** The launcher PaywallUrlHandler opens the payment page with; its result comes back as the web view's (paymentLauncher). */
val ActivityPaywall.securePromo: androidx.activity.result.ActivityResultLauncher<android.content.Intent> get() = paymentLauncher
