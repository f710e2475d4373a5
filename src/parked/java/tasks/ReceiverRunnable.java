/*
 * Runnable whose mode chooses between doing nothing, for mode 0, and reading a static int field of
 * the scheduler broadcast receiver class, for any other mode.
 */
package tasks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

public final class ReceiverRunnable implements Runnable {
   public final int mode;

   public ReceiverRunnable(int mode) {
      this.mode = mode;
   }

   private final void doNothing() {
   }

   @Override
   public final void run() {
      switch(this.mode) {
      default:
         // Reading the static field loads the receiver class.
         int value = AlarmManagerSchedulerBroadcastReceiver.a;
         break;
      case 0:
         break;
      }
   }
}
