/*
 * Pairs a ContentScrollView root with the LinearLayout content view inside it. The binding is
 * built directly from views the caller already holds, and getRoot returns the scroll view.
 */
package ru.evtatia.sdk.gui.gui.databinding;

import android.view.View;
import android.widget.LinearLayout;

import ru.evtatia.sdk.gui.widget.ContentScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {
  public final LinearLayout content;

  public final ContentScrollView scrollView;

  /**
   * The constructor does no null checks; the scroll view comes first and the content view second.
   */
  public ScrollContentBinding(ContentScrollView scrollView,
      LinearLayout content) {
    this.scrollView = scrollView;
    this.content = content;
  }

  @Override
  public final View getRoot() {
    return scrollView;
  }
}
