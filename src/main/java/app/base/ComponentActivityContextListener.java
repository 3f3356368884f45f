package app.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Runs activity injection the first time the activity's context becomes available.
 */
public final class ComponentActivityContextListener implements OnContextAvailableListener {
    public final HiltComponentActivity activity;

    public ComponentActivityContextListener(HiltComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltComponentActivity activity = this.activity;
        // The flag keeps injection to one run even if the callback fires again.
        if (!activity.injected) {
            activity.injected = true;
            ((ActivityInjector) activity.generatedComponent()).injectActivity((InjectActivity) activity);
        }
    }
}
