package app.core;

import android.app.Application;

/**
 * The application's own base class, below the generated HiltApplication.
 */
public abstract class BaseApplication extends Application {}
