/*
 * Per-activity component that both creates the ViewModel factory and fills the fields of the app's
 * base activities. Each helper method reads the application context from the application
 * component, passes it to c0.g_2.h, and returns a newly constructed object, so every injection
 * gets new helper instances. DrawableCache, ColorCache and FileUtilsFactory are obtained through
 * their getInstance calls instead. All three inject methods call the helpers in the same order and
 * differ only in which results they store on the target. fragmentComponentBuilder hands this
 * component to a ViewModelComponentBuilder as the parent.
 */
package app.base;

import android.content.Context;

import com.google.common.collect.ImmutableSet;

import app.data.DataHelper;
import app.data.ResourceHelper;
import app.theme.ThemeEngine;
import app.utils.DeviceUtils;
import app.utils.NotificationsUtils;
import app.utils.NullProvider;
import app.utils.PermissionChecker;
import app.utils.SettingUtils;
import app.utils.SettingsStore;
import app.utils.SizeUtils;
import app.utils.TimeoutStringHelper;
import app.utils.WorkScheduler;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import ru.evsania.api_module.modules.ApiModule;
import ru.evsania.api_module.modules.ScanCache;
import ru.evsania.api_module.modules.StorageUtils;
import ru.evsania.api_module.utils.ColorCache;
import ru.evsania.api_module.utils.DrawableCache;
import ru.evsania.api_module.utils.FileUtilsFactory;

public final class ViewModelComponent extends ViewModelComponentBase {
    /**
     * Reference to this component, passed to child builders as their parent.
     */
    public final ViewModelComponent self = this;
    public final ApplicationComponent applicationComponent;
    public final ActivityRetainedComponentManager activityRetainedComponentManager;
    /**
     * The TimeoutStringHelper supplied by ComponentBuilder.build; each component gets its own new
     * instance.
     */
    public final TimeoutStringHelper viewModelModule;

    public ViewModelComponent(ApplicationComponent applicationComponent, ActivityRetainedComponentManager activityRetainedComponentManager, TimeoutStringHelper viewModelModule) {
        this.applicationComponent = applicationComponent;
        this.activityRetainedComponentManager = activityRetainedComponentManager;
        this.viewModelModule = viewModelModule;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Class names of the ViewModels this factory may create. There are twelve entries in all:
        // six passed directly and six through the trailing varargs array.
        ImmutableSet<String> PerViewModelScoped = ImmutableSet.of("ru.nortebex.app.models.AuthModel", "ru.nortebex.app.models.ChatModel", "ru.nortebex.app.models.FaqModels", "ru.nortebex.app.models.MainActModel", "ru.nortebex.app.models.MyServerModel", "ru.nortebex.app.models.NotificationsModel", new String[]{"ru.nortebex.app.models.PaymentModel", "ru.nortebex.app.models.PromoCodeModel", "ru.nortebex.app.models.RemoteConfigModel", "ru.nortebex.app.models.ServersModel", "ru.nortebex.app.models.SubscriptionModel", "ru.nortebex.app.models.SubscriptionTypesModel"});
        ActivityRetainedComponentManager activityRetainedComponentManager = this.activityRetainedComponentManager;
        ApplicationComponent applicationComponent = this.applicationComponent;
        // A new builder on each call. The factory uses it to create per-ViewModel components under
        // this activity's application and retained parents.
        SavedStateFactoryProvider viewModelComponentBuilder = new SavedStateFactoryProvider(applicationComponent, activityRetainedComponentManager);
        // Maps.asMap turns the name set into a map whose every value is TRUE, which
        // LazyClassKeyMap wraps so entries can be looked up by class. Each call to this method
        // builds a new factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(dagger.internal.LazyClassKeyMap.of(com.google.common.collect.Maps.asMap(PerViewModelScoped, name -> Boolean.TRUE)), viewModelComponentBuilder);
    }

