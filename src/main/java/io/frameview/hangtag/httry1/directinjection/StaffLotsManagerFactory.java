/*
 * Obtains the StaffLotManager from AppModule.provideStaffLotsManager, which takes no arguments.
 * Each get() calls it again, and the factory stores nothing but the module.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.estaff.StaffLotManager;

public final class StaffLotsManagerFactory implements Factory<StaffLotManager> {
  private final AppModule module;

  public StaffLotsManagerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public StaffLotManager get() {
    return provideStaffLotsManager(module);
  }

  public static StaffLotsManagerFactory create(AppModule module) {
    return new StaffLotsManagerFactory(module);
  }

  /**
   * A null result is turned into a NullPointerException instead of being returned.
   */
  public static StaffLotManager provideStaffLotsManager(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStaffLotsManager());
  }
}
