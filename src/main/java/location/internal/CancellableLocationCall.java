/*
 * Carries a current-location request and its cancellation token, which may be null, until the call
 * runs. It then passes both, along with the result holder, to the client's n0.
 */
package location.internal;

import h1.i_2;

public final class CancellableLocationCall implements i_2 {
  public final w1.a_2 request;
  public final F1.a_2 cancellationToken;

  public CancellableLocationCall(w1.a_2 request, F1.a_2 cancellationToken) {
    this.request = request;
    this.cancellationToken = cancellationToken;
  }

  /**
   * The casts assume the caller passes a K_2 as api and an F1.l_2 as resultHolder. Any other
   * object fails here with ClassCastException before n0 is reached.
   */
  @Override
  public final void a(Object api, Object resultHolder) {
    w1.a_2 request = this.request;
    F1.a_2 cancellationToken = this.cancellationToken;
    K_2 client = (K_2) api;
    F1.l_2 source = (F1.l_2) resultHolder;
    g1.a_2 api2 = FusedLocationClientImpl.API;
    client.n0(request, cancellationToken, source);
  }
}
