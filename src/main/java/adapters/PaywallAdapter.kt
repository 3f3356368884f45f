/*
 * Shows subscription offers as selectable rows and reports each click through onItemClick with the
 * item and its bound position. updateItems submits a list and redraws the flagged row and the
 * given index. onBindViewHolder fills in the title, the per-device price, the trial days and the
 * price. It picks the radio icon and the row background from the item's flag and from
 * AppState.busy.
 */
package adapters

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.device.AppState
import app.logging.log
import app.model.SubscribeTypeInfo
import app.payment2.SubscriptionTitles
import app.ui.binding.ItemPaywallBinding
import com.google.android.material.textview.MaterialTextView
import ru.nortebex.app.R
import ru.evsania.api_module.utils.ColorCache
import ru.evsania.api_module.utils.DrawableCache

class PaywallAdapter(
    val onItemClick: (item: SubscribeTypeInfo, position: Int) -> Unit
) : ListAdapter<SubscribeTypeInfo, PaywallAdapter.PaywallViewHolder>(SubscribeTypeDiffCallback()) {
    /**
     * Submits newItems, then redraws the first item whose flag is set and also selectedIndex when
     * that index is non-negative. For example, flagged item 2 with selectedIndex 0 redraws rows 2
     * and 0. Exceptions from the notify calls are logged rather than thrown.
     */
    fun updateItems(selectedIndex: Int, newItems: List<SubscribeTypeInfo>){
        submitList(newItems)
        try {
            val selectedPosition =
                    newItems.indexOfFirst { it.flag }

            notifyItemChanged(selectedPosition)
            if (selectedIndex >= 0){
                notifyItemChanged(selectedIndex)
            }
        } catch (e: Exception){
            e.log(true)
        }
    }

    /**
     * Each position is its own view type, so a holder is only reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: PaywallViewHolder, position: Int) {
        val item = currentList[position]
        // Captures this bind's position, which PaywallClickAction passes on to onItemClick
        // together with the item.
        val clickAction = PaywallClickAction(this, position)
        with(holder.binding){
            val context = root.context

            paywallContainer.setOnClickListener { clickAction(item) }
            val str = SubscriptionTitles.getUserDevicesTitle(context, item)

            periodAndDevice.text = str
            layoutMonthPrice.visibility =
                if (item.months != item.deviceCount) {View.VISIBLE} else { View.GONE  }

            // item.index is used directly as an ARGB color int, both for the icon tint and for the
            // cost text.
            val colorName = item.index

            val colorStateList = ColorStateList.valueOf(colorName)


            imageDeviceCost.imageTintList = colorStateList

            // The per-device line shows only for a rounded cost of at least 1 that differs from
            // the sum. For example, 150 against a sum of 450 shows month_price_paywall for 150. A
            // cost of 0, or a cost equal to the sum, hides it.
            if (item.oneDeviceCostRounded >= 1 && item.oneDeviceCostRounded != item.sum){
                layoutMonthPrice.visibility = View.VISIBLE
                val a = context.getString(R.string.month_price_paywall,item.oneDeviceCostRounded)
                costDevice.text = a
                costDevice.setTextColor(colorName)
            } else {
                layoutMonthPrice.visibility = View.GONE
            }

            // trialDays serves as both the plural quantity and the format argument. At 0 the text
            // is still set, but the view is hidden.
            val str1 = context.resources.getQuantityString(
                R.plurals.item_paywall_free_day,
                item.trialDays,
                item.trialDays
            )

            freeUsePeriod.text = str1
            freeUsePeriod.visibility = if (item.trialDays == 0) View.GONE else View.VISIBLE
            price.text = context.getString(R.string.price, item.sum)
            val radioButtonRes = if (item.flag) R.drawable.radio_button_enabled else R.drawable.radio_button_disabled
            val cbm = DrawableCache.getInstance(root.context)
            val makeRadioButtonActive = cbm.getDrawable(radioButtonRes)

            radioButton.setImageDrawable(makeRadioButtonActive)
            // A value of -1 means no background resource. The branches below leave at most one of
            // these two ids set.
            var darkBackgroundRes = -1
            var lightBackgroundRes = R.drawable.cornerbackground
            // The dark branch runs only when AppState.busy holds true; a value of null or false
            // takes the light branch.
            val isSystemDarkMode = AppState.busy.value == true
            if (isSystemDarkMode){
                if (item.flag){
                    darkBackgroundRes = R.drawable.active_paywall_dark
                } else {
                    val background = ContextCompat.getDrawable(
                        context, R.drawable.cornerbackground)?.mutate()
                    if (background != null) {
                        val cache = ColorCache.getInstance(context.resources)
                        val color = cache.getColor(R.color.dark_auth_content)
                        background.setTint(color)
                    }
                    paywallContainer.background = background
                    // The tinted drawable is already set, no resource background applies
                    lightBackgroundRes = -1
                }
            } else {
                val currentBackgroundRes = if (item.flag) R.drawable.active_paywall
                else lightBackgroundRes
                lightBackgroundRes = currentBackgroundRes
            }
            // Dark and flagged applies active_paywall_dark. The tinted dark case leaves both ids
            // at -1, so the drawable set above stays in place.
            if (darkBackgroundRes >= 0){
                paywallContainer.setBackgroundResource(darkBackgroundRes)
            } else if (lightBackgroundRes >= 0) {
                paywallContainer.setBackgroundResource(lightBackgroundRes)
            }
        }
    }

    /**
     * Required children are looked up in order. The non-local return inside run yields the holder,
     * so the lines after run execute only for a missing view and report its resource name.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaywallViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val view = layoutInflater.inflate(R.layout.item_paywall, parent, false)
        // Id of the first required child view that is missing
        val missingId = run {
            val costDevice = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.cost_device)
                ?: return@run R.id.cost_device
            val freeUsePeriod = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.free_use_period)
                ?: return@run R.id.free_use_period
            val imageDeviceCost = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.imageDeviceCost)
                ?: return@run R.id.imageDeviceCost
            val layoutMonthPrice = ViewBindings.findChildViewById<LinearLayout>(view, R.id.layoutMonthPrice)
                ?: return@run R.id.layoutMonthPrice
            // linearLayout13, radio_button_container and radioButtonSpacer are not stored in the
            // binding, but they must still exist in the layout.
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout13)
                ?: return@run R.id.linearLayout13
            val paywallContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.paywall_container)
                ?: return@run R.id.paywall_container
            val periodAndDevice =  ViewBindings.findChildViewById<MaterialTextView>(view, R.id.period_and_device)
                ?: return@run R.id.period_and_device
            val price = ViewBindings.findChildViewById<MaterialTextView>(view, R.id.price)
                ?: return@run R.id.price
            val radioButton = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.radio_button)
                ?: return@run R.id.radio_button
            ViewBindings.findChildViewById<LinearLayout>(view, R.id.radio_button_container)
                ?: return@run R.id.radio_button_container
            ViewBindings.findChildViewById<View>(view, R.id.radioButtonSpacer)
                ?: return@run R.id.radioButtonSpacer
            val linearLayout = view as LinearLayout
            val binding = ItemPaywallBinding(linearLayout, costDevice, freeUsePeriod,
                imageDeviceCost, layoutMonthPrice, paywallContainer, periodAndDevice,
                price,radioButton)
           return PaywallViewHolder(binding)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")

    }

    class PaywallViewHolder(val binding: ItemPaywallBinding):
        RecyclerView.ViewHolder(binding.root)
}
