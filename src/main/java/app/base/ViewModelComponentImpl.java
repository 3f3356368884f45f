/*
 * Fragment-level component. It delegates its ViewModel factory to the parent ViewModelComponent
 * and performs the injection that HiltFragment requests through FragmentLifecycleInjector.
 * Injection calls the parent's helper methods in the same order the parent's inject methods use,
 * then obtains the drawable, color and file caches.
 */
package app.base;

import android.content.Context;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import ru.evsania.api_module.utils.ColorCache;
import ru.evsania.api_module.utils.DrawableCache;
import ru.evsania.api_module.utils.FileUtilsFactory;

public final class ViewModelComponentImpl extends ActivityEntryPoints {
    public final ApplicationComponent applicationComponent;
    public final ViewModelComponent viewModelComponent;
    public ViewModelComponentImpl(ApplicationComponent applicationComponent, ViewModelComponent viewModelComponent) {
        this.applicationComponent = applicationComponent;
        this.viewModelComponent = viewModelComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating keeps the same set of allowed ViewModel names as the activity, although each
        // call still builds a new factory.
        return viewModelComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final void injectFragment(ErrorLoggingActivity activity) {
        // Each helper call constructs a fresh object from the application context, just as it does
        // inside the parent's own inject methods.
        ViewModelComponent viewModelComponent = this.viewModelComponent;
        viewModelComponent.configModule();
        viewModelComponent.apiModule();
        viewModelComponent.profileModule();
        viewModelComponent.dataModule();
        viewModelComponent.preferencelModule();
        viewModelComponent.chatModule();
        viewModelComponent.sessionModule();
        viewModelComponent.networkModule();
        viewModelComponent.notificationModule();
        viewModelComponent.analyticsModule();
        ApplicationComponent applicationComponent = this.applicationComponent;
        Context context = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context);
        DrawableCache.getInstance(context);
        // The context module is read once and reused for the last two lookups.
        ApplicationContextModule contextModule = applicationComponent.applicationContextModule;
        Context context2 = contextModule.applicationContext;
        c0.g_2.h(context2);
        ColorCache.getInstance(context2.getResources());
        Context context3 = contextModule.applicationContext;
        c0.g_2.h(context3);
        FileUtilsFactory.getInstance(context3);
    }
}
