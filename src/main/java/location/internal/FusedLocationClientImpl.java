/*
 * Entry point for location requests. Each method wraps its work in a call object, adds a numeric
 * method key, and hands the built request to the inherited h, i or j. Update requests pair a
 * ListenerRegistrationCall with a LocationUpdatesCall, so one listener holder backs both
 * registration and release. Current-location and last-location requests are one-shot calls. When a
 * cancellation token is given, the caller receives a separate task created from the token, which
 * LocationTaskContinuation completes from the inner task.
 */
package location.internal;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.Task;

import g1.d_2;

import java.util.concurrent.Executor;

public final class FusedLocationClientImpl extends d_2
    implements w1.c_2 {
  /**
   * CLIENT_KEY and FusedLocationClientBuilder are bound into the single API descriptor named
   * LocationServices.API. CancellableLocationCall, LocationUpdatesCall and the continuations all
   * refer to that descriptor.
   */
  static final g1.a_2.g_2 CLIENT_KEY = new g1.a_2.g_2();
  public static final g1.a_2 API =
      new g1.a_2(
          "LocationServices.API", new FusedLocationClientBuilder(), CLIENT_KEY);

  public FusedLocationClientImpl(Activity activity) {
    super(activity, API, g1.a_2.d_2.a, d_2.a_2.c);
  }

  public FusedLocationClientImpl(Context context) {
    super(context, API, g1.a_2.d_2.a, d_2.a_2.c);
  }

  private final Task requestUpdatesInternal(
      LocationRequest request, com.google.android.gms.common.api.internal.c_2 listenerHolder) {
    // K_2::l0 is the ClientCallback the registration invokes when it runs. The same registration
    // object is given to LocationUpdatesCall and also passed to d, so both steps share its holder
    // and active flag.
    ListenerRegistrationCall registration =
        new ListenerRegistrationCall(this, listenerHolder, K_2::l0);
    LocationUpdatesCall call = new LocationUpdatesCall(registration, request);
    return i(com.google.android.gms.common.api.internal.f_2.a().b(call).d(registration).e(listenerHolder).c(2435).a());
  }

  /**
   * The holder is built from the callback, the executor and the callback type's simple name. The e
   * method later builds its key from the same callback and name.
   */
  @Override
  public final Task a(LocationRequest request, Executor executor, w1.g_2 callback) {
    return this.requestUpdatesInternal(request,
        com.google.android.gms.common.api.internal.d_2.a(callback, executor, w1.g_2.class.getSimpleName()));
  }

  @Override
  public final Task b(w1.a_2 locationRequest, F1.a_2 cancellationToken) {
    // A null token skips this check and the wrapping below, so the raw task is returned unchanged.
    if (cancellationToken != null) {
      i1.p_2.b(!cancellationToken.a(),
          "cancellationToken may not be already canceled");
    }
    Task task = this.h(com.google.android.gms.common.api.internal.g_2.a().b(new CancellableLocationCall(locationRequest,
        cancellationToken)).e(2415).a());
    // With a token, the returned task belongs to a new holder built from that token.
    // LocationTaskContinuation copies the inner task's location or exception into it.
    if (cancellationToken != null) {
      F1.l_2 source = new F1.l_2(cancellationToken);
      task.j(new LocationTaskContinuation(source));
      task = source.a();
    }
    return task;
  }

  @Override
  public final Task d() {
    return this.h(com.google.android.gms.common.api.internal.g_2.a().b(LastLocationCall.INSTANCE).e(2414).a());
  }

  /**
   * The removal result is continued with NoOpContinuation, using Runnable::run as the executor.
   * The continuation therefore runs on the thread that completes the task, and its value is always
   * null.
   */
  @Override
  public final Task e(w1.g_2 callback) {
    return this.j(com.google.android.gms.common.api.internal.d_2.b(callback, w1.g_2.class.getSimpleName()), 2418)
        .k(Runnable::run, NoOpContinuation.INSTANCE);
  }
}
