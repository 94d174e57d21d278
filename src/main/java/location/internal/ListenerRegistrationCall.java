/*
 * Holds a replaceable listener holder and an active flag, both guarded by this object's lock. It
 * acts as the call that registers the listener and as the B_2 through which the holder is replaced
 * or released. When run, it snapshots the key and flag, then either completes the task with false
 * or forwards to the ClientCallback. zzb clears the flag and, if a key exists, passes it to the
 * owner's j with 2441.
 */
package location.internal;

import h1.i_2;

final class ListenerRegistrationCall implements i_2, B_2 {
  final FusedLocationClientImpl owner;
  private boolean active;
  private com.google.android.gms.common.api.internal.c_2 registration;
  private final ClientCallback invoker;

  ListenerRegistrationCall(
      FusedLocationClientImpl owner,
      com.google.android.gms.common.api.internal.c_2 registration,
      ClientCallback invoker) {
    this.owner = owner;
    this.active = true;
    this.registration = registration;
    this.invoker = invoker;
  }

  @Override
  public final void a(Object api, Object resultHolder) {
    K_2 client = (K_2) api;
    F1.l_2 source = (F1.l_2) resultHolder;
    com.google.android.gms.common.api.internal.c_2.a_2 key;
    boolean wasActive;
    // Key and flag are read under one lock, so a concurrent b or zzb cannot change one between the
    // two reads.
    synchronized (this) {
      key = this.registration.b();
      wasActive = this.active;
      this.registration.a();
    }
    // With no key, the callback is never invoked; the task is completed with false instead.
    if (key == null) {
      source.c(Boolean.FALSE);
    } else {
      ClientCallback invoker = this.invoker;
      // The callback runs outside the lock, so it does not hold this monitor while the client
      // works.
      invoker.invoke(client, key, wasActive, source);
    }
  }

  /**
   * Passing the same holder again does nothing. A different holder first has a() called on the old
   * one, then replaces it.
   */
  @Override
  public final synchronized void b(com.google.android.gms.common.api.internal.c_2 listenerHolder) {
    com.google.android.gms.common.api.internal.c_2 current = this.registration;
    if (current != listenerHolder) {
      current.a();
      this.registration = listenerHolder;
    }
  }

  @Override
  public final synchronized com.google.android.gms.common.api.internal.c_2 zza() {
    return this.registration;
  }

  @Override
  public final void zzb() {
    com.google.android.gms.common.api.internal.c_2.a_2 key;
    synchronized (this) {
      // Once zzb has cleared active, any later run of this call passes false as wasActive.
      this.active = false;
      key = this.registration.b();
    }
    if (key != null) {
      this.owner.j(key, 2441);
    }
  }
}
