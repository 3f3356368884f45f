package app.payment;



public final class TextPaintHolder extends r9.a_2 {
   public final SessionDataSource styleState;

   public TextPaintHolder(SessionDataSource styleState) {
      // Passes a fixed 0 to AbstractHolder whatever styleState is.
      super(0);
      this.styleState = styleState;
   }
}
