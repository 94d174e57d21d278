/*
 * Assigns the two fields that ViewPurchaseActivity declares itself, one static method per field,
 * each taking the instance and the value to set. The fields are written directly, so they must
 * stay non-private in the activity.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import dagger.internal.InjectedFieldSignature;

import app.navigation.ActivityNavigator;

/**
 * Sets ViewPurchaseActivity's own fields; the base and gate-level fields are set by their
 * injectors first (AppComponentFactory.injectViewPurchaseActivity).
 */
public final class ViewPurchaseActivityMembersInjector {

  /**
   * The annotation records the full name of the field this method fills.
   */
  @InjectedFieldSignature("io.frameview.hangtag.httry1.paymentandorders.ViewPurchaseActivity.screenNavigationService")
  public static void injectScreenNavigationService(
      ViewPurchaseActivity instance, ActivityNavigator screenNavigationService) {
    instance.screenNavigationService = screenNavigationService;
  }

  @InjectedFieldSignature("io.frameview.hangtag.httry1.paymentandorders.ViewPurchaseActivity.viewModel")
  public static void injectViewModel(ViewPurchaseActivity instance, PurchaseViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
