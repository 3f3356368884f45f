package app.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a card layout; getRoot returns the FrameLayout, not the CardView.
 */
public final class CardLayoutBinding implements ViewBinding {
   public final CardView cardView;
   public final FrameLayout rootView;
   public final AppCompatTextView titleView;

   public CardLayoutBinding(FrameLayout rootView, AppCompatTextView titleView, CardView cardView) {
      this.rootView = rootView;
      this.cardView = cardView;
      this.titleView = titleView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
