/*
 * Derives the bottom sheet's state from the SDK data flow. The payment plan feeds the schedule
 * rows and the parsed agreement text, and the row amounts give a total paired with the order
 * currency. Each derived flow starts eagerly in viewModelScope, so its value stays current even
 * with no collector. Parsing the agreement also passes the collected URLs to the links-titles use
 * case. Screen events travel separately through the state flow.
 */
package app.payment

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import ru.nortebex.app.R
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody

internal class BnplBottomSheetViewModel(
    errorReporter: ErrorReporter,
    sPayDataContract: SPayDataContract,
    private val bnplHandler: FlagSet,
    private val agreementLinksTitlesUseCase: GetAgreementLinksTitlesUseCase
) : BaseViewModel(errorReporter, sPayDataContract) {

    private val dataFlow = sPayDataContract.data

    /**
     * Null until data arrives or when the data has no BNPL plan; the flows built on it then yield
     * null as well.
     */
    val paymentPlan: StateFlow<PaymentPlanBnplResponseBody?> = dataFlow.map { it?.paymentPlanBnplResponseBody }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    val paymentsList: StateFlow<List<BnplGraphStep>?> = paymentPlan.map {
            // Rows keep the payment order; the first row shows a fixed write-off label in bold,
            // and the others show their payment date.
            it?.graphBnpl?.payments?.mapIndexed { index, payment ->
                val item = if (index == 0) UiText.DynamicString(R.string.spay_bnpl_graph_first_item_write_off)
                else UiText.PlainText(payment.date)
                BnplGraphStep(
                    title = item,
                    amount = payment.amount,
                    currency = payment.currencyCode,
                    isBold = index == 0,
                    isLast = index == (it.graphBnpl?.payments?.size ?: 1) - 1
                )
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    /**
     * Null when the plan has no offer text; otherwise holds the tag-free text, the removed URLs
     * and the link ranges into that text.
     */
    val agreementConditions: StateFlow<AgreementConditions?> = paymentPlan.map {
            it?.offerText?.let { agreementText ->
                var linkRange = AgreementConditions()
                // Plain URLs are collected and removed from the text
                var parsedText = agreementText.replace(Patterns.WEB_URL.toString().toRegex()) {
                    linkRange = linkRange.copy(
                        urls = linkRange.urls.toMutableList().apply {
                            add(it.value)
                        }
                    )
                    ""
                }

                // Each <url=>...</url> pair is stripped and its text range remembered as a link
                while (parsedText.contains("<url=>") && parsedText.contains("</url>")) {
                    // Ranges refer to the text with earlier pairs already removed, so each pass
                    // finds the next pair at its first occurrence.
                    val textStart = "<url=>".toRegex().find(parsedText)
                        ?.range
                        ?.first!!
                    val textEnd = "</url>".toRegex().find(parsedText)
                        ?.range
                        ?.first
                        ?.minus(6)!!
                    parsedText = parsedText
                        .replaceFirst("<url=>", "")
                        .replaceFirst("</url>", "")
                    linkRange = linkRange.copy(
                        links = linkRange.links.toMutableList().apply {
                            this.add(
                                AgreementConditions.LinkRange(
                                    start = textStart,
                                    end = textEnd
                                )
                            )
                        }
                    )
                }
                linkRange.copy(text = parsedText)
            }?.also { conditions ->
                agreementLinksTitlesUseCase(
                    AgreementLinksRequestParams(
                        conditions.urls
                    )
                )
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    /**
     * Null when there is no plan; payments of 100, 200 and 300 give 600.
     */
    private val paymentsTotalSum = paymentsList.map { it?.sumOf { item -> item.amount } }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    init {
        // Number of planned payments as text
        paymentsList.map { it?.size.toString() }.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )
    }

    /**
     * The currency comes from the order amount in the card list response, not from the plan's
     * payments.
     */
    private val currency = dataFlow.map {
        it?.listOfCardsResponseBody?.orderAmount?.currency
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    /**
     * Null while the sum is null; a currency that is still null does not hold the sum back.
     */
    val totalSum = paymentsTotalSum
        .combine(currency) { sum, currency ->
            sum?.let { BnplSum(sum, currency) }
        }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    // UriClickableSpan sets the agreement screen here; the sheet shows each event once.
    private val mutableState = MutableStateFlow<Event<BnplScreen>?>(null)
    val state: MutableStateFlow<Event<BnplScreen>?> = mutableState

    init {
        // Base view model setup with its default arguments
        initBaseViewModel()
    }

    data class BnplGraphStep(
        val title: UiText,
        val amount: Long,
        val currency: String,
        val isBold: Boolean,
        val isLast: Boolean,
    )

    data class BnplSum(
        val sum: Long,
        val currency: String?
    )

    sealed class BnplScreen {
        object BnplInitialScreen : BnplScreen()

        data class BnplAgreementScreen(val uri: String) : BnplScreen()
    }
}
