package app.base;

public interface StartupHook {
       /**
        * Called once from HiltApplication before its base onCreate.
        */
       void onStartup();
}
