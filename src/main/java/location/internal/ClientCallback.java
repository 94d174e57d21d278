/*
 * Signature ListenerRegistrationCall uses to hand a listener key and its active flag to the
 * client.
 */
package location.internal;

interface ClientCallback {
  void invoke(
      K_2 client,
      com.google.android.gms.common.api.internal.c_2.a_2 callbackKey,
      boolean active,
      F1.l_2 source);
}
