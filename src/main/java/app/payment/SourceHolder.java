/*
 * Keeps one SessionDataSource, passing 0 to its superclass constructor.
 */
package app.payment;

public final class SourceHolder extends r9.a_2 {
   public final SessionDataSource source;

   public SourceHolder(SessionDataSource sourceDataSource) {
      super(0);
      this.source = sourceDataSource;
   }
}
