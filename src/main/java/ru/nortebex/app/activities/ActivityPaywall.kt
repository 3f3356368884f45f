/*
 * Runs the subscription paywall: it lists products, tracks the chosen product and payment card,
 * and turns a finished payment into a subscription request. In onCreate, three view models feed
 * one loading spinner, and observers fill the product list and the card selection. Tapping a
 * product stores subscriptionData, which the payment button and onPaymentResult later read. Each
 * assignment to selectedPaymentMethod redraws the chosen card. If a VPN subscription already
 * exists, the screen closes at once; otherwise a reminder notification is scheduled to run 15
 * minutes later.
 */
package ru.nortebex.app.activities

import adapters.PaywallAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.OneTimeWorkRequestBuilder
import app.base.BaseActivity
import databinding.ActivityPaywallBinding
import app.device.StateHolder
import dialogs.AlertBuilder
import app.handlers.ActivityResultHandler4 as CardLauncherCallback
import app.handlers.ErrorDialogCallback
import app.handlers.LoadingVisibilityTask
import app.handlers.PaymentLauncherCallback
import app.handlers.PaywallDismissCallback
import app.handlers.PaywallClickListener as PromocodeClickListener
import app.handlers.PaywallResultHandler2 as PurchaseCallback
import app.handlers.ResultLauncherCallback
import app.handlers.SettingsLauncherCallback
import app.handlers.showSelectedPaymentMethod
import app.handlers.startPayment
import app.handlers.trialDays
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.handlers.PaywallClickListener as PaymentMethodsClickListener
import app.logging.ErrorLogger
import app.model.CardData
import app.model.SubscribeTypeInfo
import app.model.UserSubscriptionInfo
import payment.PaymentResult
import ru.nortebex.app.R
import ru.nortebex.app.models.PaymentModel
import ru.nortebex.app.models.SubscriptionModel
import ru.nortebex.app.models.SubscriptionTypesModel
import ru.evsania.api_module.utils.ColorCache
import ru.evsania.api_module.works.stock.WorkNotificationAuthNoSubscription
import app.payment2.onPaymentCancel
import app.payment2.onPaymentSuccess
import app.models.coroutines.createSubscription
import app.handlers.loadTypes
import app.handlers.showErrorDialog
import app.handlers.submitPayment
import app.extensions.IntentUtils
import app.payment.PaymentError
import textspan.NoUnderlineUrlSpan

