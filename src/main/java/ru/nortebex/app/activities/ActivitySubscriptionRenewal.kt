/*
 * Runs a screen for renewing or changing a subscription tariff and paying for it. The current
 * subscription comes from an intent extra or, if that is missing, from the first entry of an
 * observed list, and it fills the paywall container block. Tariffs observed from the subscription
 * model are rebuilt as SubscriptionBlock views inside recyclerView3. Every choice goes through
 * selectTariffBlock, which records selectedIndex, checks the matching view, stores the chosen
 * tariff id and calls refreshPrices to show the upgrade or downgrade details. The pay button sends
 * the chosen tariff to a new-card payment, a promo activation, a tariff change or a saved-card
 * payment, and each of these finishes the screen with a result when it succeeds.
 */
package ru.nortebex.app.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.models.coroutines.activatePromo
import androidx.lifecycle.repeatOnLifecycle
import app.base.BaseActivity as BaseBindingActivity
import databinding.ActivitySubscriptionRenewalBinding
import dialogs.AlertBuilder
import app.model.CardData as PaymentCard
import app.model.SubscribeTypeInfo as Tariff
import app.model.UserSubscriptionInfo as UserSubscription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.nortebex.app.R
import ru.nortebex.app.models.PaymentModel
import ru.nortebex.app.models.PromoCodeModel
import ru.nortebex.app.models.SubscriptionModel
import ru.nortebex.app.views.SubscriptionBlock
import app.device.AppState
import utils.TariffUtils
import java.util.ArrayList
import java.util.Calendar

/**
 * Reads the extras CAN_CHANGE_TARIFF, TARIFF_UPPER, BUNDLE_USER_SUBSCRIPTION and PARENT_ID from
 * the intent that started it.
 */
