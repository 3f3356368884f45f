/*
 * Provider whose get() returns a new MethodHolder on every call; the factory is only null-checked
 * through getClass().
 */
package app.payment;

public final class ResultProvider implements lg.c_2 {
    public final FingerprintSdkProvider2 factory;

    public ResultProvider(FingerprintSdkProvider2 resultTrackerModule) {
        this.factory = resultTrackerModule;
    }

    @Override
    public final Object get() {
        this.factory.getClass();
        return new MethodHolder();
    }
}
