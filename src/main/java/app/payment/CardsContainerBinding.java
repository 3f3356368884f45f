/*
 * View binding that keeps a FrameLayout root and two CardViews for direct access; getRoot returns
 * the FrameLayout, not either card.
 */
package app.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardsContainerBinding implements ViewBinding {
   public final FrameLayout rootView;
   public final CardView firstCard;
   public final CardView secondCard;

   /**
    * Arguments map in order to rootView, firstCard and secondCard.
    */
   public CardsContainerBinding(FrameLayout p1, CardView p2, CardView p3) {
      super();
      this.rootView = p1;
      this.firstCard = p2;
      this.secondCard = p3;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
