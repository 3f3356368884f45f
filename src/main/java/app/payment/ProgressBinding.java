package app.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only referenced view is its FrameLayout root.
 */
public final class ProgressBinding implements ViewBinding {
   public final FrameLayout rootView;

   public ProgressBinding(FrameLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
