/*
 * Supplies a GateOpenViewModel by reading GateService from its provider and passing it to
 * ViewModelModule.providesGateOpenBaseViewModel, checking that the module does not return null.
 * The GateService is only resolved when get is called.
 */
package io.frameview.hangtag.httry1.directinjection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.frameview.hangtag.httry1.GateOpenViewModel;

import app.gate.GateService;

import javax.inject.Provider;

public final class GateOpenBaseViewModelFactory implements Factory<GateOpenViewModel> {
  private final ViewModelModule module;

  private final Provider<GateService> gateServiceProvider;

  public GateOpenBaseViewModelFactory(ViewModelModule module,
      Provider<GateService> gateServiceProvider) {
    this.module = module;
    this.gateServiceProvider = gateServiceProvider;
  }

  @Override
  public GateOpenViewModel get() {
    // The provider is read once per call, and one module call is made per get.
    return providesGateOpenBaseViewModel(module, gateServiceProvider.get());
  }

  public static GateOpenBaseViewModelFactory create(ViewModelModule module,
      Provider<GateService> gateServiceProvider) {
    return new GateOpenBaseViewModelFactory(module, gateServiceProvider);
  }

  public static GateOpenViewModel providesGateOpenBaseViewModel(ViewModelModule instance,
      GateService gateService) {
    // NullPointerException results if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesGateOpenBaseViewModel(gateService));
  }
}
