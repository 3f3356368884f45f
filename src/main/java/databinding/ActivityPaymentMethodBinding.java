package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the payment methods screen (activity_payment_method): the "add card" row, the loading
 * overlay and the card list. ActivityPaymentMethod looks the views up itself and builds this.
 */
public final class ActivityPaymentMethodBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout addCard;

    @NonNull
    public final ConstraintLayout loadingContainer;

    @NonNull
    public final RecyclerView recyclerView;

    public ActivityPaymentMethodBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addCard,
            @NonNull ConstraintLayout loadingContainer, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.addCard = addCard;
        this.loadingContainer = loadingContainer;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
