/*
 * Provides an ActivityNavigator through ScreenNavigationModule, which constructs a new navigator
 * around the Context from contextProvider on each call. The factory keeps no navigator, so every
 * get() gives a distinct instance bound to whatever Context the provider returns at that moment.
 */
package io.frameview.hangtag.httry1.directinjection;

import android.content.Context;

import app.navigation.ActivityNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenNavigationServiceFactory implements Factory<ActivityNavigator> {
  private final ScreenNavigationModule module;

  private final Provider<Context> contextProvider;

  public ScreenNavigationServiceFactory(ScreenNavigationModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ActivityNavigator get() {
    // The Context is fetched per call, not at construction, so a provider that changes its answer
    // is honoured.
    return providesScreenNavigationService(module, contextProvider.get());
  }

  public static ScreenNavigationServiceFactory create(ScreenNavigationModule module,
      Provider<Context> contextProvider) {
    return new ScreenNavigationServiceFactory(module, contextProvider);
  }

  public static ActivityNavigator providesScreenNavigationService(ScreenNavigationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.providesScreenNavigationService(context));
  }
}
