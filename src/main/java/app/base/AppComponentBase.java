package app.base;

import app.ui.AppEntryPoint;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Entry points the application component must expose; callers reach them by casting
 * generatedComponent().
 */
public abstract class AppComponentBase implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, ActivityRetainedComponentBuilderEntryPoint, GeneratedComponent, StartupHook, AppEntryPoint {}