    @Override
    public final void injectActivity(InjectActivity activity) {
        ApplicationComponent applicationComponent = this.applicationComponent;
        Context context = applicationComponent.applicationContextModule.applicationContext;
        // Every step reads the application context afresh from the module and passes it to
        // c0.g_2.h before constructing anything from it.
        c0.g_2.h(context);
        new SettingsStore(context);
        activity.settingsUtils = configModule();
        activity.apiUtils = apiModule();
        profileModule();
        dataModule();
        preferencelModule();
        activity.appSettings = chatModule();
        activity.workUtils = sessionModule();
        networkModule();
        notificationModule();
        activity.themeEngine = analyticsModule();
        Context context2 = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context2);
        // Here the DeviceUtils is stored as systemUiUtils, while injectFragment stores its
        // DeviceUtils as connectionUtils.
        activity.systemUiUtils = new DeviceUtils(context2);
        Context context3 = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context3);
        new ResourceHelper(context3);
        Context context4 = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context4);
        // DrawableCache comes from getInstance rather than a constructor, so repeated injections
        // may share it.
        activity.cacheImagesUtils = DrawableCache.getInstance(context4);
        Context context5 = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context5);
        // ColorCache is obtained from the context's Resources, not from the context itself.
        activity.statsUtils = ColorCache.getInstance(context5.getResources());
        Context context6 = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context6);
        FileUtilsFactory.getInstance(context6);
    }

    @Override
    public final void injectService(final VpnBaseActivity activity) {
        ApplicationComponent applicationComponent = this.applicationComponent;
        Context context = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context);
        new SettingsStore(context);
        activity.settingsUtils = configModule();
        c0.g_2.h(applicationComponent.applicationContextModule.applicationContext);
        // This call sits between configModule and apiModule here and in injectFragment, but not in
        // injectActivity.
        g2.b0_2.l(new NullProvider());
        activity.apiUtils = apiModule();
        profileModule();
        dataModule();
        preferencelModule();
        chatModule();
        activity.workUtils = sessionModule();
        networkModule();
        notificationModule();
        activity.themeEngine = analyticsModule();
        Context context2 = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context2);
        new DeviceUtils(context2);
        Context context3 = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context3);
        new ResourceHelper(context3);
        Context context4 = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context4);
        DrawableCache.getInstance(context4);
        Context context5 = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context5);
        ColorCache.getInstance(context5.getResources());
        Context context6 = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context6);
        FileUtilsFactory.getInstance(context6);
    }

    @Override
    public final void injectFragment(final InjectComposeActivity activity) {
        ApplicationComponent applicationComponent = this.applicationComponent;

        Context context = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context);
        // Only this inject method stores the SettingsStore it builds; here it becomes appUtils.
        activity.appUtils = new SettingsStore(context);
        activity.settingsUtils = configModule();
        c0.g_2.h(applicationComponent.applicationContextModule.applicationContext);
        g2.b0_2.l(new NullProvider());
        activity.apiUtils = apiModule();
        profileModule();
        dataModule();
        preferencelModule();
        // The same chatModule result that injectActivity puts in appSettings is stored here as
        // permissionUtils.
        activity.permissionUtils = chatModule();
        activity.workUtils = sessionModule();
        networkModule();
        notificationModule();
        activity.themeEngine = analyticsModule();
        Context context2 = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context2);
        activity.connectionUtils = new DeviceUtils(context2);
        Context context3 = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context3);
        new ResourceHelper(context3);
        Context context4 = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context4);
        DrawableCache.getInstance(context4);
        Context context5 = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context5);
        ColorCache.getInstance(context5.getResources());
        Context context6 = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context6);
        // The last step stores the FileUtilsFactory instance, so localStorage is set only after
        // all other fields.
        activity.localStorage = FileUtilsFactory.getInstance(context6);
    }

    @Override
    public final ViewModelComponentBuilder fragmentComponentBuilder() {
        // Each call returns a new builder that carries this component as the parent of
        // fragment-level components.
        return new ViewModelComponentBuilder(applicationComponent, activityRetainedComponentManager, self);
    }

    public final ApiModule apiModule() {
        // Returns a new ApiModule over the application context on each call; every inject method
        // stores it as apiUtils.
        Context context = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context);
        return new ApiModule(context);
    }

    public final DataHelper dataModule() {
        // Returns a new DataHelper built from the application context.
        Context context = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context);
        return new DataHelper(context);
    }

    public final ScanCache networkModule() {
        // Returns a new ScanCache built from the application context.
        Context context = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context);
        return new ScanCache(context);
    }

    public final NotificationsUtils profileModule() {
        // Returns a new NotificationsUtils, despite the method name.
        Context context = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context);
        return new NotificationsUtils(context);
    }

    public final PermissionChecker chatModule() {
        // Returns a new PermissionChecker. injectActivity stores it as appSettings and
        // injectFragment as permissionUtils.
        Context context = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context);
        return new PermissionChecker(context);
    }

    public final SettingUtils configModule() {
        // Returns a new SettingUtils, which every inject method stores as settingsUtils.
        Context context = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context);
        return new SettingUtils(context);
    }

    public final SizeUtils notificationModule() {
        // Returns a new SizeUtils built from the application context.
        Context context = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context);
        return new SizeUtils(context);
    }

    public final StorageUtils preferencelModule() {
        // Returns a new StorageUtils built from the application context.
        Context context = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context);
        return new StorageUtils(context);
    }

    public final ThemeEngine analyticsModule() {
        // Returns a new ThemeEngine, which all three inject methods store as themeEngine.
        Context context = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context);
        return new ThemeEngine(context);
    }

    public final WorkScheduler sessionModule() {
        // Returns a new WorkScheduler, which each inject method stores as workUtils.
        Context context = applicationComponent.applicationContextModule.applicationContext;
        c0.g_2.h(context);
        return new WorkScheduler(context);
    }
}
