/*
 * Shared continuation that never reads its task and always returns null.
 */
package location.internal;

import com.google.android.gms.tasks.Task;

public final class NoOpContinuation implements F1.c_2 {
  public static final NoOpContinuation INSTANCE = new NoOpContinuation();

  private NoOpContinuation() {}

  @Override
  public final Object then(Task task) {
    g1.a_2 api = FusedLocationClientImpl.API;
    return null;
  }
}
