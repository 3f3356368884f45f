/*
 * Abstract base for an action bar. The optional features (home, hidden navigation, key shortcuts,
 * overflow menu and action modes) default to off: they return false or null, or do nothing.
 * Subclasses must supply the core state and setters. A nested MarginLayoutParams subclass adds a
 * gravity field, and a one-method listener reports visibility changes.
 */
package app.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.appcompat.view.ActionMode;

public abstract class ActionBarBase {
   public boolean isHomeEnabled() {
      return false;
   }

   public boolean isNavigationHidden() {
      return false;
   }

   public void invalidateMenu() {
   }

   public boolean onKeyShortcut(KeyEvent event) {
      return false;
   }

   public boolean isOverflowMenuShowing() {
      return false;
   }

   /**
    * Returning null means no action mode is started unless a subclass overrides this.
    */
   public ActionMode startActionMode(ActionMode.Callback callback) {
      return null;
   }

   public abstract boolean isShowing();

   public abstract void setBackgroundVisible(boolean visible);

   public abstract int getDisplayOptions();

   public abstract Context getContext();

   public abstract void dismissPopups();

   public abstract boolean performKeyShortcut(int keyCode, KeyEvent event);

   public abstract void setHomeAsUp(boolean enabled);

   public abstract void setHomeButtonEnabled(boolean enabled);

   public abstract void setDisplayOptions(int options);

   public abstract void setShowHideAnimationEnabled(boolean enabled);

   public abstract void onRestore();

   public abstract void setWindowTitle(CharSequence title);

   public static class ActionBarLayoutParams extends ViewGroup.MarginLayoutParams {
      public int gravity;

      /**
       * Copies margins and sizes through super, then takes the source's gravity; the zeroing just
       * before it is overwritten.
       */
      public ActionBarLayoutParams(ActionBarBase.ActionBarLayoutParams source) {
         super(source);
         this.gravity = 0;
         this.gravity = source.gravity;
      }

      /**
       * A plain LayoutParams source carries no gravity, so gravity is left at 0.
       */
      public ActionBarLayoutParams(ViewGroup.LayoutParams source) {
         super(source);
         this.gravity = 0;
      }

      public ActionBarLayoutParams(int width, int height) {
         super(width, height);
      }

      public ActionBarLayoutParams(Context context, AttributeSet attrs) {
         super(context, attrs);
      }
   }

   public interface VisibilityListener {
      void onVisibilityChanged();
   }
}
