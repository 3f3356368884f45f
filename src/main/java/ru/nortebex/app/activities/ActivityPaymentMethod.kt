/*
 * Shows the user's saved payment cards and lets them set a main card, delete cards in edit mode,
 * add a new card, or hand a chosen card back to the caller. PaymentModel feeds the list through
 * its paymentResult LiveData, and its loading LiveData drives the overlay. Cards are reloaded each
 * time the activity resumes and when launched screens return. The pen and check views switch every
 * row's edit mode. The adapter callback sends a tap either to a delete dialog or to selection.
 */
package ru.nortebex.app.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import adapters.AdapterPaymentsMethod as PaymentMethodAdapter
import app.base.BaseActivity
import app.handlers.PaymentMethodAction
import databinding.ActivityPaymentMethodBinding
import app.device.StateHolder
import dialogs.AlertBuilder
import ru.nortebex.app.R
import ru.nortebex.app.models.PaymentModel

class ActivityPaymentMethod : BaseActivity<ActivityPaymentMethodBinding>(titleColor = R.color.dark_auth_content) {

	private var adapter: PaymentMethodAdapter? = null
	/**
	 * Read from the CALLED_TO_RESULT extra in onCreate; when true, tapping a card returns it to
	 * the caller instead of making it the main card.
	 */
	private var calledToResult = false

	private val viewModel by viewModels<PaymentModel>()

	/**
	 * Reloads the cards whenever the launched activity returns, whatever its result code.
	 */
	val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		PaymentModel.reloadSavedCards(paymentModel)
	}

	private val addCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		PaymentModel.reloadSavedCards(paymentModel)
	}

	// The card's confirmation page (3-DS): once it reaches its return URL the payment is asked
	// for again and, when it went through, the card is added.
	val webViewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		// Any result other than RESULT_OK leaves the cards unchanged.
		if (it.resultCode == RESULT_OK) PaymentMethodAction(this)()
	}

	/**
	 * Looked up on first use in onCreate; the !! throws if the layout has no such id.
	 */
	val penView by lazy { findViewById<View>(R.id.pen)!! }
	val checkView by lazy { findViewById<View>(R.id.check)!! }

	// Every required child view is looked up in turn; the id of the first missing one is reported
	override fun inflateBinding(): ActivityPaymentMethodBinding {
		val view = layoutInflater.inflate(R.layout.activity_payment_method, null, false)
		var id = R.id.add_card
		val addCard = ViewBindings.findChildViewById<LinearLayout>(view, R.id.add_card)
		if (addCard != null) {
			id = R.id.loadingContainer
			val loadingContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.loadingContainer)
			if (loadingContainer != null) {
				id = R.id.recyclerView
				val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
				if (recyclerView != null) {
					id = R.id.toolbar
					// The toolbar is only checked for presence and is not passed into the binding.
					if (ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar) != null) {
						return ActivityPaymentMethodBinding(view as ConstraintLayout, addCard, loadingContainer, recyclerView)
					}
				}
			}
		}
		// id still holds the view that failed; if recyclerView is missing, id is R.id.recyclerView
		// and its name is reported.
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}

	val paymentModel: PaymentModel
		get() = viewModel

	/**
	 * Works on a copy of the items and pushes it back so the adapter gets a new list; an empty
	 * list returns without an update. Needs adapter to be set in onCreate first.
	 */
	fun setAllSelected(selected: Boolean) {
		val items = adapter!!.items.toMutableList()
		if (items.isEmpty()) return
		items.forEach { it.isEditMode = selected }
		adapter!!.updateItems(items)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The alert finishes the activity when dismissed, but setup below still runs.
		if (StateHolder.failed.value == true) {
			AlertBuilder.create(this) { finish() }.show()
		}

		calledToResult = intent.getBooleanExtra("CALLED_TO_RESULT", false)
		// Starts outside edit mode: pen shown, check hidden.
		checkView.setVisibility(View.GONE)

		penView.setOnClickListener {
			penView.visibility = View.GONE
			checkView.visibility = View.VISIBLE
			setAllSelected(true)
		}

		binding.addCard.setOnClickListener {
			lifecycleScope.launch {
				// StartPayCoroutine runs on the IO dispatcher, not the main thread.
				loadPaymentMethodsCoroutine()
			}
		}
		checkView.setOnClickListener {
			checkView.visibility = View.GONE
			penView.visibility = View.VISIBLE
			setAllSelected(false)
		}

		adapter = PaymentMethodAdapter { data, delete ->
			if (delete) {
				val dialog = AlertBuilder(this@ActivityPaymentMethod)
				dialog.setTitle(R.string.remove_card_dialog_title)
				dialog.setPositiveButton(R.string.remove_card_dialog_success) { paymentModel.removeCard(data) }
				dialog.setNegativeButton(R.string.cancel_mes)
				dialog.show()
			} else {
				if (!calledToResult) {
					paymentModel.selectCard(data)
					// For example, tapping the third of four cards gives index 2, so only that
					// card gets setMainCard(true); -1 (not found) changes nothing.
					val it = adapter!!.items.indexOfFirst { it == data }
					if (it >= 0) {
						val items = adapter!!.items.toMutableList()
						items.forEachIndexed { index, cardData -> cardData.setMainCard(it == index) }
						adapter!!.updateItems(items)
					}
				} else {
					val intent = Intent()
					intent.putExtra("CARD_RESULT", data)
					setResult(RESULT_OK, intent)
					finish()
				}
			}
		}

		binding.recyclerView.setAdapter(adapter!!)
		val layoutManager = LinearLayoutManager(this)
		binding.recyclerView.layoutManager = layoutManager

		paymentModel.paymentResult.observe(this) {
			val list = it.toMutableList()
			// Fresh data keeps the current mode, so a reload during editing still shows delete
			// controls.
			list.forEach { it.isEditMode = checkView.visibility == View.VISIBLE }
			adapter!!.updateItems(list)
		}

		paymentModel.loading.observe(this) {
			val loading = binding.loadingContainer
			loading.visibility = if (it) View.VISIBLE else View.GONE
		}

		lifecycleScope.launch {
			repeatOnLifecycle(Lifecycle.State.RESUMED) {
				// Runs on every entry into RESUMED, including the first, so returning from other
				// screens refreshes the list.
				PaymentModel.reloadSavedCards(paymentModel)
			}
		}
	}

	private suspend fun loadPaymentMethodsCoroutine() = withContext(Dispatchers.IO) {
		app.handlers.StartPayCoroutine(this@ActivityPaymentMethod).invoke()
	}

	companion object {
		const val DEFAULT_POSITION = 0
	}
}
