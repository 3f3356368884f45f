package app.ui;

/**
 * Entry point the application component exposes; it declares no bindings of its own.
 */
public interface AppEntryPoint {}
