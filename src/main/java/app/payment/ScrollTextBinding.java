/*
 * View binding pairing a NestedScrollView with an AppCompatTextView; getRoot returns the scroll
 * view, and the text view is reached through textView.
 */
package app.payment;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollTextBinding implements ViewBinding {
   public final NestedScrollView scrollView;
   public final AppCompatTextView textView;

   public ScrollTextBinding(NestedScrollView scrollView, AppCompatTextView textView) {
      this.scrollView = scrollView;
      this.textView = textView;
   }

   @Override
   public final View getRoot() {
      return this.scrollView;
   }
}
