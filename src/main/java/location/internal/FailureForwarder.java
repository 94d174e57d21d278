/*
 * Completion listener that copies only a failure onto another task. A successful task is ignored;
 * a failed one passes its exception to the completer's d.
 */
package location.internal;

import com.google.android.gms.tasks.Task;

public final class FailureForwarder implements F1.f_2 {
  public final F1.l_2 completer;

  public FailureForwarder(F1.l_2 completer) {
    this.completer = completer;
  }

  @Override
  public final void onComplete(Task task) {
    F1.l_2 completer = this.completer;
    int i = K_2.L;
    if (!task.r()) {
      Exception exc = task.n();
      // Throws NullPointerException when a failed task reports no exception, so d never receives
      // null.
      exc.getClass();
      completer.d(exc);
    }
  }
}
