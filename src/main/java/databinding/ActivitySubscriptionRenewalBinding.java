/*
 * Binds the renewal layout's views to typed fields. inflate expands the layout without a parent,
 * then looks up twenty-six views by id one after another. It stops at the first absent view and
 * throws a NullPointerException through missing; when all are present, it casts the root and calls
 * the constructor. The constructor stores each view and also exposes paywallContainer a second
 * time as subscriptionBlock. getRoot hands back the root FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import ru.nortebex.app.R;
import ru.nortebex.app.views.PromocodeBlock;
import ru.nortebex.app.views.SubscriptionBlock;

/**
 * Holds the renewal / tariff change screen (activity_subscription_renewal): the current tariff block
 * (paywallContainer, which the tokenize result handler also reads as subscriptionBlock), the other
 * tariffs' blocks in recyclerView3, the price-difference preview (rate, hightBox, downBox and their
 * texts), the promo code block, the card row and the pay button.
 */
public final class ActivitySubscriptionRenewalBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, so the layout's top element must be one; inflate casts to it.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final View loadingContainer;

    /**
     * rate, hightBox and downBox are plain Views, so only View-level operations such as visibility
     * are available on them without casting.
     */
    @NonNull
    public final View rate;

    @NonNull
    public final View hightBox;

    @NonNull
    public final View downBox;

    @NonNull
    public final View constraintLayout8;

    @NonNull
    public final View buttonPaymentMethod;

    @NonNull
    public final ImageView image;

    @NonNull
    public final SubscriptionBlock paywallContainer;

    /**
     * recyclerView3 is a LinearLayout, not a RecyclerView, so anything it shows is added as child
     * views rather than through an adapter.
     */
    @NonNull
    public final LinearLayout recyclerView3;

    @NonNull
    public final PromocodeBlock promocode;

    @NonNull
    public final TextView textChangeTariff;

    @NonNull
    public final TextView materialTextView33;

    @NonNull
    public final TextView materialTextView39;

    @NonNull
    public final TextView newTariffTitle;

    @NonNull
    public final TextView newTariffDevices;

    @NonNull
    public final TextView newTariffPrice;

    @NonNull
    public final TextView tariffLowerTitle;

    @NonNull
    public final TextView tariffLowerDevices;

    @NonNull
    public final TextView tariffLowerPrice;

    /**
     * The three Info texts are separate views from newTariffTitle, newTariffDevices and
     * newTariffPrice, so filling one set leaves the other unchanged.
     */
    @NonNull
    public final TextView newTariffTitleInfo;

    @NonNull
    public final TextView newTariffDevicesInfo;

    @NonNull
    public final TextView newTariffPriceInfo;

    @NonNull
    public final TextView textWarningn;

    @NonNull
    public final TextView paymentHint;

    @NonNull
    public final TextView materialTextView20;

    /** The current tariff block under the name the tokenize result handler reads it by. */
    @NonNull
    public final SubscriptionBlock subscriptionBlock;

    /**
     * Takes twenty-seven views, covering every field except subscriptionBlock, in the order
     * inflate gathers them. The order matters because many adjacent parameters share a type, so a
     * swapped pair of TextViews would compile and silently bind the wrong text.
     */
    public ActivitySubscriptionRenewalBinding(@NonNull FrameLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull View loadingContainer, @NonNull View rate, @NonNull View hightBox, @NonNull View downBox, @NonNull View constraintLayout8, @NonNull View buttonPaymentMethod, @NonNull ImageView image, @NonNull SubscriptionBlock paywallContainer, @NonNull LinearLayout recyclerView3, @NonNull PromocodeBlock promocode, @NonNull TextView textChangeTariff, @NonNull TextView materialTextView33, @NonNull TextView materialTextView39, @NonNull TextView newTariffTitle, @NonNull TextView newTariffDevices, @NonNull TextView newTariffPrice, @NonNull TextView tariffLowerTitle, @NonNull TextView tariffLowerDevices, @NonNull TextView tariffLowerPrice, @NonNull TextView newTariffTitleInfo, @NonNull TextView newTariffDevicesInfo, @NonNull TextView newTariffPriceInfo, @NonNull TextView textWarningn, @NonNull TextView paymentHint, @NonNull TextView materialTextView20) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.loadingContainer = loadingContainer;
        this.rate = rate;
        this.hightBox = hightBox;
        this.downBox = downBox;
        this.constraintLayout8 = constraintLayout8;
        this.buttonPaymentMethod = buttonPaymentMethod;
        this.image = image;
        this.paywallContainer = paywallContainer;
        this.recyclerView3 = recyclerView3;
        this.promocode = promocode;
        this.textChangeTariff = textChangeTariff;
        this.materialTextView33 = materialTextView33;
        this.materialTextView39 = materialTextView39;
        this.newTariffTitle = newTariffTitle;
        this.newTariffDevices = newTariffDevices;
        this.newTariffPrice = newTariffPrice;
        this.tariffLowerTitle = tariffLowerTitle;
        this.tariffLowerDevices = tariffLowerDevices;
        this.tariffLowerPrice = tariffLowerPrice;
        this.newTariffTitleInfo = newTariffTitleInfo;
        this.newTariffDevicesInfo = newTariffDevicesInfo;
        this.newTariffPriceInfo = newTariffPriceInfo;
        this.textWarningn = textWarningn;
        this.paymentHint = paymentHint;
        this.materialTextView20 = materialTextView20;
        // Aliases the same SubscriptionBlock rather than a copy: a change made through
        // subscriptionBlock shows in paywallContainer and the other way round. Both fields are
        // final, so they can never point at different views.
        this.subscriptionBlock = paywallContainer;
    }

    @NonNull
    public static ActivitySubscriptionRenewalBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must show
        // getRoot() itself, for example through setContentView.
        View root = inflater.inflate(R.layout.activity_subscription_renewal, null, false);
        // id is reassigned before every lookup so that, when a check fails, missing receives the
        // id of the view that was just not found.
        int id;
        id = R.id.toolbar;
        MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
        // Each check returns on the first null, so later views are never searched. For example, if
        // toolbar and loadingContainer are found but rate is not, missing is called with R.id.rate
        // and the message names rate, even if views further down are also absent.
        if (toolbar == null) return missing(root, id);
        id = R.id.loadingContainer;
        View loadingContainer = ViewBindings.findChildViewById(root, id);
        if (loadingContainer == null) return missing(root, id);
        id = R.id.rate;
        View rate = ViewBindings.findChildViewById(root, id);
        if (rate == null) return missing(root, id);
        id = R.id.hightBox;
        View hightBox = ViewBindings.findChildViewById(root, id);
        if (hightBox == null) return missing(root, id);
        id = R.id.downBox;
        View downBox = ViewBindings.findChildViewById(root, id);
        if (downBox == null) return missing(root, id);
        id = R.id.constraintLayout8;
        View constraintLayout8 = ViewBindings.findChildViewById(root, id);
        if (constraintLayout8 == null) return missing(root, id);
        id = R.id.buttonPaymentMethod;
        View buttonPaymentMethod = ViewBindings.findChildViewById(root, id);
        if (buttonPaymentMethod == null) return missing(root, id);
        id = R.id.image;
        ImageView image = ViewBindings.findChildViewById(root, id);
        if (image == null) return missing(root, id);
        // paywallContainer must be the app's SubscriptionBlock view; findChildViewById's generic
        // result is assigned without a check, so a different view type under this id fails here
        // with ClassCastException.
        id = R.id.paywallContainer;
        SubscriptionBlock paywallContainer = ViewBindings.findChildViewById(root, id);
        if (paywallContainer == null) return missing(root, id);
        id = R.id.recyclerView3;
        LinearLayout recyclerView3 = ViewBindings.findChildViewById(root, id);
        if (recyclerView3 == null) return missing(root, id);
        id = R.id.promocode;
        PromocodeBlock promocode = ViewBindings.findChildViewById(root, id);
        if (promocode == null) return missing(root, id);
        id = R.id.textChangeTariff;
        TextView textChangeTariff = ViewBindings.findChildViewById(root, id);
        if (textChangeTariff == null) return missing(root, id);
        id = R.id.materialTextView33;
        TextView materialTextView33 = ViewBindings.findChildViewById(root, id);
        if (materialTextView33 == null) return missing(root, id);
        id = R.id.materialTextView39;
        TextView materialTextView39 = ViewBindings.findChildViewById(root, id);
        if (materialTextView39 == null) return missing(root, id);
        id = R.id.newTariffTitle;
        TextView newTariffTitle = ViewBindings.findChildViewById(root, id);
        if (newTariffTitle == null) return missing(root, id);
        id = R.id.newTariffDevices;
        TextView newTariffDevices = ViewBindings.findChildViewById(root, id);
        if (newTariffDevices == null) return missing(root, id);
        id = R.id.newTariffPrice;
        TextView newTariffPrice = ViewBindings.findChildViewById(root, id);
        if (newTariffPrice == null) return missing(root, id);
        id = R.id.tariffLowerTitle;
        TextView tariffLowerTitle = ViewBindings.findChildViewById(root, id);
        if (tariffLowerTitle == null) return missing(root, id);
        id = R.id.tariffLowerDevices;
        TextView tariffLowerDevices = ViewBindings.findChildViewById(root, id);
        if (tariffLowerDevices == null) return missing(root, id);
        id = R.id.tariffLowerPrice;
        TextView tariffLowerPrice = ViewBindings.findChildViewById(root, id);
        if (tariffLowerPrice == null) return missing(root, id);
        id = R.id.newTariffTitleInfo;
        TextView newTariffTitleInfo = ViewBindings.findChildViewById(root, id);
        if (newTariffTitleInfo == null) return missing(root, id);
        id = R.id.newTariffDevicesInfo;
        TextView newTariffDevicesInfo = ViewBindings.findChildViewById(root, id);
        if (newTariffDevicesInfo == null) return missing(root, id);
        id = R.id.newTariffPriceInfo;
        TextView newTariffPriceInfo = ViewBindings.findChildViewById(root, id);
        if (newTariffPriceInfo == null) return missing(root, id);
        id = R.id.textWarningn;
        TextView textWarningn = ViewBindings.findChildViewById(root, id);
        if (textWarningn == null) return missing(root, id);
        id = R.id.paymentHint;
        TextView paymentHint = ViewBindings.findChildViewById(root, id);
        if (paymentHint == null) return missing(root, id);
        // This is the last lookup; reaching the constructor call below means all twenty-six views
        // were found.
        id = R.id.materialTextView20;
        TextView materialTextView20 = ViewBindings.findChildViewById(root, id);
        if (materialTextView20 == null) return missing(root, id);
        // The root cast throws ClassCastException if the layout's top view is not a FrameLayout.
        // The paywallContainer found above also becomes subscriptionBlock inside the constructor.
        return new ActivitySubscriptionRenewalBinding((FrameLayout) root, toolbar, loadingContainer, rate, hightBox, downBox, constraintLayout8, buttonPaymentMethod, image, paywallContainer, recyclerView3, promocode, textChangeTariff, materialTextView33, materialTextView39, newTariffTitle, newTariffDevices, newTariffPrice, tariffLowerTitle, tariffLowerDevices, tariffLowerPrice, newTariffTitleInfo, newTariffDevicesInfo, newTariffPriceInfo, textWarningn, paymentHint, materialTextView20);
    }

    /**
     * Always throws and never returns. Its return type matches inflate only so that each failed
     * check can end with a single return missing(root, id) statement.
     */
    private static ActivitySubscriptionRenewalBinding missing(View root, int id) {
        // getResourceName turns the numeric id into its readable name for the message. This is the
        // same NullPointerException the paywall and promo code bindings throw for an absent view.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    /**
     * Returns the FrameLayout typed only as View, so callers that need FrameLayout methods should
     * read rootView instead.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
