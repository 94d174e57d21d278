/*
 * Factory passed to the API descriptor. It builds a K_2 from the context, looper, settings and the
 * two connection listeners.
 */
package location.internal;

import android.content.Context;
import android.os.Looper;

final class FusedLocationClientBuilder extends g1.a_2.a_3 {
  @Override
  public final g1.a_2.f_2 b(
      Context context,
      Looper looper,
      i1.e_2 clientSettings,
      Object apiOptions,
      h1.c_2 connectionCallbacks,
      h1.h_2 onConnectionFailedListener) {
    // The options are only cast, never read. A different options type fails with
    // ClassCastException.
    g1.a_2.d_2.a_3 options = (g1.a_2.d_2.a_3) apiOptions;
    return new K_2(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
  }
}
