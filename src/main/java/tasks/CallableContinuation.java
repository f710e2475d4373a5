/*
 * Continuation that ignores the finished task and runs the stored callable. Mode 0 wraps the
 * callable's result in a completed Task through Tasks.forResult; every other mode expects the
 * callable itself to return a Task.
 */
package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Callable;

public final class CallableContinuation implements Continuation {
   public final int mode;
   public final Callable callable;

   public CallableContinuation(Callable callable, int mode) {
      this.mode = mode;
      this.callable = callable;
   }

   @Override
   public final Object then(Task task) throws Exception {
      switch(mode) {
      default:
         // A result that is not a Task fails here with ClassCastException.
         return (Task)callable.call();
      case 2:
         return (Task)callable.call();
      case 1:
         return (Task)callable.call();
      case 0:
         return Tasks.forResult(callable.call());
      }
   }
}
