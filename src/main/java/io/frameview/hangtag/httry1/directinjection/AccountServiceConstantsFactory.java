/*
 * Hands out OperationCodes objects through the Factory interface; get() forwards to the static
 * helper, which asks AppModule for a new instance on every call.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.account.OperationCodes;

public final class AccountServiceConstantsFactory implements Factory<OperationCodes> {
  private final AppModule module;

  public AccountServiceConstantsFactory(AppModule module) {
    this.module = module;
  }

  @Override 
  public OperationCodes get() {  
    return provideAccountServiceConstants(module);
  }

  public static AccountServiceConstantsFactory create(AppModule module) {
    return new AccountServiceConstantsFactory(module);
  }

  public static OperationCodes provideAccountServiceConstants(AppModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountServiceConstants());
  }
}
