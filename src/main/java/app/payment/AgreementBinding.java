/*
 * Holds the views of a layout rooted at a RelativeLayout that contains an icon, a title, a card
 * and a WebView, so callers reach each view through a final field.
 */
package app.payment;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

public final class AgreementBinding implements t5.a_2 {
    public final CardView cardView;
    public final AppCompatImageView iconView;
    public final RelativeLayout root;
    public final TextView titleText;
    public final WebView webView;

    public AgreementBinding(RelativeLayout rootView, AppCompatImageView iconView, TextView titleText, CardView cardView, WebView webView) {
        this.root = rootView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.cardView = cardView;
        this.webView = webView;
    }

    /**
     * Returns the RelativeLayout passed first to the constructor, which is what BindingViewHolder
     * uses as its item view.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
