/*
 * Abstract base listing what the application component must expose: the fragment context-fix flag
 * set, the retained-component builder, a startup hook and the app's own entry point.
 */
package app.base;

import app.ui.AppEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;
import app.di.ActivityRetainedComponentManager.RetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AppComponentBase implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, RetainedComponentBuilderEntryPoint, GeneratedComponent, StartupHook, AppEntryPoint {}
