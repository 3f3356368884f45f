/*
 * Injects a HiltFragmentActivity once its context is available. It casts its component to
 * ConfigProvider and the activity to VpnBaseActivity, and that cast throws if the activity is not
 * one.
 */
package app.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class FragmentActivityContextListener implements OnContextAvailableListener {
    public final HiltFragmentActivity activity;

    public FragmentActivityContextListener(HiltFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltFragmentActivity activity = this.activity;
        // The injected flag keeps a repeat callback from injecting the same instance twice.
        if (!activity.injected) {
            activity.injected = true;
            ((ConfigProvider) activity.generatedComponent()).injectService((VpnBaseActivity) activity);
        }
    }
}
