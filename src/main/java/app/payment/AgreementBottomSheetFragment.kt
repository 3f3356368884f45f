/*
 * Shows an agreement page in a bottom sheet WebView and lets the user share a link or leave
 * through a return button. createArgs passes the "URI" argument to the view model, and
 * createBinding looks up the required child views, throwing if any is absent. observeViewModel
 * starts four collectors that run only while the fragment is at least STARTED. They load urls, set
 * the title, open a share chooser and dispatch button events, and the last two act once per event
 * object. setupViews attaches the click listeners and configures the WebView.
 */
package app.payment

import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.o_2
import androidx.cardview.widget.CardView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import app.logging.Logger
import ru.nortebex.app.R
import spay.sdk.view.SPayButton

class AgreementBottomSheetFragment : BaseBottomSheetFragment<AgreementBottomSheetViewModel> () {

    companion object { const val NO_ID = 0 }

    override fun createArgs(args: Bundle): BaseViewModel.Args {

        // If the bundle has no "URI" entry, getString returns null and the args carry a null url.
        return AgreementBottomSheetViewModel.AgreementArgs(
            url = args.getString("URI")
        )
    }

    override fun createBinding(): t5.a_2 {

        // Inflated without a parent, so the inflated root becomes the binding's root view.
        val view = layoutInflater.inflate(R.layout.spay_bnpl_bottom_sheet_agreement, null, false)

        // id holds the view that is being looked up, for the error below
        var id = R.id.sbbsa_apiv_share_icon
        (o_2.j(view, R.id.sbbsa_apiv_share_icon) as AppCompatImageView?)?.let { iconView ->

            id = R.id.sbbsa_tv_btn_return_label
            (o_2.j(view, R.id.sbbsa_tv_btn_return_label) as AppCompatTextView?)?.let {

                // Each lookup runs only when the previous one found its view. A miss at any depth
                // skips the return and falls through to the throw, with id still naming the view
                // that was missing.
                id = R.id.sbbsa_tv_title
                (o_2.j(view, R.id.sbbsa_tv_title) as TextView?)?.let { textView ->

                    id = R.id.sbbsa_сv_btn_return
                    (o_2.j(view, R.id.sbbsa_сv_btn_return) as CardView?)?.let { cardView ->

                        id = R.id.sbbsa_wv_content
                        (o_2.j(view, R.id.sbbsa_wv_content) as WebView?)?.let { webView ->

                            id = R.id.spay_sbbsa_fl_header_container
                            (o_2.j(view, R.id.spay_sbbsa_fl_header_container) as FrameLayout?)?.let { frameLayout ->

                                return WebViewBinding(
                                    root = view as RelativeLayout,
                                    shareIcon = iconView,
                                    titleText = textView,
                                    btnReturn = cardView,
                                    webView = webView
                                )
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its full resource name so the message shows
        // which view is missing.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
    }

    override fun viewModelClass() = AgreementBottomSheetViewModel::class.java

    override fun inject() {

        // When getPaymentSubComponent returns null, presenter is left as it was.
        SPayButton.getPaymentSubComponent()?.let { component ->

            presenter = ((component as ApplicationComponent).secondMapProvider.get()) as BottomSheetPresenter
        }
    }

    override fun observeViewModel() {

        with(viewModel as AgreementBottomSheetViewModel) {

            // repeatOnLifecycle cancels the block on stop and restarts it on the next start, so
            // the WebView is only touched while the fragment is started.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    urlFlow.collect { url ->

                        NO_ID.let { (binding as WebViewBinding).webView.loadUrl(url) }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {

                    titleFlow.collect { observe ->

                        if (observe != null && !observe.hasValue) {

                            // The event is marked consumed before acting, so if the same object is
                            // collected again after a restart, the chooser does not open twice.
                            observe.hasValue = true
                            observe.value.apply {

                                // Any failure while building the text or starting the chooser is
                                // only logged, and the event stays consumed.
                                try {

                                    // The shared text is resolved against the context, and the
                                    // plain-text type lets any app that accepts text appear in the
                                    // chooser.
                                    val sendIntent = Intent(Intent.ACTION_SEND)
                                        .putExtra(
                                            Intent.EXTRA_TEXT,
                                            ResourceTextHelper.resolve(this, requireContext())
                                        ).apply {
                                            type = "text/plain"
                                        }

                                    startActivity(Intent.createChooser(
                                        sendIntent,
                                        getString(R.string.spay_bnpl_share_link_choose_application)
                                    ))

                                } catch (e: Exception) { Logger.log(e) }
                            }
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {

                    buttonFlow.collect { observe ->

                        if (observe != null && !observe.hasValue) {

                            // The same consume-once rule applies here, so FragmentEventHandler
                            // runs once for each event object.
                            observe.hasValue = true
                            FragmentEventHandler(
                                this@AgreementBottomSheetFragment
                            ).invoke(observe.value)
                        }
                    }
                }
            }

            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {

                    // Each emitted title replaces the header text.
                    agreementTitle.collect { text ->

                        NO_ID.let { (binding as WebViewBinding).titleText.text = text }
                    }
                }
            }
        }
    }

    override fun setupViews() {

        with(binding as WebViewBinding) {

            shareIcon.setOnClickListener(ButtonClickListener(this@AgreementBottomSheetFragment, 0))

            btnReturn.setOnClickListener(ViewClickListener(this@AgreementBottomSheetFragment, 1))

            with(webView) {

                with(settings) {

                    // Scripting and file access are turned off for every page this WebView loads.
                    javaScriptEnabled = false
                    allowFileAccess = false
                }

                webChromeClient = WebChromeClient()
                // PaymentWebViewClient receives the fragment, so page navigation callbacks can
                // reach it.
                webViewClient = PaymentWebViewClient(this@AgreementBottomSheetFragment)
            }
        }
    }
}
