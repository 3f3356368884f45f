/*
 * Lazily builds one ViewModelComponent for an activity, guarded by double-checked locking on a
 * volatile field. Creation goes through the ActivityRetainedComponentManager made in the
 * constructor: that manager is passed to y.g1_2.y with ActivityRetainedComponentBase, and the
 * resulting builder's application and retained parts, plus a new TimeoutStringHelper, make up the
 * component. The activity's application must implement GeneratedComponentManager, otherwise
 * creation throws IllegalStateException. getViewModelHolder reaches the same
 * RetainedComponentViewModel through the activity's ViewModel store and returns its
 * CreationExtrasHolder.
 */
package app.di;

import android.app.Activity;
import android.app.Application;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.base.ComponentBuilder;
import app.base.ViewModelComponent;
import app.utils.TimeoutStringHelper;

public final class HiltActivityComponentManager implements kg.b_2<Object> {
    public final Activity activity;
    public volatile ViewModelComponent component;
    public final ActivityRetainedComponentManager componentFactory;
    public final Object lock = new Object();

    public interface ActivityComponentProvider {
        ComponentBuilder getComponentBuilder();
    }

    public HiltActivityComponentManager(Activity activity) {
        this.activity = activity;
        // The cast requires a ComponentActivity; any other Activity throws ClassCastException when
        // this manager is constructed.
        this.componentFactory = new ActivityRetainedComponentManager((ComponentActivity) activity);
    }

    @Override
    public Object d() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = createComponent();
                }
            }
        }
        return this.component;
    }

    public ViewModelComponent createComponent() {
        String str;
        if (this.activity.getApplication() instanceof dagger.hilt.internal.GeneratedComponentManager) {
            ComponentBuilder componentBuilder = ((app.base.ActivityRetainedComponentBase) y.g1_2.y(app.base.ActivityRetainedComponentBase.class, this.componentFactory)).activityComponentBuilder();
            // Called only for its null check: a null builder throws NullPointerException here.
            componentBuilder.getClass();
            TimeoutStringHelper timeoutHelper = new TimeoutStringHelper();
            return new ViewModelComponent(componentBuilder.applicationComponent, componentBuilder.activityRetainedComponentManager, timeoutHelper);
        }
        Class<?> cls = Application.class;
        Object[] objArr = new Object[1];
        // Exact class match: a plain Application, not a subclass, means no custom application
        // class is set, so the hint points at the manifest; any other class is named in the
        // message instead.
        if (cls.equals(this.activity.getApplication().getClass())) {
            str = "Did you forget to specify your Application's class name in your manifest's <application />'s android:name attribute?";
        } else {
            str = "Found: " + this.activity.getApplication().getClass();
        }
        objArr[0] = str;
        throw new IllegalStateException(String.format("Hilt Activity must be attached to an @HiltAndroidApp Application. %s", objArr));
    }

    public CreationExtrasHolder getViewModelHolder() {
        ActivityRetainedComponentManager activityRetainedComponentManager = this.componentFactory;
        // A new factory is passed, but ViewModelProvider calls it only when no
        // RetainedComponentViewModel is stored yet, so this returns the holder of the same
        // ViewModel that the retained manager's d() reads.
        return new ViewModelProvider(activityRetainedComponentManager.activity, new HiltViewModelFactory(activityRetainedComponentManager.owner)).get(ActivityRetainedComponentManager.RetainedComponentViewModel.class).extrasHolder;
    }
}
