/*
 * Supplies the application object by asking AppModule for it on every get(), and nothing is cached
 * here, so whether the same object comes back each time depends on AppModule.providesApplication.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.HangTagApplication;

public final class ApplicationFactory implements Factory<HangTagApplication> {
  private final AppModule module;

  public ApplicationFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HangTagApplication get() {
    return providesApplication(module);
  }

  public static ApplicationFactory create(AppModule module) {
    return new ApplicationFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null, rather than handing null to a
   * dependent.
   */
  public static HangTagApplication providesApplication(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesApplication());
  }
}
