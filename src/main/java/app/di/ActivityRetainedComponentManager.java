/*
 * Lazily obtains an activity's retained component by fetching a RetainedComponentViewModel through
 * ViewModelProvider with HiltViewModelFactory, so the component lives as long as that ViewModel in
 * the activity's store. d() uses double-checked locking on a volatile field, so concurrent callers
 * obtain it only once per manager. When the ViewModel is cleared, it passes its component to
 * y.g1_2.y with RetainedComponentEntryPoint and calls dispatchOnCleared on the resulting retained
 * lifecycle.
 */
package app.di;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.ActivityComponentHolder;

public final class ActivityRetainedComponentManager implements kg.b_2 {
    public final ComponentActivity activity;
    /**
     * Guards only the slow path of d(); reads of the volatile field outside it take no lock.
     */
    public final Object lock = new Object();
    public final ComponentActivity owner;
    public volatile dg.a_2 retainedComponent;

    public interface RetainedComponentBuilderEntryPoint {
        ActivityComponentHolder getBuilder();
    }

    public interface RetainedComponentEntryPoint {
        dagger.hilt.android.ActivityRetainedLifecycle getRetainedBuilder();
    }

    public ActivityRetainedComponentManager(ComponentActivity activity) {
        this.activity = activity;
        this.owner = activity;
    }

    @Override
    public Object d() {
        if (this.retainedComponent == null) {
            synchronized (this.lock) {
                if (this.retainedComponent == null) {
                    // ViewModelProvider returns the RetainedComponentViewModel already in the
                    // activity's store when there is one, and calls the factory only when there is
                    // none.
                    this.retainedComponent = new ViewModelProvider(this.activity, new HiltViewModelFactory(this.owner)).get(RetainedComponentViewModel.class).retainedComponent;
                }
            }
        }
        return this.retainedComponent;
    }

    public static final class RetainedComponentViewModel extends ViewModel {
        public final dg.a_2 retainedComponent;
        public final CreationExtrasHolder extrasHolder;

        /**
         * The parameter type is app.base.ActivityRetainedComponentManager, a different class from
         * the enclosing one despite the shared simple name.
         */
        public RetainedComponentViewModel(app.base.ActivityRetainedComponentManager retainedComponent, CreationExtrasHolder extrasHolder) {
            this.retainedComponent = retainedComponent;
            this.extrasHolder = extrasHolder;
        }

        @Override
        public final void onCleared() {
            ((dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl) ((RetainedComponentEntryPoint) y.g1_2.y(RetainedComponentEntryPoint.class, this.retainedComponent)).getRetainedBuilder()).dispatchOnCleared();
        }
    }
}
