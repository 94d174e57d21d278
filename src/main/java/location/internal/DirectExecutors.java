/*
 * Exposes one shared executor instance through a static accessor.
 */
package location.internal;

import java.util.concurrent.Executor;

public abstract class DirectExecutors {
  public static Executor directExecutor() {
    return f0_2.INSTANCE;
  }
}
