/*
 * Bundles a PaymentApi2 and an ExceptionHandler in an r9.a_2 subclass, passing 0 to the parent
 * constructor.
 */
package app.payment;

public final class ListItemHolder extends r9.a_2 {
    public final PaymentApi2 api;
    public final ExceptionHandler repository;

    public ListItemHolder(PaymentApi2 paymentApi, ExceptionHandler sessionManager) {
        super(0);
        this.api = paymentApi;
        this.repository = sessionManager;
    }
}
