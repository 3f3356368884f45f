/*
 * View binding holding a FrameLayout root and one CardView; getRoot hands back the FrameLayout so
 * callers attach the whole layout.
 */
package app.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardRootBinding implements ViewBinding {
   public final FrameLayout rootView;
   public final CardView cardView;

   /**
    * Both views are stored exactly as given, with no null checks.
    */
   public CardRootBinding(FrameLayout p1, CardView p2) {
      this.rootView = p1;
      this.cardView = p2;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
