/*
 * Cancel hook for a layout task's signal. Under a lock it clears a helper field reached through
 * the task's adapter if that field is set, then cancels the task without interrupting work already
 * running.
 */
package printing;

import android.os.CancellationSignal;

import androidx.print.PrintHelper;

public final class PrintCancelListener implements CancellationSignal.OnCancelListener {
   public final PrintLayoutTask task;

   public PrintCancelListener(PrintLayoutTask task) {
      this.task = task;
   }

   @Override
   public final void onCancel() {
      PrintLayoutTask layoutTask = this.task;
      androidx.print.b adapter = layoutTask.printHelper;
      synchronized(adapter.h.c) {
         PrintHelper helper = adapter.h;
         if (helper.b != null) {
            helper.b = null;
         }
      }

      layoutTask.cancel(false);
   }
}
