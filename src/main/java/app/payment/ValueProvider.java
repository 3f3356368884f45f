package app.payment;

/**
 * Supplies a value of type T on demand through toModel.
 */
public interface ValueProvider<T> {

    T toModel();
}
