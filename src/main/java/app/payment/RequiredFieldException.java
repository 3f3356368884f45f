package app.payment;

public final class RequiredFieldException extends IllegalStateException {
   /**
    * Example: fieldName orderId gives "Required field is null on response exception orderId".
    */
   public RequiredFieldException(String fieldName) {
      super("Required field is null on response exception ".concat(fieldName));
   }

   public RequiredFieldException(String message, int kind) {
      super(message);
   }
}
