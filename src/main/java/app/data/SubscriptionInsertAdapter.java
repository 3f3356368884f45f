/*
 * Turns a RoomUserSubscriptionInfo into the 19 parameters of an INSERT OR REPLACE on
 * subscriptions, so a row that clashes on a unique key is replaced rather than rejected. e()
 * passes each field with the 1-based position of its column in c()'s list. Booleans become 1L or
 * 0L, and tariffSum goes through q. When a nullable string or Integer is null, only its position
 * is passed, to S.
 */
package app.data;

import app.dto.RoomUserSubscriptionInfo;

import e5.i_2;
import e5.r_2;

import j5.f_2;

public final class SubscriptionInsertAdapter extends i_2 {
   public SubscriptionInsertAdapter(r_2 db, int type) {
      super(db, type);
   }

   @Override
   public final void e(f_2 statement, Object item) {
      RoomUserSubscriptionInfo subscription = (RoomUserSubscriptionInfo)item;
      String text = subscription.dateEnd;
      if(text == null) {
         statement.S(1);
      } else {
         statement.k(1, text);
      }

      statement.A(2, subscription.days);
      statement.A(3, subscription.deviceCount);
      long providerManageValue;
      if(subscription.flagSubscribeProviderManage) {
         providerManageValue = 1L;
      } else {
         providerManageValue = 0L;
      }

      statement.A(4, providerManageValue);
      long flagValue;
      if(subscription.flagVpn) {
         flagValue = 1L;
      } else {
         flagValue = 0L;
      }

      statement.A(5, flagValue);
      statement.A(6, subscription.id);
      statement.A(7, subscription.months);
      text = subscription.subscribeProvider;
      if(text == null) {
         statement.S(8);
      } else {
         statement.k(8, text);
      }

      statement.A(9, subscription.subscribeProviderID);
      text = subscription.subscribeProviderManageUrl;
      if(text == null) {
         statement.S(10);
      } else {
         statement.k(10, text);
      }

      text = subscription.subscribeType;
      if(text == null) {
         statement.S(11);
      } else {
         statement.k(11, text);
      }

      statement.q(12, subscription.tariffSum);
      long deactivatedValue;
      if(subscription.isDeactivated) {
         deactivatedValue = 1L;
      } else {
         deactivatedValue = 0L;
      }

      statement.A(13, deactivatedValue);
      statement.A(14, subscription.statusId);
      // Unboxed only after the null check, since intValue() on a null parentId or trialDays would
      // throw NullPointerException.
      Integer number = subscription.parentId;
      if(number == null) {
         statement.S(15);
      } else {
         statement.A(15, number.intValue());
      }

      number = subscription.trialDays;
      if(number == null) {
         statement.S(16);
      } else {
         statement.A(16, number.intValue());
      }

      text = subscription.dateNextPay;
      if(text == null) {
         statement.S(17);
      } else {
         statement.k(17, text);
      }

      text = subscription.dateStart;
      if(text == null) {
         statement.S(18);
      } else {
         statement.k(18, text);
      }

      // flagValue is reused for the promo flag, which goes into flag_Subscribe_Key, the column
      // getAll reads back into isActivatedByPromo.
      if(subscription.isActivatedByPromo) {
         flagValue = 1L;
      } else {
         flagValue = 0L;
      }

      statement.A(19, flagValue);
   }

   @Override
   public final String c() {
      return "INSERT OR REPLACE INTO `subscriptions` (`date_End`,`days`,`deviceCount`,`flag_Subscribe_ProviderManage`,`flag_Vpn`,`id`,`months`,`subscribe_Provider`,`subscribe_ProviderID`,`subscribe_ProviderManage_Url`,`subscribe_Type`,`tariff_Summ`,`flag_Deactivated`,`subscribe_Client_StatusID`,`subscribe_Client_ParentID`,`trialDays`,`date_NextPay`,`date_Start`,`flag_Subscribe_Key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }
}
