package app.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class MultiViewBinding implements ViewBinding {
   public final ViewGroup container;
   public final View first;
   public final View second;
   public final View third;
   public final int viewType;

   /**
    * viewType decides getRoot's cast: 0 means ConstraintLayout, any other value means
    * ViewAnimator.
    */
   public MultiViewBinding(ViewGroup container, View first, View second, View third, int viewType) {
      this.viewType = viewType;
      this.container = container;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final View getRoot() {
      int viewType = this.viewType;
      ViewGroup container = this.container;
      // The same binding class serves two layouts with different root types
      switch (viewType) {
         // A container of the wrong class for its viewType fails here with ClassCastException.
         case 0:
            return (ConstraintLayout) container;
         default:
            return (ViewAnimator) container;
      }
   }
}
