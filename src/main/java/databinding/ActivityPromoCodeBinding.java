/*
 * Binds the promo code layout's views to typed fields. inflate expands the layout without a
 * parent, looks up ten views by id, and builds the holder only when all are found; otherwise it
 * throws a NullPointerException naming a resource id. The six views before cardImage are checked
 * one nesting level at a time and the last four together. getRoot returns the root already typed
 * as ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.nortebex.app.R;
import ru.nortebex.app.views.PromocodeBlock;

/**
 * Holds the promo code screen (activity_promo_code): the lock picture, the promo code block, the
 * card row (its title and the "add card" row) and the activation button with its text. The card
 * row's icon, subtitle and text and the activation text are the views the promo card handlers
 * (app.ui.binding.PromoCodeBinding) fill.
 */
public final class ActivityPromoCodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView imageViewLock;

    /**
     * promocode is the app's PromocodeBlock view; if the layout puts another view type under this
     * id, the assignment in inflate fails with ClassCastException.
     */
    @NonNull
    public final PromocodeBlock promocode;

    /**
     * addCard and buttonAddCard are plain Views, so click and visibility handling works on them
     * without a cast.
     */
    @NonNull
    public final View addCard;

    @NonNull
    public final TextView cardTitle;

    @NonNull
    public final View buttonAddCard;

    @NonNull
    public final TextView buttonText;

    @NonNull
    public final ImageView cardImage;

    @NonNull
    public final TextView cardSubtitle;

    @NonNull
    public final TextView cardText;

    @NonNull
    public final TextView activateText;

    /**
     * Takes ten views besides the root, in inflate's lookup order. Several neighbouring parameters
     * are TextViews, so swapping two would compile and bind the wrong text.
     */
    public ActivityPromoCodeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView imageViewLock,
            @NonNull PromocodeBlock promocode, @NonNull View addCard, @NonNull TextView cardTitle,
            @NonNull View buttonAddCard, @NonNull TextView buttonText, @NonNull ImageView cardImage,
            @NonNull TextView cardSubtitle, @NonNull TextView cardText, @NonNull TextView activateText) {
        this.rootView = rootView;
        this.imageViewLock = imageViewLock;
        this.promocode = promocode;
        this.addCard = addCard;
        this.cardTitle = cardTitle;
        this.buttonAddCard = buttonAddCard;
        this.buttonText = buttonText;
        this.cardImage = cardImage;
        this.cardSubtitle = cardSubtitle;
        this.cardText = cardText;
        this.activateText = activateText;
    }

    @NonNull
    public static ActivityPromoCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must show
        // getRoot() itself.
        View root = inflater.inflate(R.layout.activity_promo_code, null, false);
        // id is reassigned before each lookup, so when a nested check fails, control falls to the
        // throw with id still holding the view just looked up. For example, if imageViewLock is
        // found and promocode is not, the message names promocode.
        int id = R.id.imageViewLock;
        AppCompatImageView imageViewLock = ViewBindings.findChildViewById(root, id);
        if (imageViewLock != null) {
            id = R.id.promocode;
            PromocodeBlock promocode = ViewBindings.findChildViewById(root, id);
            if (promocode != null) {
                id = R.id.addCard;
                View addCard = ViewBindings.findChildViewById(root, id);
                if (addCard != null) {
                    id = R.id.cardTitle;
                    TextView cardTitle = ViewBindings.findChildViewById(root, id);
                    if (cardTitle != null) {
                        id = R.id.buttonAddCard;
                        View buttonAddCard = ViewBindings.findChildViewById(root, id);
                        if (buttonAddCard != null) {
                            id = R.id.buttonText;
                            TextView buttonText = ViewBindings.findChildViewById(root, id);
                            if (buttonText != null) {
                                // From here the four lookups run back to back and are checked in
                                // one combined condition instead of one by one.
                                id = R.id.cardImage;
                                ImageView cardImage = ViewBindings.findChildViewById(root, id);
                                id = R.id.cardSubtitle;
                                TextView cardSubtitle = ViewBindings.findChildViewById(root, id);
                                id = R.id.cardText;
                                TextView cardText = ViewBindings.findChildViewById(root, id);
                                id = R.id.activateText;
                                TextView activateText = ViewBindings.findChildViewById(root, id);
                                if (cardImage != null && cardSubtitle != null && cardText != null
                                        && activateText != null) {
                                    // Casts the root to ConstraintLayout, which throws
                                    // ClassCastException if the layout's top view is another type.
                                    return new ActivityPromoCodeBinding((ConstraintLayout) root, imageViewLock,
                                            promocode, addCard, cardTitle, buttonAddCard, buttonText, cardImage,
                                            cardSubtitle, cardText, activateText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName gives the id's readable
        // name.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
