/*
 * Singleton call that builds a request with w1.e_2.a_2, changing no settings. It passes that
 * request and the result holder to the client's o0.
 */
package location.internal;

import h1.i_2;

public final class LastLocationCall implements i_2 {
  public static final LastLocationCall INSTANCE = new LastLocationCall();

  private LastLocationCall() {}

  @Override
  public final void a(Object api, Object resultHolder) {
    K_2 client = (K_2) api;
    F1.l_2 source = (F1.l_2) resultHolder;
    client.o0(new w1.e_2.a_2().a(), source);
  }
}
