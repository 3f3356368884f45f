/*
 * CountDownTimer that forwards each tick's remaining milliseconds to an optional handler and
 * invokes a required action when the countdown finishes.
 */
package app.payment;

import android.os.CountDownTimer;

public final class ScreenCountDownTimer extends android.os.CountDownTimer {
   public final TimeUpdateHandler onTickCallback;
   public final ActionInvoker onFinishCallback;

   public ScreenCountDownTimer(long millisInFuture, long countDownInterval,
                               TimeUpdateHandler onTickCallback, ActionInvoker onFinishCallback) {
      super(millisInFuture, countDownInterval);
      this.onTickCallback = onTickCallback;
      this.onFinishCallback = onFinishCallback;
   }

   @Override
   public final void onFinish() {
      // The finish action is invoked without a null check.
      this.onFinishCallback.invoke();
   }

   @Override
   public final void onTick(long millisUntilFinished) {
      TimeUpdateHandler handler = this.onTickCallback;
      // With a null tick handler the ticks are skipped and only the finish action runs.
      if (handler != null) {
         handler.invoke(millisUntilFinished);
      }
   }
}
