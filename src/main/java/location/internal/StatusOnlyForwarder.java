/*
 * Callback that passes only each response's Status, with the holder, to h1.k_2.a. It reports flush
 * completion by calling b on the stored w1.v_2.
 */
package location.internal;

final class StatusOnlyForwarder extends FusedLocationCallbackStub {
  final F1.l_2 source;
  final w1.v_2 flushListener;

  StatusOnlyForwarder(F1.l_2 source, w1.v_2 flushListener) {
    this.source = source;
    this.flushListener = flushListener;
  }

  @Override
  public final void onFlushComplete() {
    this.flushListener.b();
  }

  @Override
  public final void onStatusResponse(StatusResponse statusResponse) {
    h1.k_2.a(statusResponse.getStatus(), this.source);
  }
}
