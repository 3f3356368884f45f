/*
 * Immutable holder of a single AnalyticsReporter, exposed as repository.
 */
package app.payment;

public final class SessionHolder {
   public final AnalyticsReporter repository;

   public SessionHolder(AnalyticsReporter reporter) {
      this.repository = reporter;
   }
}
