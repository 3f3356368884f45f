// Stand-in for Hilt's ApplicationContextModule (dagger.hilt.android.internal.modules) as the app's
// generated components read it: R8 left its context field public, so the generated code reads
// `applicationContextModule.applicationContext` directly; the served library keeps that field private.
package app.base;

import android.content.Context;

public final class ApplicationContextModule {
    public final Context applicationContext;

    public ApplicationContextModule(Context applicationContext) {
        this.applicationContext = applicationContext;
    }
}
