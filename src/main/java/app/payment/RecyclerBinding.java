package app.payment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * Root is the FrameLayout; header is a nested binding whose root type depends on its own viewType.
 */
public final class RecyclerBinding implements ViewBinding {
   public final MultiViewBinding header;
   public final FrameLayout rootView;
   public final RecyclerView list;

   public RecyclerBinding(FrameLayout rootView, MultiViewBinding header, RecyclerView list) {
      this.rootView = rootView;
      this.header = header;
      this.list = list;
   }

   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
