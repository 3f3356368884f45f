/*
 * Abstract component base that joins Hilt's fragment ViewModel entry point with the
 * FragmentLifecycleInjector contract.
 */
package app.base;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityEntryPoints implements DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent, FragmentLifecycleInjector {}
