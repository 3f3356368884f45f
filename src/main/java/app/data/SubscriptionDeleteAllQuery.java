/*
 * Supplies, through c(), SQL deleting every row of subscriptions, as used by
 * SubscriptionDao.removeAll.
 */
package app.data;

import e5.r_2;
import e5.v_2;

public final class SubscriptionDeleteAllQuery extends v_2 {
   @Override
   public final String c() {
      return "DELETE FROM subscriptions";
   }

   public SubscriptionDeleteAllQuery(r_2 db) {
      super(db);
   }
}
