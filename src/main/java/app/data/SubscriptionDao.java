/*
 * Data access for the subscriptions table, with one database handle shared by every operation.
 * removeAll and the single insert each wrap their statement in a Callable that runs between db.c()
 * and db.j(), calling db.o() only after the statement succeeds. The Callable is then handed, with
 * the coroutine continuation, to e5.f_2.b. getAll reads synchronously and maps each row back into
 * a RoomUserSubscriptionInfo, using the same field order the insert adapter writes.
 */
package app.data;

import android.database.Cursor;

import app.dto.RoomUserSubscriptionInfo;

import e5.r_2;
import e5.t_2;
import e5.v_2;

import g5.a_2;
import g5.b_2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SubscriptionDao implements SubscriptionRepo {
   /**
    * SubscriptionDeleteCallable reads __db and insertAdapter directly, so these fields must stay
    * accessible to it.
    */
   public final r_2 __db;
   public final SubscriptionInsertAdapter insertAdapter;
   public final SubscriptionDeleteAllQuery deleteAllQuery;

   public SubscriptionDao (r_2 __db) {
      this.__db = __db;
      this.insertAdapter = new SubscriptionInsertAdapter(__db, 1);
      new SubscriptionDeleteAdapter(__db, 0);
      this.deleteAllQuery = new SubscriptionDeleteAllQuery(__db);
   }

   @Override
   public final Object removeAll(Continuation<? super Unit> continuation) {
      // The statement from query.a() is handed back through query.d in the outer finally, even
      // when db.c() or the statement throws. db.o() is reached only if statement.l() returns,
      // while db.j() runs either way.
      Callable callable = new Callable() {
         @Override
         public final Object call() throws Exception {
            SubscriptionDao dao = SubscriptionDao.this;
            v_2 query = dao.deleteAllQuery;
            r_2 db = dao.__db;
            j5.f_2 statement = query.a();

            Unit result;
            try {
               db.c();
               try {
                  statement.l();
                  db.o();
                  result = Unit.INSTANCE;
               } finally {
                  db.j();
               }
            } finally {
               query.d(statement);
            }

            // result is always set once control reaches here, because any throw above leaves the
            // method first.
            return result;
         }
      };
      return e5.f_2.b(this.__db, callable, continuation);
   }

   @Override
   public final ArrayList getAll() {
      // Selects every column, so each index below is looked up by column name rather than assumed
      // from position.
      t_2 query = t_2.c(0, "SELECT * FROM subscriptions");
      r_2 db = this.__db;
      db.b();
      Cursor cursor = b_2.b(db, query, false);

      ArrayList list;
      try {
         int dateEndIndex = a_2.b(cursor, "date_End");
         int daysIndex = a_2.b(cursor, "days");
         int deviceCountIndex = a_2.b(cursor, "deviceCount");
         int flagSubscribeProviderManageIndex = a_2.b(cursor, "flag_Subscribe_ProviderManage");
         int flagVpnIndex = a_2.b(cursor, "flag_Vpn");
         int idIndex = a_2.b(cursor, "id");
         int monthsIndex = a_2.b(cursor, "months");
         int subscribeProviderIndex = a_2.b(cursor, "subscribe_Provider");
         int subscribeProviderIdIndex = a_2.b(cursor, "subscribe_ProviderID");
         int subscribeProviderManageUrlIndex = a_2.b(cursor, "subscribe_ProviderManage_Url");
         int subscribeTypeIndex = a_2.b(cursor, "subscribe_Type");
         int tariffSumIndex = a_2.b(cursor, "tariff_Summ");
         int deactivatedIndex = a_2.b(cursor, "flag_Deactivated");
         int statusIdIndex = a_2.b(cursor, "subscribe_Client_StatusID");
         int parentIdIndex = a_2.b(cursor, "subscribe_Client_ParentID");
         int trialDaysIndex = a_2.b(cursor, "trialDays");
         int dateNextPayIndex = a_2.b(cursor, "date_NextPay");
         int dateStartIndex = a_2.b(cursor, "date_Start");
         int subscribeKeyIndex = a_2.b(cursor, "flag_Subscribe_Key");
         // Sized to the cursor's row count; an empty table yields an empty list, never null.
         list = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            // Stays null unless date_Start holds a value; see the check further down.
            String dateStart = null;
            String dateEnd = cursor.isNull(dateEndIndex) ? null : cursor.getString(dateEndIndex);
            int days = cursor.getInt(daysIndex);
            int deviceCount = cursor.getInt(deviceCountIndex);
            // Booleans are stored as integers: any non-zero value reads as true, and the insert
            // adapter writes 1 or 0.
            boolean flagSubscribeProviderManage = cursor.getInt(flagSubscribeProviderManageIndex) != 0;
            boolean flagVpn = cursor.getInt(flagVpnIndex) != 0;
            int id = cursor.getInt(idIndex);
            int months = cursor.getInt(monthsIndex);
            String subscribeProvider = cursor.isNull(subscribeProviderIndex) ? null : cursor.getString(subscribeProviderIndex);
            int subscribeProviderID = cursor.getInt(subscribeProviderIdIndex);
            String subscribeProviderManageUrl = cursor.isNull(subscribeProviderManageUrlIndex) ? null : cursor.getString(subscribeProviderManageUrlIndex);
            String subscribeType = cursor.isNull(subscribeTypeIndex) ? null : cursor.getString(subscribeTypeIndex);
            double tariffSum = cursor.getDouble(tariffSumIndex);
            boolean isDeactivated;
            if(cursor.getInt(deactivatedIndex) != 0) {
               isDeactivated = true;
            } else {
               isDeactivated = false;
            }

            int statusId = cursor.getInt(statusIdIndex);
            // parentId and trialDays are boxed Integers, so a NULL column is kept as null rather
            // than as a number.
            Integer parentId;
            if(cursor.isNull(parentIdIndex)) {
               parentId = null;
            } else {
               parentId = cursor.getInt(parentIdIndex);
            }

            Integer trialDays;
            if(cursor.isNull(trialDaysIndex)) {
               trialDays = null;
            } else {
               trialDays = cursor.getInt(trialDaysIndex);
            }

            String dateNextPay;
            if(cursor.isNull(dateNextPayIndex)) {
               dateNextPay = null;
            } else {
               dateNextPay = cursor.getString(dateNextPayIndex);
            }

            if(!cursor.isNull(dateStartIndex)) {
               dateStart = cursor.getString(dateStartIndex);
            }

            boolean isActivatedByPromo;
            if(cursor.getInt(subscribeKeyIndex) != 0) {
               isActivatedByPromo = true;
            } else {
               isActivatedByPromo = false;
            }

            // Arguments follow the constructor's order, which matches the column order in the
            // insert adapter's SQL.
            list.add(new RoomUserSubscriptionInfo(dateEnd, days, deviceCount, flagSubscribeProviderManage, flagVpn, id, months, subscribeProvider, subscribeProviderID, subscribeProviderManageUrl, subscribeType, tariffSum, isDeactivated, statusId, parentId, trialDays, dateNextPay, dateStart, isActivatedByPromo));
         }
      } finally {
         // Runs even if a row fails to map, so the cursor is closed and the query released before
         // any exception leaves the method.
         cursor.close();
         query.release();
      }

      return list;
   }

   @Override
   public final Object insert(List<RoomUserSubscriptionInfo> subscriptions, Continuation<? super Unit> continuation) {
      // Delegates to SubscriptionRepo's default implementation, passing this DAO along with the
      // list and continuation.
      return SubscriptionRepo.DefaultImpls.insert(this, subscriptions, continuation);
   }

   // Writes the subscription through the insert-or-replace adapter.
   @Override
   public final Object insert(RoomUserSubscriptionInfo subscription, Continuation<? super Unit> continuation) {
      SubscriptionDeleteCallable callable = new SubscriptionDeleteCallable(this, subscription);
      // Same hand-off as removeAll: the database, callable and continuation go to e5.f_2.b, whose
      // result is returned unchanged.
      return e5.f_2.b(this.__db, callable, continuation);
   }
}
