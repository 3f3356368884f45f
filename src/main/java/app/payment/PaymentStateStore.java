/*
 * Holds the current PaymentState: read it as a StateFlow and replace it with setState.
 */
package app.payment;

public interface PaymentStateStore {
    kotlinx.coroutines.flow.StateFlow getState();

    void setState(PaymentState newState);
}
