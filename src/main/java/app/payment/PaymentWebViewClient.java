/*
 * Decides which WebView navigations to intercept by matching the requested URL against the URL
 * held in the agreement fragment's view model; both overloads apply the same rule.
 */
package app.payment;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PaymentWebViewClient extends WebViewClient {
    public final AgreementBottomSheetFragment store;

    public PaymentWebViewClient(AgreementBottomSheetFragment bnplTermsBottomSheet) {
        super();
        this.store = bnplTermsBottomSheet;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri;
        AgreementViewModel agreementViewModel = (AgreementViewModel) this.store.getViewModel();
        String url = null;
        // A null request or URI leaves url null, and String.valueOf then turns it into the text
        // "null" for the comparison.
        if (request != null && (uri = request.getUrl()) != null) {
            url = uri.toString();
        }
        String value = (String) agreementViewModel.urlFlow.b.getValue();
        // With no stored URL it returns false and the WebView loads the page itself; otherwise the
        // result of zj.t_2.z decides, and true stops the WebView from loading it.
        return value != null ? zj.t_2.z(String.valueOf(url), value, false) : false;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        String value = (String) ((AgreementViewModel) this.store.getViewModel()).urlFlow.b.getValue();
        return value != null ? zj.t_2.z(String.valueOf(url), value, false) : false;
    }
}
