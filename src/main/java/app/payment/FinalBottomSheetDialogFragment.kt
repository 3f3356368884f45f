/*
 * Shows one of three terminal payment sheets, chosen by the fragment tag, and plays a matching
 * sound once per status. createBinding runs first: it picks the layout and writes PROCESSING,
 * SUCCESS or FAILURE into the view model's mutableStatus, but only while the current ObservedValue
 * is still unhandled. observeViewModel then collects that flow, sets hasValue to true and plays
 * the sound. Only the PROCESSING sheet, backed by CardLayoutBinding, also shows mutableMessage in
 * its title and closes on a card tap.
 */
package app.payment

import android.media.MediaPlayer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.nortebex.app.R
import spay.sdk.view.SPayButton

class FinalBottomSheetDialogFragment :
    BaseViewModelFragment<FinalViewModel, ViewBinding>() {

    companion object {
        const val NO_VALUE = 0
    }

    override val viewModelClass: Class<FinalViewModel>
        get() = FinalViewModel::class.java

    override fun createBinding(): ViewBinding? {
        // The tag passed when the sheet is shown is the only input here. Any tag other than these
        // three strings throws, so no binding is created.
        return when (tag) {
            "PROCESSING_BOTTOM_SHEET_DIALOG_FRAGMENT" -> {
                val statusValue = FinalViewModel.Status.PROCESSING
                viewModel.mutableStatus.apply {
                    val observedValue = this.value as ObservedValue<*>
                    // A status is written only when the current value has hasValue false. A value
                    // the collector has already handled is left in place, and the cast assumes the
                    // flow always holds an ObservedValue.
                    if (!observedValue.hasValue) {
                        this.value = ObservedValue(value = statusValue)
                    }
                }
                // Only this branch yields CardLayoutBinding. observeViewModel and
                // setupClickListener check for this type before touching the title or the click
                // listener.
                return CardLayoutBinding.inflate(layoutInflater)
            }

            "SUCCESS_BOTTOM_SHEET_DIALOG_FRAGMENT" -> {
                val statusValue = FinalViewModel.Status.SUCCESS
                viewModel.mutableStatus.apply {
                    val observedValue = this.value as ObservedValue<*>
                    if (!observedValue.hasValue) {
                        this.value = ObservedValue(value = statusValue)
                    }
                }
                ContainerRootProvider.inflate(layoutInflater)
            }

            "FAILURE_BOTTOM_SHEET_DIALOG_FRAGMENT" -> {
                val statusValue = FinalViewModel.Status.FAILURE
                viewModel.mutableStatus.apply {
                    val observedValue = this.value as ObservedValue<*>
                    if (!observedValue.hasValue) {
                        this.value = ObservedValue(value = statusValue)
                    }
                }
                ProgressBinding.inflate(layoutInflater)
            }

            else -> throw Exception("There is no such terminal screen in ${FinalBottomSheetDialogFragment::class.simpleName}")
        }
    }

    override fun injectDependencies() {
        // If the sub-component is null, presenter stays unassigned. Otherwise the provided object
        // is cast to BottomSheetPresenter, and an object of another type throws
        // ClassCastException.
        SPayButton.paymentSubComponent?.let { paymentSubComponent ->
            (paymentSubComponent as ApplicationComponent).fifthMapProvider.get().also {
                presenter = it as BottomSheetPresenter
            }
        }
    }

    override fun observeViewModel() {
        val statusFlow = viewModel.mutableStatus.asStateFlow()
        val state = Lifecycle.State.STARTED
        lifecycleScope.launch {
            // Collection stops below STARTED and restarts when the sheet is started again. A
            // StateFlow re-emits its current value to each new collector, so after a background
            // and return the hasValue check is what keeps the sound from playing twice.
            repeatOnLifecycle(state) {
                statusFlow.collect { observedValue ->
                    // Each status is handled once: mark it as consumed before playing the sound
                    val status = if (observedValue.hasValue) {
                        null
                    } else {
                        observedValue.hasValue = true
                        observedValue.value
                    }
                    when (status) {
                        FinalViewModel.Status.PROCESSING -> {
                            // Each player releases itself when playback completes, so every status
                            // gets its own instance.
                            MediaPlayer.create(requireContext(), R.raw.processing_payment_sound).apply { setOnCompletionListener { it.release() } }.start()
                        }

                        FinalViewModel.Status.SUCCESS -> {
                            MediaPlayer.create(requireContext(), R.raw.success_payment_sound).apply { setOnCompletionListener { it.release() } }.start()
                        }

                        FinalViewModel.Status.FAILURE -> {
                            MediaPlayer.create(requireContext(), R.raw.failure_payment_sound).apply { setOnCompletionListener { it.release() } }.start()
                        }

                        else -> Unit
                    }
                }
            }
        }
        // Status sounds are wired for all three sheets before this return. Message updates are
        // wired only for the card layout.
        if (binding !is CardLayoutBinding) return
        val messageFlow = viewModel.mutableMessage.asStateFlow()
        lifecycleScope.launch {
            repeatOnLifecycle(state) {
                messageFlow.collect { message ->
                    with(binding as CardLayoutBinding) {
                        titleView.text = message
                    }
                }
            }
        }
    }

    override fun setupClickListener() {
        if (binding !is CardLayoutBinding) return
        with(binding as CardLayoutBinding) {
            // A tap on the card closes the sheet. The other two layouts get no dismiss handler
            // here.
            cardView.setOnClickListener {
                dismiss()
            }
        }
    }
}
