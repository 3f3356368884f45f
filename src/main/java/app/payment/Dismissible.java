/*
 * Single-method contract for anything that can be closed on request.
 */
package app.payment;

public interface Dismissible {
    void dismiss();
}
