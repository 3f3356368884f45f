/*
 * Creates RetainedComponentViewModel instances for ViewModelProvider. Each call wraps the given
 * CreationExtras in a new holder, obtains ActivityComponentHolder through
 * RetainedComponentBuilderEntryPoint for the context, and builds a new retained component from its
 * application component. Whatever class is requested, the result is a RetainedComponentViewModel
 * cast to T, so callers must ask for that class.
 */
package app.di;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.ActivityComponentHolder;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    public final Context context;

    @Override
    public <T extends ViewModel> T create(Class<T> cls, androidx.lifecycle.viewmodel.CreationExtras creationExtras) {
        CreationExtrasHolder extrasHolder = new CreationExtrasHolder();
        extrasHolder.extras = creationExtras;
        ActivityRetainedComponentManager.RetainedComponentBuilderEntryPoint entryPoint = cg.b_2.a(this.context, ActivityRetainedComponentManager.RetainedComponentBuilderEntryPoint.class);
        ActivityComponentHolder builder = entryPoint.getBuilder();
        // Called only for its null check: a null builder throws NullPointerException here.
        builder.getClass();
        app.base.ActivityRetainedComponentManager retainedComponent = new app.base.ActivityRetainedComponentManager(builder.applicationComponent);
        return (T) new ActivityRetainedComponentManager.RetainedComponentViewModel(retainedComponent, extrasHolder);
    }

    public HiltViewModelFactory(ComponentActivity context) {
        this.context = context;
    }
}
