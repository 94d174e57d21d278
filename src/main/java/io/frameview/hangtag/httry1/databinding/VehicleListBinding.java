/*
 * Holds typed references to the seven views of one layout, including two CircularProgressButtons,
 * and the VehicleViewModel attached to the binding. The static inflate overloads lead to
 * inflateInternal and the bind overloads to the library's bind, all with the same layout constant,
 * so every path yields a binding for one layout. Overloads without a component parameter pass null
 * to the deprecated overloads. A subclass supplies the views in the constructor's parameter order
 * and implements setViewModel.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import io.frameview.hangtag.httry1.signupandaccount.VehicleViewModel;

public abstract class VehicleListBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressButton vehicleDeleteButton;

  @NonNull
  public final TextView vehicleListSubtitle;

  @NonNull
  public final RelativeLayout vehicleListTextLayout;

  @NonNull
  public final TextView vehicleListTitle;

  @NonNull
  public final CircularProgressButton vehicleMakePrimaryButton;

  @NonNull
  public final CoordinatorLayout vehicleParent;

  @NonNull
  public final TextView vehiclePrimary;

  /**
   * Null until a subclass's setViewModel stores a model; getViewModel reads it.
   */
  @Bindable
  protected VehicleViewModel mViewModel;

  /**
   * Parameters follow field name order, not layout order; the subclass must pass each already-cast
   * view into the matching position.
   */
  protected VehicleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressButton vehicleDeleteButton, TextView vehicleListSubtitle,
      RelativeLayout vehicleListTextLayout, TextView vehicleListTitle,
      CircularProgressButton vehicleMakePrimaryButton, CoordinatorLayout vehicleParent,
      TextView vehiclePrimary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vehicleDeleteButton = vehicleDeleteButton;
    this.vehicleListSubtitle = vehicleListSubtitle;
    this.vehicleListTextLayout = vehicleListTextLayout;
    this.vehicleListTitle = vehicleListTitle;
    this.vehicleMakePrimaryButton = vehicleMakePrimaryButton;
    this.vehicleParent = vehicleParent;
    this.vehiclePrimary = vehiclePrimary;
  }

  public abstract void setViewModel(@Nullable VehicleViewModel viewModel);

  @Nullable
  public VehicleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static VehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component to the overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static VehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VehicleListBinding>inflateInternal(inflater, 2131492916, root, attachToRoot, component);
  }

  @NonNull
  public static VehicleListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and without attaching, since null and false are passed on.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static VehicleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VehicleListBinding>inflateInternal(inflater, 2131492916, null, false, component);
  }

  public static VehicleListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Wraps an already inflated view tree rather than inflating one.
    return bind(view, null);
  }

  @Deprecated
  public static VehicleListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a ViewDataBinding, so it is cast to this type.
    return (VehicleListBinding)bind(component, view, 2131492916);
  }
}
