/*
 * Exposes the layout's two views, a CircularProgressButton and its CoordinatorLayout parent,
 * together with the ViewLotViewModel attached to the binding. Static inflate and bind overloads
 * create the binding, each through inflateInternal or the library's bind with one shared layout
 * constant. The overloads without a component argument delegate with a null component. A subclass
 * supplies the views and stores the view model.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import io.frameview.hangtag.httry1.mapsandlots.ViewLotViewModel;

public abstract class LotBuyBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressButton viewLotBuyButton;

  @NonNull
  public final CoordinatorLayout viewLotParentLayout;

  /**
   * Holds the view model set by a subclass; null until then.
   */
  @Bindable
  protected ViewLotViewModel mViewModel;

  /**
   * Both views come pre-cast from the subclass; _localFieldCount passes straight to
   * ViewDataBinding.
   */
  protected LotBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressButton viewLotBuyButton, CoordinatorLayout viewLotParentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewLotBuyButton = viewLotBuyButton;
    this.viewLotParentLayout = viewLotParentLayout;
  }

  public abstract void setViewModel(@Nullable ViewLotViewModel viewModel);

  @Nullable
  public ViewLotViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LotBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component to the overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LotBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LotBuyBinding>inflateInternal(inflater, 2131492919, root, attachToRoot, component);
  }

  @NonNull
  public static LotBuyBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Without a parent the layout is inflated unattached, as null and false are passed on.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LotBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LotBuyBinding>inflateInternal(inflater, 2131492919, null, false, component);
  }

  public static LotBuyBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Wraps an already inflated view tree rather than inflating a new one.
    return bind(view, null);
  }

  @Deprecated
  public static LotBuyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's ViewDataBinding result to this type.
    return (LotBuyBinding)bind(component, view, 2131492919);
  }
}
