/*
 * View binding with the same shape as CardsContainerBinding: a FrameLayout root plus two CardView
 * fields, with getRoot returning the root frame.
 */
package app.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardsRootBinding implements ViewBinding {
   public final FrameLayout rootView;
   public final CardView firstCard;
   public final CardView secondCard;

   /**
    * Stores the three views in argument order; nothing is checked for null.
    */
   public CardsRootBinding(FrameLayout p1, CardView p2, CardView p3) {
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
