/*
 * Holds the session source and state store that CheckDeviceCoroutine2 reads to fetch the device
 * session and record the resulting PaymentState.
 */
package app.payment;

public final class PaymentCoordinator extends r9.a_2 {

    public final SessionDataSource api;
    public final PaymentStateStore flowRepository;

    public PaymentCoordinator(SessionDataSource paymentApi, PaymentStateStore paymentStateManager) {
        super(0);
        this.api = paymentApi;
        this.flowRepository = paymentStateManager;
    }
}
