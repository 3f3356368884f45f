package app.payment;

import holders.AbstractHolder;

public final class TextPaintHolder extends AbstractHolder {
   public final SessionDataSource styleState;

   public TextPaintHolder(SessionDataSource styleState) {
      // Passes a fixed 0 to AbstractHolder whatever styleState is.
      super(0);
      this.styleState = styleState;
   }
}