class ActivityPaywall : BaseActivity<ActivityPaywallBinding>(
    backgroundColor = R.color.auth_background,
    titleColor = R.color.dark_auth_background
) {
    override fun inflateBinding() = ActivityPaywallBinding.inflate(layoutInflater)

    // Type-safe lazy ViewModels
    val subscriptionViewModel: SubscriptionModel by viewModels()
    val paymentViewModel: PaymentModel by viewModels()
    val subscriptionTypesViewModel: SubscriptionTypesModel by viewModels()

    // Adapter & state
    var adapter: PaywallAdapter? = null
    /**
     * Starts at NO_POSITION, meaning no product row is selected yet.
     */
    var selectedIndex: Int = RecyclerView.NO_POSITION

    /**
     * The setter runs on every assignment, including null. The onCreate restore and the card
     * observer both trigger a redraw this way, and loadSelectedPaymentMethod switches to the main
     * thread for it.
     */
    var selectedPaymentMethod: CardData? = null
        set(value) {
            field = value
            lifecycleScope.launch { loadSelectedPaymentMethod() }
        }

    /**
     * Selected subscription data.
     */
    var subscriptionData: SubscribeTypeInfo? = null

    /**
     * When true, onPaymentResult sends a price of 1.0 instead of the plan's sum.
     */
    var discountApplied = false

    var pendingResult = 0

    /**
     * All four launchers are registered as fields because registerForActivityResult must be called
     * before the activity reaches STARTED; a later call throws.
     */
    val cardLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            CardLauncherCallback(this, 0)
        )

    val settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SettingsLauncherCallback(this)
        )

    val paymentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PaymentLauncherCallback(this)
        )

    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ResultLauncherCallback(this, 1)
        )

    /**
     * Does nothing if no product is selected or the result is null. Example: a plan with sum 299
     * gives price 299.0, but with discountApplied the price is 1.0.
     */
    fun onPaymentResult(result: PaymentResult?) {
        val data = subscriptionData
        if (data != null && result != null) {
            val payment = result.payment
            // Со скидкой сумма фиксирована
            val price = if (!discountApplied) data.sum.toDouble() else 1.0
            val model = subscriptionViewModel
            val subscriptionId = data.id
            val methodId = payment.method.id
            val status = payment.status
            val methodType = payment.method.type
            val resultId = result.id
            val discount = discountApplied
            val callback = PurchaseCallback(this)
            // The request runs in the ViewModel's scope, so it is cancelled only when that
            // ViewModel is cleared, not when this activity is recreated. All values were copied
            // into locals first, so later changes to the activity's fields do not reach it.
            model.viewModelScope.launch {
                createSubscription(
                    model,
                    discount,
                    subscriptionId,
                    methodId,
                    status,
                    methodType,
                    resultId,
                    price,
                    callback
                )
            }
        }
    }

    /**
     * Blank messages are ignored. The titleLiveData observer maps null to an empty string, so a
     * null title also shows nothing. Otherwise the spinner is hidden before the error dialog
     * opens.
     */
    fun handleError(message: String) {
        if (message.isNotBlank()) {
            runOnUiThread(LoadingVisibilityTask(this, false))
            showErrorDialog(message, ErrorDialogCallback(this))
        }
    }

    suspend fun loadSelectedPaymentMethod() {
        withContext(Dispatchers.Main) { showSelectedPaymentMethod(this@ActivityPaywall) }
    }

    /**
     * startPayment runs on the IO dispatcher; the main-thread work it needs is not switched here.
     */
    suspend fun openPayment(data: SubscribeTypeInfo) {
        withContext(Dispatchers.IO) { startPayment(this@ActivityPaywall, data) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The alert does not stop setup; the rest of onCreate still runs behind it.
        if (StateHolder.failed.value == true) {
            AlertBuilder.build(
                context = this,
                onOk = PaywallDismissCallback(this)
            ).show()
        }

        // Merges the current values of both onPaymentSuccess and onPaymentCancel, cast without a
        // check to collections of UserSubscriptionInfo.
        val allSubscriptions =
            ArrayList<UserSubscriptionInfo>().apply {
                addAll(onPaymentSuccess.value as Collection<UserSubscriptionInfo>)
                addAll(onPaymentCancel.value as Collection<UserSubscriptionInfo>)
            }

        val filteredVpnSubscriptions = allSubscriptions.filter { it.isVpn }

        // One VPN subscription is enough to clear lastModifySubscriptions and close the screen.
        // The return skips all the wiring below.
        if (filteredVpnSubscriptions.isNotEmpty()) {
            settingsUtils.applySettings { lastModifySubscriptions = "" }
            finish(); return
        }

        // Планируем отложенное уведомление
        workUtils.let { workUtils ->
            try {
                // Cancelling by the tag first leaves at most one pending reminder. A failure here
                // is only logged, and the new request is still enqueued.
                workUtils.getWorkManager().cancelAllWorkByTag("work_subscription_notification")
            } catch (e: Exception) {
                ErrorLogger.log(e, true)
            }
            // Создаем отложенную задачу (через 15 минут)
            val delayedRequest = OneTimeWorkRequestBuilder<WorkNotificationAuthNoSubscription>()
                .setInitialDelay(15, TimeUnit.MINUTES)
                .addTag("work_subscription_notification")
                .build()
            workUtils.getWorkManager().enqueue(delayedRequest)
        }

        // Слушатель ошибок
        subscriptionViewModel.titleLiveData.observe(this) { message ->
            handleError(message ?: "")
        }

        // A tap stores the tapped product first, so both coroutines launched below, and any later
        // payment, see the new choice.
        adapter =
            PaywallAdapter { data, position -> // Нажатие на карту
                subscriptionData = data
                val types = data.trialDays
                lifecycleScope.launch { trialDays(types, this@ActivityPaywall) }
                lifecycleScope.launch { PaywallLoadCoroutine(position, this@ActivityPaywall)(this) }
            }

        binding.recyclerView2.layoutManager = LinearLayoutManager(this)
        // The adapter was assigned just above, so the non-null assertion cannot fail here.
        binding.recyclerView2.adapter = adapter!!

        // Заменяем URL-спаны в тексте политики
        binding.activatedPrivacyPolice.apply {

            // If ColorCache returns null, the TextView keeps its default link color.
            val color =
                ColorCache.fromContext(context).getColor(R.color.aqua)

            movementMethod = LinkMovementMethod.getInstance()

            if (color != null) {
                setLinkTextColor(color)
            }

            // The displayed text is copied, and each URLSpan is replaced with a NoUnderlineUrlSpan
            // over the same range and URL. The copy is then set back, because editing it does not
            // change the view.
            val spannableString = SpannableString(text)
            val urlSpans =
                spannableString.getSpans(0, spannableString.length, URLSpan::class.java)

            for (urlSpan in urlSpans) {
                val start = spannableString.getSpanStart(urlSpan)
                val end = spannableString.getSpanEnd(urlSpan)

                // The old span is removed before the new one is added, so each link range keeps a
                // single URL span.
                spannableString.removeSpan(urlSpan)

                spannableString.setSpan(
                    NoUnderlineUrlSpan(urlSpan.url),
                    start,
                    end,
                    0
                )
            }
            text = spannableString
        }

        // Восстанавливаем выбранный метод если уже был
        selectedPaymentMethod =
            intent?.let {
                // On API 33 and above the typed getSerializableExtra is used. Older versions use
                // the deprecated form with a safe cast, so a missing or wrong-typed extra yields
                // null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializableExtra("SELECTED_PAYMENT_METHOD", CardData::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getSerializableExtra("SELECTED_PAYMENT_METHOD") as? CardData
                }
            }

        // 1. Наблюдаем за состоянием загрузки
        paymentViewModel.loading.observe(this) { ready ->
            paymentReady = ready
            // The spinner stays visible while any of the three models is loading. Each observer
            // updates its own flag and combines it with the others' last values. Example: if types
            // finish loading while payments are still loading, the combined value stays true.
            runOnUiThread(LoadingVisibilityTask(this, ready || subscriptionReady || typesReady))
        }

        subscriptionViewModel.loading.observe(this) { ready ->
            subscriptionReady = ready
            runOnUiThread(LoadingVisibilityTask(this, paymentReady || ready || typesReady))
        }

        subscriptionTypesViewModel.loading.observe(this) { ready ->
            typesReady = ready
            runOnUiThread(LoadingVisibilityTask(this, paymentReady || subscriptionReady || ready))
        }

        // 2. Наблюдаем за СПИСКОМ ПРОДУКТОВ
        subscriptionTypesViewModel.typesState.observe(this) { subscriptionsTypes ->
            lifecycleScope.launch { PaywallProductsCoroutine(subscriptionsTypes, this@ActivityPaywall).run() }
        }

        // 3. Наблюдаем за СПИСКОМ КАРТ
        paymentViewModel.paymentResult.observe(this) { cards ->
            if (cards.isEmpty()) {
                // An empty card list always clears the selection.
                selectedPaymentMethod = null
            } else if (selectedPaymentMethod == null) {
                // An existing selection is kept. Otherwise the first main card is picked, or null
                // if no card is main.
                selectedPaymentMethod = cards.firstOrNull { it.isMainCard() }
            }
        }

        // 4. Обработчики кликов
        binding.buttonPaymentMethod.setOnClickListener {
            // Nothing happens until a product has been tapped.
            subscriptionData?.let { data ->
                lifecycleScope.launch { openPayment(data) }
            }
        }
        binding.usePromocode.setOnClickListener(PromocodeClickListener(this, 1))
        binding.pickPaymentMethod.setOnClickListener(PaymentMethodsClickListener(this, 2))

        lifecycleScope.launch {
            // The block runs again each time the activity resumes, reloading product types and
            // saved cards. loadTypes is launched in the ViewModel's scope, so pausing does not
            // cancel it.
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                subscriptionTypesViewModel.viewModelScope.launch { loadTypes(subscriptionTypesViewModel) }
                PaymentModel.reloadSavedCards(paymentViewModel)
            }
        }
    }

    /**
     * These three flags start false and are written only by the loading observers in onCreate.
     */
    var paymentReady = false
    var subscriptionReady = false
    var typesReady = false

    override fun onDestroy() {
        super.onDestroy()
        // Clears the adapter reference when the activity is destroyed.
        adapter = null
    }

    /** The entry points PaywallUrlHandler calls on the class. */
    companion object {
        /** Opens [url] outside the app. */
        fun openExternalUrl(activity: ActivityPaywall, url: String) = IntentUtils.openUrl(activity, url)

        /** A card payment answered without a page to open: on to the paywall's payment answer. */
        fun handlePaymentResult(activity: ActivityPaywall, error: PaymentError?) = activity.submitPayment(error)
    }
}
