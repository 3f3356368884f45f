/*
 * Groups the nine views of one paywall tariff row, the root plus eight children, in final fields.
 * It has no inflate or bind methods, so nothing here checks the views: whoever calls the
 * constructor must find each one and pass non-null references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

/**
 * Holds one paywall tariff row (item_paywall). PaywallAdapter looks the views up itself and
 * builds this.
 */
public final class ItemPaywallBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MaterialTextView costDevice;

    @NonNull
    public final MaterialTextView freeUsePeriod;

    @NonNull
    public final AppCompatImageView imageDeviceCost;

    @NonNull
    public final LinearLayout layoutMonthPrice;

    @NonNull
    public final ConstraintLayout paywallContainer;

    @NonNull
    public final MaterialTextView periodAndDevice;

    @NonNull
    public final MaterialTextView price;

    @NonNull
    public final AppCompatImageView radioButton;

    /**
     * Plain assignment in parameter order; swapping two views of the same type, such as costDevice
     * and price, still compiles but stores the wrong widgets.
     */
    public ItemPaywallBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView costDevice,
            @NonNull MaterialTextView freeUsePeriod, @NonNull AppCompatImageView imageDeviceCost,
            @NonNull LinearLayout layoutMonthPrice, @NonNull ConstraintLayout paywallContainer,
            @NonNull MaterialTextView periodAndDevice, @NonNull MaterialTextView price,
            @NonNull AppCompatImageView radioButton) {
        this.rootView = rootView;
        this.costDevice = costDevice;
        this.freeUsePeriod = freeUsePeriod;
        this.imageDeviceCost = imageDeviceCost;
        this.layoutMonthPrice = layoutMonthPrice;
        this.paywallContainer = paywallContainer;
        this.periodAndDevice = periodAndDevice;
        this.price = price;
        this.radioButton = radioButton;
    }

    /**
     * Declared to return View, so callers needing the LinearLayout type read rootView instead of
     * casting.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
