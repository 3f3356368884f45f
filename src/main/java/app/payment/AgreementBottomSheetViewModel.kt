/*
 * Keeps the agreement sheet's state as flows. applyArgs stores the URL, agreementTitle looks that
 * URL up in the contract's link map, and public mutable title and button states let click handlers
 * such as ButtonClickListener post events.
 */
package app.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

/**
 * View model of [AgreementBottomSheetFragment]
 *
 * @param errorReporter reporter for errors
 */
internal class AgreementBottomSheetViewModel(
    errorReporter: AnalyticsReporter, sPayDataContract: SPayDataContract
) : BaseViewModel(errorReporter, sPayDataContract) {

    private val urlState = MutableStateFlow<String?>(null)
    val urlFlow = urlState.asStateFlow()

    val titleState: MutableStateFlow<Event<UiText>?> = MutableStateFlow(null)
    val titleFlow = titleState.asStateFlow()

    /**
     * Recomputed when either the link map or the URL changes. It is null while the URL is unset or
     * has no entry. Eagerly starts collection at creation.
     */
    val agreementTitle = combine(
        sPayDataContract.linksFlowState,
        urlFlow
    ) { titles, url ->
        url
            ?.let { titles?.get(it) }
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val buttonState: MutableStateFlow<Event<Boolean>?> = MutableStateFlow(null)
    val buttonFlow = buttonState.asStateFlow()


    /**
     * Null args leave the URL unchanged. Args of any other type throw ClassCastException.
     */
    override fun applyArgs(args: Args?) {
        if (args == null) return
        urlState.value = (args as AgreementArgs).url
    }

    /**
     * Arguments of [AgreementBottomSheetViewModel]
     * @property url URL in agreement
     */
    data class AgreementArgs(
        val url: String?
    ) : Args

}
