/*
 * Root component built around the application context module. The retained, activity and ViewModel
 * components all reach the application context through it.
 */
package app.base;


public final class ApplicationComponent extends AppComponentBase implements dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
    public final ApplicationComponent self = this;

    public final ApplicationContextModule applicationContextModule;

    public ApplicationComponent(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
    }

    /**
     * Nothing runs here, although HiltApplication.onCreate still calls it once.
     */
    @Override
    public final void onStartup() {}

    @Override
    public final java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set makes HiltFragment.initContext set disableContextFix to true.
        return com.google.common.collect.ImmutableSet.of();
    }

    @Override
    public final ActivityComponentHolder getBuilder() {
        // A new builder is made on every call; nothing is cached.
        return new ActivityComponentHolder(self);
    }

    /** The same builder under the name Hilt's own managers ask for. */
    @Override
    public final ActivityComponentHolder retainedComponentBuilder() {
        return getBuilder();
    }

}
