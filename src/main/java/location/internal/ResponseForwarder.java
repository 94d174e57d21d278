/*
 * Callback that passes each response's Status, the stored key object and the holder to h1.k_2.b.
 * Flush completion is ignored.
 */
package location.internal;

final class ResponseForwarder extends FusedLocationCallbackStub {
  final Object key;
  final F1.l_2 source;

  ResponseForwarder(Object object, F1.l_2 source) {
    this.key = object;
    this.source = source;
  }

  @Override
  public final void onFlushComplete() {}

  @Override
  public final void onStatusResponse(StatusResponse statusResponse) {
    h1.k_2.b(statusResponse.getStatus(), this.key, this.source);
  }
}
