package app.payment;

/**
 * Supplies a value of type T on demand through getValue.
 */
public interface ValueProvider<T> {

    T getValue();
}
