/*
 * Abstract base gathering every interface the per-activity component serves: Hilt's activity
 * ViewModel entry point, the fragment-builder entry point, Hilt's ActivityComponent marker, and
 * the ActivityInjector, FragmentInjector and ConfigProvider contracts.
 */
package app.base;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.di.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, ActivityInjector, FragmentInjector, ConfigProvider, dagger.hilt.android.components.ActivityComponent {
}
