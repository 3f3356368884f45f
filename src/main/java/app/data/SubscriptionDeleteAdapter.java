/*
 * Supplies, through c(), SQL that deletes the subscriptions row with a given id; e() passes the
 * item's id at position 1, matching that SQL's single placeholder.
 */
package app.data;

import app.dto.RoomUserSubscriptionInfo;

import e5.i_2;
import e5.r_2;

import j5.f_2;

public final class SubscriptionDeleteAdapter extends i_2 {
   @Override
   public final void e(f_2 statement, Object item) {
      statement.A(1, ((RoomUserSubscriptionInfo)item).id);
   }

   @Override
   public final String c() {
      return "DELETE FROM `subscriptions` WHERE `id` = ?";
   }

   public SubscriptionDeleteAdapter(r_2 db, int type) {
      super(db, type);
   }
}
