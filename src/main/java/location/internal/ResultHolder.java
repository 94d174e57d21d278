/*
 * Status callback that passes the received Status, the stored key object and the holder to
 * h1.k_2.b.
 */
package location.internal;

import com.google.android.gms.common.api.Status;

import h1.d_2;

final class ResultHolder extends d_2.a_2 {
  final Object key;
  final F1.l_2 source;

  ResultHolder(K_2 client, Object object, F1.l_2 source) {
    this.key = object;
    this.source = source;
  }

  @Override
  public final void b0(Status status) {
    h1.k_2.b(status, this.key, this.source);
  }
}
