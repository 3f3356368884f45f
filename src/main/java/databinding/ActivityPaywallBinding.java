/*
 * Binds the paywall layout's views to typed fields. inflate expands the layout without a parent
 * and looks up eight views by id. It builds the holder only when every one is found; otherwise it
 * throws a NullPointerException naming a resource id. The first five lookups are checked one
 * nesting level at a time and the last three together. getRoot returns the root as a plain View.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.nortebex.app.R;

/**
 * Holds the paywall (activity_paywall): the tariff list, the privacy text with its links, the pay
 * button and the promo code and payment method rows.
 */
public final class ActivityPaywallBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView2;

    @NonNull
    public final TextView activatedPrivacyPolice;

    @NonNull
    public final TextView buttonPaymentMethod;

    /**
     * usePromocode, pickPaymentMethod and loadingContainer are plain Views, so clicks and
     * visibility work on them without a cast.
     */
    @NonNull
    public final View usePromocode;

    @NonNull
    public final View pickPaymentMethod;

    @NonNull
    public final ImageView paymentMethodIcon;

    @NonNull
    public final TextView paymentMethodText;

    @NonNull
    public final View loadingContainer;

    /**
     * Takes eight views besides the root, in inflate's lookup order; several adjacent parameters
     * share a type, so swapped arguments would compile and bind the wrong view.
     */
    public ActivityPaywallBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView2,
            @NonNull TextView activatedPrivacyPolice, @NonNull TextView buttonPaymentMethod, @NonNull View usePromocode,
            @NonNull View pickPaymentMethod, @NonNull ImageView paymentMethodIcon, @NonNull TextView paymentMethodText,
            @NonNull View loadingContainer) {
        this.rootView = rootView;
        this.recyclerView2 = recyclerView2;
        this.activatedPrivacyPolice = activatedPrivacyPolice;
        this.buttonPaymentMethod = buttonPaymentMethod;
        this.usePromocode = usePromocode;
        this.pickPaymentMethod = pickPaymentMethod;
        this.paymentMethodIcon = paymentMethodIcon;
        this.paymentMethodText = paymentMethodText;
        this.loadingContainer = loadingContainer;
    }

    @NonNull
    public static ActivityPaywallBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must show
        // getRoot() itself.
        View root = inflater.inflate(R.layout.activity_paywall, null, false);
        // id is reassigned before each lookup, so a failed nested check reaches the throw naming
        // the view just searched. For example, if recyclerView2 is found and
        // activatedPrivacyPolice is absent, the message names activatedPrivacyPolice.
        int id = R.id.recyclerView2;
        RecyclerView recyclerView2 = ViewBindings.findChildViewById(root, id);
        if (recyclerView2 != null) {
            id = R.id.activatedPrivacyPolice;
            TextView activatedPrivacyPolice = ViewBindings.findChildViewById(root, id);
            if (activatedPrivacyPolice != null) {
                id = R.id.buttonPaymentMethod;
                TextView buttonPaymentMethod = ViewBindings.findChildViewById(root, id);
                if (buttonPaymentMethod != null) {
                    id = R.id.usePromocode;
                    View usePromocode = ViewBindings.findChildViewById(root, id);
                    if (usePromocode != null) {
                        id = R.id.pickPaymentMethod;
                        View pickPaymentMethod = ViewBindings.findChildViewById(root, id);
                        if (pickPaymentMethod != null) {
                            // These three lookups run back to back and share one combined check.
                            id = R.id.paymentMethodIcon;
                            ImageView paymentMethodIcon = ViewBindings.findChildViewById(root, id);
                            id = R.id.paymentMethodText;
                            TextView paymentMethodText = ViewBindings.findChildViewById(root, id);
                            id = R.id.loadingContainer;
                            View loadingContainer = ViewBindings.findChildViewById(root, id);
                            if (paymentMethodIcon != null && paymentMethodText != null && loadingContainer != null) {
                                // The root cast throws ClassCastException unless the layout's top
                                // view is a ConstraintLayout.
                                return new ActivityPaywallBinding((ConstraintLayout) root, recyclerView2,
                                        activatedPrivacyPolice, buttonPaymentMethod, usePromocode, pickPaymentMethod,
                                        paymentMethodIcon, paymentMethodText, loadingContainer);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the int id into its
        // readable name.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
