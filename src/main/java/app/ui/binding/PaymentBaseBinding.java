package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

import app.model.CardData;

/**
 * A saved card's row (item_payment_method, data binding): the card's icon, the row itself, the
 * main-card arrow, the button shown in edit mode (also the header's "title") and the card's text.
 * The names are those its callers read: the adapter (cardIcon, cardLayout, mainCardButton,
 * cardText), the header binding (arrow, title, mItem) and the mapper (iconImage, rootLayout,
 * arrowImage).
 */
public abstract class PaymentBaseBinding extends a4.d_2 {

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final AppCompatImageView arrowImage;

    @NonNull
    public final AppCompatImageView cardIcon;

    @NonNull
    public final LinearLayoutCompat cardLayout;

    @NonNull
    public final AppCompatImageView arrow;

    @NonNull
    public final AppCompatImageView mainCardButton;

    @NonNull
    public final AppCompatImageView title;

    @NonNull
    public final MaterialTextView cardText;

    @Nullable
    public CardData mItem;

    public PaymentBaseBinding(View root, AppCompatImageView imageView, LinearLayoutCompat layout,
            AppCompatImageView secondImageView, AppCompatImageView thirdImageView, MaterialTextView textView) {
        super(root);
        this.iconImage = imageView;
        this.cardIcon = imageView;
        this.rootLayout = layout;
        this.cardLayout = layout;
        this.arrowImage = secondImageView;
        this.arrow = secondImageView;
        this.mainCardButton = thirdImageView;
        this.title = thirdImageView;
        this.cardText = textView;
    }

    public abstract void setItem(@Nullable CardData item);

    /** Shows [item]: its main-card and edit-mode state decide what the row shows. */
    public void bind(@Nullable CardData item) {
        setItem(item);
    }
}
