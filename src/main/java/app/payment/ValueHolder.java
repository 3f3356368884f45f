package app.payment;

/**
 * hasValue starts false independently of value, even when value is non-null.
 */
public final class ValueHolder<T> {
   public boolean hasValue;
   public final T value;

   public ValueHolder(T value) {
      this.value = value;
   }
}