class ActivitySubscriptionRenewal : BaseBindingActivity<ActivitySubscriptionRenewalBinding>(
    R.color.auth_background,
    R.color.dark_auth_background,
    R.color.dark_auth_background,
    R.color.auth_background
) {

    companion object {
        /**
         * Used as the first savedSelectionIndex, as the fallback when a checked block has no
         * tariff id, and as the index applied at startup in change mode.
         */
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Copy of the CAN_CHANGE_TARIFF extra taken in onCreate. It decides whether payment goes
     * through promo activation or changeTariff, and whether the loading overlay is shown.
     */
    private var canChange = false
    /**
     * Set only while it is still null, from the first saved card marked default. If it stays null,
     * the pay button takes the new-card path.
     */
    var selectedCard: PaymentCard? = null
    var userSubscription: UserSubscription? = null
    /**
     * Stays null unless PARENT_ID is zero or more. It is passed unchanged to every payment call.
     */
    var parentId: Int? = null
    /**
     * Decides only the starting visibility of hightBox and downBox. refreshPrices overrides it
     * once both tariffs are known.
     */
    private var tariffUpper = false
    /**
     * Holds the id of the checked tariff, not its position in the list. saveSelectedTariff writes
     * this value.
     */
    private var savedSelectionIndex = DEFAULT_INDEX

    private val subscriptionViewModel: SubscriptionModel by viewModels()
    private val paymentViewModel: PaymentModel by viewModels()

    /**
     * Any result other than RESULT_OK leaves this screen open.
     */
    val paywallLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) finish()
    }

    /**
     * The result is ignored. Any return from the card screen reloads the saved cards, but the
     * savedCards observer replaces selectedCard only if none is chosen yet.
     */
    private val cardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        PaymentModel.reloadSavedCards(paymentViewModel)
    }

    // -1: current tariff block, -2: nothing chosen yet, -3: promo code applied, otherwise index of the tariff block
    var selectedIndex: Int = -2
    private val promoCodeViewModel: PromoCodeModel by viewModels()
    /**
     * Lazy, so the intent is read on first use, after the activity has one. A missing extra gives
     * false.
     */
    private val canChangeTariff by lazy { intent.getBooleanExtra("CAN_CHANGE_TARIFF", false) }

    override fun inflateBinding(): ActivitySubscriptionRenewalBinding =
        ActivitySubscriptionRenewalBinding.inflate(layoutInflater)

    fun readCanChangeTariff(): Boolean = canChangeTariff

    /**
     * These JVM names keep the functions from clashing with the getters generated for the
     * promoCodeModel and subscriptionModel properties, which would get the same JVM names.
     */
    @JvmName("promoCodeModelOf")
    fun getPromoCodeModel(): PromoCodeModel = promoCodeViewModel

    @JvmName("subscriptionModelOf")
    fun getSubscriptionModel(): SubscriptionModel = subscriptionViewModel

    // The models, the chosen block and the ending of a change as the result handlers read them.
    val promoCodeModel: PromoCodeModel get() = promoCodeViewModel
    val subscriptionModel: SubscriptionModel get() = subscriptionViewModel
    /**
     * Returns the stored tariff id of the checked block, not a child position.
     */
    val selectedBlockPosition: Int get() = savedSelectionIndex

    /**
     * Callback for operations that report success as a Boolean. On true it sends
     * TariffChangeResult and closes the activity; on false nothing happens.
     */
    class FinishOnSuccess(private val activity: ActivitySubscriptionRenewal) : (Boolean) -> Unit {
        override fun invoke(changed: Boolean) {
            if (changed) {
                activity.sendResult(TariffChangeResult)
                activity.finish()
            }
        }
    }

    /**
     * In change mode with a promo applied, only the label is reset and nothing is saved. Every
     * other index launches saveSelectedTariff, which writes savedSelectionIndex on the IO
     * dispatcher.
     */
    fun applyRenewalState(index: Int) {
        selectedIndex = index
        if (index == -3 && readCanChangeTariff()) {
            binding.textChangeTariff.setText(R.string.choose_new_tariff)
            return
        }
        lifecycleScope.launch { saveSelectedTariff() }
    }


    /**
     * A null subscription clears userSubscription but leaves the container's data as it was.
     * Prices are refreshed in both cases.
     */
    fun applySubscription(subscription: UserSubscription?) {
        userSubscription = subscription

        if (subscription != null) {
            val color = themeEngine.isDarkTheme()
            val baseColor = cacheColorsUtils.getColor(
                when(color) {
                    true -> R.color.dark_text_color
                    else -> R.color.default_text_color
                }
            )
            val price = userSubscription?.toTariff(baseColor)
            binding.paywallContainer.setData(price)

            // radioButtonContainer is hidden in change mode, so the current tariff is picked
            // automatically only in renewal mode, and only before anything else has been chosen.
            if(binding.paywallContainer.radioButtonContainer.visibility == View.VISIBLE && selectedIndex == -2){
                selectTariffBlock(-1)
            }
        }

        refreshPrices()
    }

    /**
     * Shows a comparison only in change mode, and only when a block is checked and both the
     * current tariff and the subscription are known; otherwise it hides the rate panel. The
     * comparison and the subtraction use the Tariff type's own operators.
     */
    fun refreshPrices() {
        val subscription = userSubscription
        val parent = binding.recyclerView3
        val selectedData: Tariff? = parent.children
            .filterIsInstance<SubscriptionBlock>()
            .firstOrNull { it.checked }
            ?.getData()
        val customData = binding.paywallContainer.getData()
        if (!(selectedData == null || customData == null || subscription == null) && readCanChangeTariff()) {
            // the chosen tariff is cheaper than the current one
            val lowerTariff = customData > selectedData
            binding.hightBox.visibility = if (lowerTariff) View.VISIBLE else View.GONE
            binding.downBox.visibility = if (lowerTariff) View.GONE else View.VISIBLE
            binding.rate.visibility = View.VISIBLE

            val difference = customData - selectedData
            binding.newTariffDevices.text = TariffUtils.getTariffTitle(this, difference)
            binding.newTariffPrice.text = getString(R.string.price, difference.price)

            binding.newTariffDevicesInfo.text = TariffUtils.getTariffTitle(this, selectedData)
            binding.newTariffPriceInfo.text = getString(R.string.price, selectedData.price)

            // The calendar is shifted in place, so each label reads the sum of the earlier adds.
            // Example upgrade with a 3-month tariff and expiry on day D of month M: the title
            // shows D of M+3, the info line shows D+1 of M+3, and the hint shows D+1 of M+4.
            val calendar = subscription.expirationCalendar()
            if (!lowerTariff) {
                calendar.add(Calendar.MONTH, selectedData.months)
            }
            binding.newTariffTitle.text = getString(R.string.new_tariff_info, calendar.formatDate())

            if (!lowerTariff) {
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            binding.newTariffTitleInfo.text = getString(R.string.paywall_new_tariff_info, calendar.formatDate())

            // In a downgrade no earlier add applies, so the hint shows the expiry date plus one
            // month.
            calendar.add(Calendar.MONTH, 1)
            binding.paymentHint.text =
                getString(R.string.paywall_new_tariff_hint_invariant, calendar.formatDate())

            val color: Int
            val content: Int
            val drawable: Int

            if (lowerTariff) {
                color = cacheColorsUtils.getColor(R.color.orange_2)
                content = R.string.lower_tariff_warning
                drawable = R.drawable.subscribe_check_warning
            } else {
                color = cacheColorsUtils.getColor(R.color.aqua)
                content = R.string.paywall_new_tariff_hint
                drawable = R.drawable.baseline_check_circle_outline_24
            }

            binding.textWarningn.setText(content)
            // If the image has no background, the tint is skipped.
            binding.image.background?.setTint(color)
            binding.image.setImageResource(drawable)

            // In a downgrade, the title set above is replaced by the expiry date, the lower-tariff
            // line ends one day before it, and the new-tariff fields show the chosen tariff
            // instead of the difference.
            if (lowerTariff) {

                binding.tariffLowerDevices.text = TariffUtils.getTariffTitle(this, customData)
                binding.tariffLowerPrice.text = getString(R.string.price, customData.price)
                val currentDate = subscription.expirationCalendar()
                binding.newTariffTitle.text =
                    getString(R.string.tariff_change_from_date_active, currentDate.formatDate())
                currentDate.add(Calendar.DAY_OF_YEAR, -1)
                binding.tariffLowerTitle.text =
                    getString(R.string.tariff_change_to_date_active, currentDate.formatDate())
                binding.newTariffDevices.text = TariffUtils.getTariffTitle(this, selectedData)
                binding.newTariffPrice.text = getString(R.string.price, selectedData.price)

            }

            return
        }

        binding.rate.visibility = View.GONE
    }

    /**
     * -1 checks the paywall container and unchecks every block. A non-negative index checks only
     * the child at that position. -3 unchecks everything.
     */
    fun selectTariffBlock(index: Int) {
        applyRenewalState(index)
        binding.paywallContainer.setChecked(index == -1)

        val childCount = binding.recyclerView3.childCount
        // With no blocks inflated yet, the method returns before refreshPrices, so the price panel
        // keeps its previous state.
        if (childCount == 0) return

        for (i in 0 until childCount) {
            val child = binding.recyclerView3.getChildAt(i)
            if (child !is SubscriptionBlock) continue

            child.setChecked(index == i)

            if (child.checked) {
                // savedSelectionIndex changes only when some block ends up checked; otherwise it
                // keeps the earlier id.
                val storedIndex = child.getData()?.id ?: DEFAULT_INDEX
                savedSelectionIndex = storedIndex
            }
        }

        refreshPrices()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The alert closes the activity when it is dismissed, but setup below still runs in the
        // meantime.
        if(AppState.restricted.value == true){
            AlertBuilder.create(this) { finish() }.show()
        }

        tariffUpper = intent.getBooleanExtra("TARIFF_UPPER", false)

        canChange = readCanChangeTariff()

        if (readCanChangeTariff()) {
            binding.textChangeTariff.setText(R.string.choose_new_tariff)
            binding.toolbar.setTitle(R.string.change_tariff_title)
            binding.materialTextView33.visibility = View.GONE
            binding.materialTextView39.visibility = View.VISIBLE
            binding.paywallContainer.radioButtonContainer.visibility = View.GONE
            binding.paywallContainer.radioButtonSpacer.visibility = View.VISIBLE
            // Sets selectedIndex to 0, so the first block (in price order) is checked when the
            // tariff list arrives.
            applyRenewalState(DEFAULT_INDEX)
        }

        subscriptionViewModel.loading.observe(this) { isLoading ->
            binding.loadingContainer.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // From API 33 the typed overload is used. Older versions cast the result, and an extra of
        // another type gives null.
        @Suppress("DEPRECATION") val sub: UserSubscription? = if (Build.VERSION.SDK_INT >= 33) {
            intent?.getSerializableExtra("BUNDLE_USER_SUBSCRIPTION", UserSubscription::class.java)
        } else intent?.getSerializableExtra("BUNDLE_USER_SUBSCRIPTION") as? UserSubscription

        applySubscription(sub)

        val pid = intent.getIntExtra("PARENT_ID", -1).takeIf { it >= 0 }
        if (pid != null) {
            parentId = pid
        }

        // The shared subscriptions list is observed only when the intent carried no subscription.
        if (userSubscription == null) {
            TariffUtils.userSubscriptions.observe(this) { result ->
                val sub = result.firstOrNull()
                applySubscription(sub)
            }
        }

        binding.promocode.setOnPromocodeEntered { code ->
            getPromoCodeModel().viewModelScope.launch { getPromoCodeModel().activatePromo(code) }
        }

        getPromoCodeModel().loading.observe(this) { loading ->
            binding.promocode.setIsLoading(loading)
        }

        // A null result returns to the current-tariff block only when a promo had been applied. A
        // non-null result sets -3, and selectTariffBlock(-3) then unchecks every choice.
        getPromoCodeModel().promoResult.observe(this) { result: UserSubscription? ->
            if (result == null) {
                if (selectedIndex == -3) {
                    applyRenewalState(-1)
                }
            } else {
                applyRenewalState(-3)
                selectTariffBlock(selectedIndex)
                binding.promocode.showResult(result)
            }
        }

        getPromoCodeModel().attemptCount.observe(this) { count ->
            binding.promocode.showStatus(count)
        }

        binding.hightBox.visibility = if (!tariffUpper) {
            View.VISIBLE
        } else View.GONE
        binding.downBox.visibility = if (tariffUpper) {
            View.VISIBLE
        } else View.GONE
        binding.rate.visibility = if (canChange) {
            View.VISIBLE
        } else View.GONE
        binding.constraintLayout8.setOnClickListener {
            val intent = Intent(this, ActivityBindNewCard::class.java)
            cardLauncher.launch(intent)
        }

        // Each emission rebuilds every block. When the current tariff is known, tariffs with the
        // same total months and flagVpn tariffs are dropped.
        getSubscriptionModel().tariffState.observe(this) { list ->
            val newList = ArrayList(list)

            val selected = binding.paywallContainer.getData()

            if (selected != null) {
                newList.removeIf { it.totalMonths == selected.totalMonths }
                newList.removeIf { it.flagVpn }
            }

            if (newList.isNotEmpty()) {
                var colorIndex = 0

                for (i in newList.indices) {
                    val item = newList[i]

                    // tariffs with a bonus period get their own accent color
                    if (item.totalMonths != item.months) {
                        Tariff.Palette.getColors().getOrNull(colorIndex)?.let {
                            newList[i].color = it
                        }

                        colorIndex++
                        if (colorIndex >= Tariff.Palette.getColors().size) {
                            colorIndex = 0
                        }
                    }
                }

                if (selectedIndex == -2) {
                    newList[0].isSelected = true
                }
            }

            if (newList.size > 1) {
                // Sorted by ascending price, so block positions, and the selectedIndex values that
                // point to them, follow price order.
                newList.sortWith(compareBy { it.price })
            }

            binding.recyclerView3.removeAllViews()

            for (index in newList.indices) {
                val item = newList[index]
                item.isSelected = selectedIndex == index

                val block = SubscriptionBlock(this, null).apply {
                    setData(item)
                    setChecked(item.isSelected)
                    // Each listener captures its own position, which stays valid until the next
                    // rebuild.
                    setOnClickListener { selectTariffBlock(index) }
                }

                binding.recyclerView3.addView(block)
            }

            // After a rebuild, this keeps the container checked and every new block unchecked.
            if (selectedIndex == -1) {
                selectTariffBlock(selectedIndex)
            }

            refreshPrices()
        }

        binding.paywallContainer.setOnClickListener { selectTariffBlock(-1) }

        // Only a card flagged isDefault is picked. If there is none, selectedCard stays null and
        // payment uses a new card.
        paymentViewModel.savedCards.observe(this) { cards ->
            if (selectedCard == null) {
                selectedCard = cards.firstOrNull { it.isDefault }
                lifecycleScope.launch {
                    binding.materialTextView20.text = selectedCard?.maskedNumber
                }
            }
        }

        binding.promocode.visibility = View.VISIBLE

        // Every emission clears payment loading. Values other than the four listed, including a
        // null title, show no alert.
        getSubscriptionModel().titleLiveData.observe(this) { title ->
            val text = title ?: ""
            paymentViewModel.loading.value = false
            when (text) {
                "2" -> showAlert(R.string.card_not_support_title, R.string.card_not_support_body)
                "1" -> showAlert(R.string.cannot_add_card_title, R.string.cannot_add_card_body)
                "5" -> showAlert(R.string.paywall_pay_fail_title, R.string.paywall_pay_fail_body)
                "exponent" -> showAlert(R.string.add_another_card_title, R.string.add_another_card_body)
            }
        }

        binding.buttonPaymentMethod.setOnClickListener {
            val tariff = if (selectedIndex == -1) {
                binding.paywallContainer.getData()
            } else {
                binding.recyclerView3.children
                    .filterIsInstance<SubscriptionBlock>()
                    .firstOrNull { it.checked }
                    ?.getData()
            }
            // Nothing happens when neither the container nor any block gives a tariff.
            if (tariff == null) return@setOnClickListener

            if (selectedCard == null) {
                paymentViewModel.payWithNewCard(this, tariff, parentId) { paid: Boolean ->
                    if (paid) {
                        sendResult(NewCardPaymentResult)
                        finish()
                    }
                }
                return@setOnClickListener
            }

            // The overlay is shown only in change mode, and the change or promo callbacks in
            // processPaymentCoroutine clear it.
            if (canChange) {
                subscriptionViewModel.loading.value = true
            }
            lifecycleScope.launch { processPaymentCoroutine(tariff) }
        }

        lifecycleScope.launch {
            // Reloads cards and tariffs each time the screen reaches RESUMED. The block is
            // cancelled when the screen leaves that state.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                PaymentModel.reloadSavedCards(paymentViewModel)
                SubscriptionModel.refresh(subscriptionViewModel, 3)
            }
        }
    }

    private fun showAlert(title: Int, message: Int) {
        val builder = AlertBuilder(this)
        builder.title(title)
        builder.message(message)
        builder.build()
        builder.show()
    }

    /**
     * Pads to two digits: 7 becomes "07", 12 stays "12".
     */
    private fun Int.addZero() = if (this < 10) "0$this" else toString()

    /**
     * Formats as day.month.year. The month gets +1 because Calendar.MONTH starts at zero, so day 5
     * of Calendar month 0 in year Y gives "05.01.Y".
     */
    private fun Calendar.formatDate(): String {
        return "${get(Calendar.DAY_OF_MONTH).addZero()}." +
                "${(get(Calendar.MONTH) + 1).addZero()}." +
                get(Calendar.YEAR).toString()
    }

    private suspend fun saveSelectedTariff() {
        withContext(Dispatchers.IO) {
            getSubscriptionModel().saveSelectedTariff(savedSelectionIndex)
        }
    }

    /**
     * Branches are checked in order: an applied promo comes first, then a tariff change, and any
     * other case is a plain payment. The non-null assertion relies on the pay button calling this
     * only after it found selectedCard non-null. The promo branch sends the text currently in the
     * promo field.
     */
    suspend fun processPaymentCoroutine(m: Tariff) {
        withContext(Dispatchers.IO) {
            val subscription = userSubscription
            when {
                canChange && subscription != null && selectedIndex == -3 ->
                    getPromoCodeModel().activatePromo(binding.promocode.promocode) { changed: Boolean ->
                        getSubscriptionModel().loading.value = false
                        if (changed) {
                            sendResult(PromoTariffChangeResult)
                            finish()
                        }
                    }
                canChange && subscription != null ->
                    getSubscriptionModel().changeTariff(subscription, m, selectedCard!!, parentId) { changed: Boolean ->
                        getSubscriptionModel().loading.value = false
                        if (changed) {
                            sendResult(TariffChangeResult)
                            finish()
                        }
                    }
                else ->
                    paymentViewModel.pay(m, selectedCard, parentId) { paid: Boolean ->
                        if (paid) {
                            sendResult(SavedCardPaymentResult)
                            finish()
                        }
                    }
            }
        }
    }

}
