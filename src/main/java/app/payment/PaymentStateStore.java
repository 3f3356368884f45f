package app.payment;

/**
 * Shared state holder; coroutines such as CheckDeviceCoroutine2 write to it through setState.
 */
public interface PaymentStateStore {
    ek.h0_2 getState();

    void setState(PaymentState newState);
}
