package app.handlers

import android.graphics.drawable.Drawable
import app.model.CardData
import app.vpn.AppSettings
import providers.DrawableProvider
import ru.evsania.api_module.utils.DrawableCache
import ru.nortebex.app.R
import ru.nortebex.app.activities.ActivitySubscriptionRenewal

// The names the renewal screen's card row (cardViewUpdateCoroutine, SelectedPaymentMethodLoader)
// calls. The row is the card text (materialTextView20); the card's icon stands at its start.

fun ActivitySubscriptionRenewal.drawableProvider(): DrawableProvider = DrawableCache.getInstance(this)

fun ActivitySubscriptionRenewal.loadSettings(): AppSettings = settingsUtils.readSettings()

internal val CardData.cardIconRes: Int get() = getCardIconRes()
internal val CardData.clientPayCardTypeEn: String get() = getClientPayCardTypeEn()
internal val CardData.clientPayCardTypeRu: String get() = getClientPayCardTypeRu()
internal val CardData.cardLastNum: String get() = getCardLastNum()

/** No card chosen: only the row's icon (the generic card) is set. On the main thread. */
internal fun cardViewDrawableCoroutine(activity: ActivitySubscriptionRenewal, icon: Drawable?) {
    activity.binding.materialTextView20.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
}

/** The chosen card: its icon and "type •••• last digits". On the main thread. */
internal fun subscriptionCardTextCoroutine(
    activity: ActivitySubscriptionRenewal,
    icon: Drawable?,
    cardType: String,
    lastNum: String,
) {
    val text = activity.binding.materialTextView20
    text.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    text.text = activity.getString(R.string.card_format, cardType, lastNum)
}
