/*
 * Supplies the Context binding by forwarding to AppModule.provideContext, which returns the
 * application context; the static helper rejects a null result with a NullPointerException, so
 * both get() and direct callers see the same check.
 */
package io.frameview.hangtag.httry1.directinjection;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override 
  public Context get() {  
    return provideContext(module);
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }

  public static Context provideContext(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
