/*
 * Injects a HiltAppCompatActivity once its context becomes available. It casts the activity's
 * component to FragmentInjector and the activity itself to InjectComposeActivity.
 */
package app.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityContextListener implements OnContextAvailableListener {
    public final HiltAppCompatActivity activity;

    public ActivityContextListener(HiltAppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltAppCompatActivity activity = this.activity;
        // The injected flag stops a second injection of the same activity instance if this
        // listener fires again.
        if (!activity.injected) {
            activity.injected = true;
            ((FragmentInjector) activity.generatedComponent()).injectFragment((InjectComposeActivity) activity);
        }
    }
}
