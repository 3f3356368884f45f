/*
 * Performs one subscription write for SubscriptionDao. call() passes the stored subscription to
 * the DAO's insertAdapter and calls db.o() only once that returns. It reaches db.j() through
 * finally whether or not the write throws, and returns Unit.
 */
package app.data;

import app.dto.RoomUserSubscriptionInfo;

import kotlin.Unit;

import e5.r_2;

import java.util.concurrent.Callable;

public final class SubscriptionDeleteCallable implements Callable {
   public final SubscriptionDao dao;
   public final RoomUserSubscriptionInfo subscription;

   @Override
   public final Object call() throws Exception {
      SubscriptionDao dao = this.dao;
      r_2 db = dao.__db;
      db.c();

      try {
         dao.insertAdapter.g(this.subscription);
         db.o();
         return Unit.INSTANCE;
      } finally {
         db.j();
      }
   }

   public SubscriptionDeleteCallable(SubscriptionDao dao, RoomUserSubscriptionInfo subscription) {
      this.dao = dao;
      this.subscription = subscription;
   }
}
