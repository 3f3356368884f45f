/*
 * View binding over a single ViewGroup whose getRoot casts the stored container to a FrameLayout
 * or a ConstraintLayout, chosen by containerType.
 */
package app.payment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContainerRootProvider implements ViewBinding {
   /**
    * 0 means FrameLayout; any other value means ConstraintLayout.
    */
   public final int containerType;
   public final ViewGroup container;

   public ContainerRootProvider(ViewGroup viewGroup, int decorQueryLimit) {
      this.containerType = decorQueryLimit;
      this.container = viewGroup;
   }

   @Override
   public final View getRoot() {
      int i = this.containerType;
      ViewGroup container = this.container;
      // A container of the wrong class for its type fails here with ClassCastException, e.g. type
      // 0 paired with a ConstraintLayout.
      switch (i) {
         case 0: {
            FrameLayout layout = (FrameLayout) container;
            return layout;
         }
         default: {
            return (ConstraintLayout) container;
         }
      }
   }
}
