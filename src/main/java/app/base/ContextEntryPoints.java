/*
 * Abstract component base that exposes Hilt's ViewModel factories entry point beside the
 * generated-component marker.
 */
package app.base;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ContextEntryPoints implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {}
