/*
 * Base fragment wired into the component tree. On attach it wraps the host context in a
 * LayoutInflaterContextWrapper, reads the context-fix flag from the application entry point, and
 * injects itself once. getContext and the layout inflater both hand out wrapped contexts, and the
 * component manager is created lazily under a lock. The deprecated activity overload also rejects
 * a re-attach to a different activity.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import java.util.Set;

import dagger.hilt.android.EntryPointAccessors;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import app.di.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import y.g1_2;

public abstract class HiltFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManager {
   /**
    * Created once by initContext and then reused. Its activity is compared against the new one on
    * later activity attaches.
    */
   public app.di.LayoutInflaterContextWrapper componentContext;
   public boolean disableContextFix;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   public boolean injected = false;

   public final void initContext() {
      // Only the first call builds the wrapper and reads the flag, so both are fixed for this
      // fragment instance.
      if (componentContext == null) {
         componentContext = new app.di.LayoutInflaterContextWrapper(super.getContext(), this);
         Set<Boolean> flags = EntryPointAccessors.fromApplication(super.getContext(),
               FragmentGetContextFix.FragmentGetContextFixEntryPoint.class).getDisableFragmentGetContextFix();

         // More than one bound value would be ambiguous, so it is rejected rather than one being
         // picked.
         if (flags.size() > 1) {
            throw new IllegalStateException("Cannot bind the flag @DisableFragmentGetContextFix more than once.");
         }
         // With the ApplicationComponent shown here the set is empty, so disableContextFix becomes
         // true. Otherwise the single bound value is used.
         disableContextFix = flags.isEmpty() ? true : ((Boolean) flags.iterator().next()).booleanValue();
      }
   }

   @Override
   public final Object generatedComponent() {
      // Double-checked locking on componentLock keeps the FragmentComponentManager single even
      // when threads race.
      if (componentManager == null) {
         synchronized (componentLock) {
            if (componentManager == null) {
               componentManager = new FragmentComponentManager(this);
            }
         }
      }
      return componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // When detached, super.getContext() is null. With disableContextFix false this returns null;
      // with it true it falls through and returns the wrapper.
      if (super.getContext() == null && !disableContextFix) {
         return null;
      }

      initContext();
      return componentContext;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
      return DefaultViewModelFactories.getFragmentFactory(this, defaultViewModelProviderFactory);
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // initContext runs before injection, so getContext already returns the wrapper while
      // injected members are set.
      initContext();

      // The flag keeps a fragment that is attached again from being injected a second time.
      if (!injected) {
         injected = true;

         ((FragmentLifecycleInjector) generatedComponent()).injectFragment((ErrorLoggingActivity) this);
      }
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Cloning the inflater with a wrapper means views inflated for this fragment get the
      // fragment-aware context.
      return inflater.cloneInContext(new app.di.LayoutInflaterContextWrapper(inflater, this));
   }

   @Override
   @Deprecated
   public final void onAttach(Activity activity) {
      super.onAttach(activity);

      // The wrapped context must belong to the same activity on every attach
      Context unwrapped = componentContext;
      boolean sameActivity = true;
      if (unwrapped != null) {
         // Walks base contexts from the wrapper until it reaches an Activity. If the chain ends
         // without one, unwrapped is the last plain context and the comparison below fails.
         for (; unwrapped instanceof ContextWrapper;
               unwrapped = ((ContextWrapper) unwrapped).getBaseContext()) {
            if (unwrapped instanceof Activity) {
               break;
            }
         }
         // No earlier wrapper leaves sameActivity true, so a first attach always passes.
         sameActivity = unwrapped == activity;
      }

      if (!sameActivity) {
         throw new IllegalStateException(
               "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      }

      // Same order as the Context overload: the wrapper exists before the one-time injection.
      initContext();
      if (!injected) {
         injected = true;
         ((FragmentLifecycleInjector) generatedComponent()).injectFragment((ErrorLoggingActivity) this);
      }
   }
}
