/*
 * Provider whose get() returns a fresh PaymentSessionState on each call, after null-checking its
 * module through getClass().
 */
package app.payment;

public final class SessionStoreProvider implements lg.c_2 {
    public final DexInstaller repository;

    public SessionStoreProvider(DexInstaller paymentFlowRepositoryModule) {
        this.repository = paymentFlowRepositoryModule;
    }

    @Override
    public final Object get() {
        this.repository.getClass();
        return new PaymentSessionState();
    }
}
