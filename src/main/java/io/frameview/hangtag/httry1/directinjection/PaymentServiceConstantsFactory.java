/*
 * Hands out the PaymentServiceConstants object from AppModule. It needs no other dependency, so
 * get() simply calls the module each time.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.parking.PaymentServiceConstants;

public final class PaymentServiceConstantsFactory implements Factory<PaymentServiceConstants> {
  private final AppModule module;

  public PaymentServiceConstantsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public PaymentServiceConstants get() {
    return providePaymentServiceConstants(module);
  }

  public static PaymentServiceConstantsFactory create(AppModule module) {
    return new PaymentServiceConstantsFactory(module);
  }

  /**
   * Static path for callers already holding the module, where a null return becomes a
   * NullPointerException.
   */
  public static PaymentServiceConstants providePaymentServiceConstants(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePaymentServiceConstants());
  }
}
