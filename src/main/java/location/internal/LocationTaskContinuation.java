/*
 * Mirrors an inner task onto another holder. On success the result is cast to Location and passed
 * to e. On failure the exception goes to d. The continuation itself returns null.
 */
package location.internal;

import android.location.Location;

import com.google.android.gms.tasks.Task;

public final class LocationTaskContinuation implements F1.c_2 {
  public final F1.l_2 taskSource;

  public LocationTaskContinuation(F1.l_2 taskSource) {
    this.taskSource = taskSource;
  }

  @Override
  public final Object then(Task task) {
    F1.l_2 taskSource = this.taskSource;
    g1.a_2 api = FusedLocationClientImpl.API;
    if (task.r()) {
      // A non-Location result throws ClassCastException here; a null result passes through.
      taskSource.e((Location) task.o());
    } else {
      Exception e = task.n();
      e.getClass();
      taskSource.d(e);
    }
    return null;
  }
}
