package app.payment;

import android.view.View;
import android.widget.FrameLayout;

import viewbinding.ViewBindingHolder;

/**
 * Binding whose only referenced view is its FrameLayout root.
 */
public final class FrameLayoutBinding implements ViewBindingHolder {
   public final FrameLayout rootView;

   public FrameLayoutBinding(FrameLayout rootView) {
      this.rootView = rootView;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
