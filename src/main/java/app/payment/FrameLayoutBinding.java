package app.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only referenced view is its FrameLayout root.
 */
public final class FrameLayoutBinding implements ViewBinding {
   public final FrameLayout rootView;

   public FrameLayoutBinding(FrameLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
