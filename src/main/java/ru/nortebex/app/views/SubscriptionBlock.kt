/*
 * Shows one subscription option on a paywall: a radio-button image, a title from formatOrderTitle,
 * an optional per-device monthly price, an optional free-trial line and a price. setChecked swaps
 * the radio image and the container background. It picks the dark or light variant from the saved
 * theme mode or, when that mode is 0, from the system night mode. Assigning data fills in the
 * texts and toggles their visibility. A null assignment is stored but leaves the views unchanged.
 */
package ru.nortebex.app.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView
import app.device.LooperUtil
import androidx.core.content.ContextCompat
import app.model.SubscribeTypeInfo
import app.payment2.formatOrderTitle
import ru.nortebex.app.R
import ru.evsania.api_module.utils.ColorCache
import ru.evsania.api_module.utils.DrawableCache
import utils.LocaleHolder
import app.ui.widgets.ViewBase

class SubscriptionBlock(context: Context, attrs: AttributeSet?) : ViewBase(context, attrs, 0) {
    /**
     * Changes only through setChecked, which also updates the visuals.
     */
    var checked = false
        private set

    /**
     * This block sits above the view properties so the layout is inflated before their
     * initializers call findView. Kotlin runs initializers in declaration order, so moving this
     * block below them would break those lookups.
     */
    init {
        inflate(getContext(), R.layout.item_paywall, this)
    }

    private val container: View = findView(R.id.paywall_container)
    private val radioButton: AppCompatImageView = findView(R.id.radio_button)
    private val periodAndDevice: MaterialTextView = findView(R.id.period_and_device)
    private val monthPriceLayout: View = findView(R.id.layoutMonthPrice)
    private val deviceCostIcon: AppCompatImageView = findView(R.id.imageDeviceCost)
    private val deviceCost: MaterialTextView = findView(R.id.cost_device)
    private val freeUsePeriod: MaterialTextView = findView(R.id.free_use_period)
    private val price: MaterialTextView = findView(R.id.price)
    val radioButtonContainer: View = findView(R.id.radio_button_container)
    val radioButtonSpacer: View = findView(R.id.radioButtonSpacer)

    fun setChecked(l: Boolean) {
        checked = l
        val drawableRes = if (l) {
            R.drawable.radio_button_enabled
        } else {
            R.drawable.radio_button_disabled
        }
        radioButton.setImageDrawable(
            DrawableCache.getInstance(getContext()).getDrawable(drawableRes)
        )

        LooperUtil.ensureLoopers()
        val themeMode: Int = LocaleHolder(getContext()).settings().themeMode
        // Mode 0 follows the system: uiMode and 48 keeps the night bits (UI_MODE_NIGHT_MASK), and
        // 32 (UI_MODE_NIGHT_YES) means dark. For any other mode, only 2 means dark.
        val isDarkTheme: Boolean = if (themeMode == 0) {
            (getContext().getResources().getConfiguration().uiMode and 48) == 32
        } else {
            themeMode == 2
        }
        // -1 means no resource to apply. The dark, unchecked case sets a tinted drawable directly
        // instead.
        var drawableId = -1
        if (isDarkTheme) {
            if (checked) {
                drawableId = R.drawable.active_paywall_dark
            } else {
                // mutate gives this drawable its own state, so the tint does not spread to other
                // users of cornerbackground.
                val bg: Drawable? = ContextCompat.getDrawable(getContext(), R.drawable.cornerbackground)?.mutate()
                bg?.setTint(
                    ColorCache.fromContext(getContext())
                        .getColor(R.color.dark_auth_content)
                )
                container.background = bg
            }
        } else if (checked) {
            drawableId = R.drawable.active_paywall
        } else {
            drawableId = R.drawable.cornerbackground
        }
        if (drawableId >= 0) {
            container.setBackgroundResource(drawableId)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        container.setOnClickListener(l)
    }

    var data: SubscribeTypeInfo? = null
        set(value) {
            field = value
            if (value != null) {
                periodAndDevice.text = formatOrderTitle(getContext(), value)
                if (value.getMonths() == value.getDeviceCount()) {
                    monthPriceLayout.visibility = GONE
                } else {
                    monthPriceLayout.visibility = VISIBLE
                }
                // index is used as a color int, both for the icon tint and for the cost text.
                deviceCostIcon.imageTintList = ColorStateList.valueOf(value.index)
                // This check makes the final visibility decision for the monthly row. A rounded
                // cost of 1 or more shows the row with that cost; anything below 1 hides it.
                if (value.getOneDeviceCostRounded() >= 1) {
                    monthPriceLayout.visibility = VISIBLE
                    deviceCost.text =
                        getString(R.string.month_price_paywall, value.getOneDeviceCostRounded())
                    deviceCost.setTextColor(value.index)
                } else {
                    monthPriceLayout.visibility = GONE
                }
                // The plural form is chosen from trialDays. A value of 0 still formats a string,
                // but the line is then hidden.
                val trialDays: Int = value.getTrialDays()
                freeUsePeriod.text = getContext().getResources()
                    .getQuantityString(R.plurals.item_paywall_free_day, trialDays, value.getTrialDays())
                if (value.getTrialDays() > 0) {
                    freeUsePeriod.visibility = VISIBLE
                } else {
                    freeUsePeriod.visibility = GONE
                }
                price.text = getString(R.string.price, value.getPrice())
            }
        }
}
