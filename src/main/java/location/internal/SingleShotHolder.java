/*
 * Fixed holder for one-shot use. zza returns the holder given at construction, b rejects any
 * replacement with IllegalStateException, and zzb completes the held task with null.
 */
package location.internal;

final class SingleShotHolder implements B_2 {
  final com.google.android.gms.common.api.internal.c_2 holder;
  final F1.l_2 source;

  SingleShotHolder(K_2 client, com.google.android.gms.common.api.internal.c_2 holder, F1.l_2 source) {
    this.holder = holder;
    this.source = source;
  }

  @Override
  public final void b(com.google.android.gms.common.api.internal.c_2 holder) {
    throw new IllegalStateException();
  }

  @Override
  public final com.google.android.gms.common.api.internal.c_2 zza() {
    return this.holder;
  }

  @Override
  public final void zzb() {
    this.source.e(null);
  }
}
