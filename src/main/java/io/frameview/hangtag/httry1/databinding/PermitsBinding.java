/*
 * Gives typed access to the five views of one layout and to the PermitViewModel attached to it.
 * The static inflate overloads all reach inflateInternal, and the bind overloads reach the
 * library's bind, using one shared layout constant. The overloads without a component parameter
 * forward null to the deprecated ones. Finding the views and implementing setViewModel fall to a
 * subclass.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.estaff.PermitViewModel;

public abstract class PermitsBinding extends ViewDataBinding {
  @NonNull
  public final TextView epassDescription;

  @NonNull
  public final TextView epassName;

  @NonNull
  public final CoordinatorLayout parentLayout;

  @NonNull
  public final ListView viewPermitsListView;

  @NonNull
  public final TextView viewPermitsNoPermits;

  /**
   * Remains null until a subclass's setViewModel stores a model; getViewModel returns it as is.
   */
  @Bindable
  protected PermitViewModel mViewModel;

  /**
   * Each view is cast before this call, and all five fields are final, so they are set exactly
   * once here.
   */
  protected PermitsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView epassDescription, TextView epassName, CoordinatorLayout parentLayout,
      ListView viewPermitsListView, TextView viewPermitsNoPermits) {
    super(_bindingComponent, _root, _localFieldCount);
    this.epassDescription = epassDescription;
    this.epassName = epassName;
    this.parentLayout = parentLayout;
    this.viewPermitsListView = viewPermitsListView;
    this.viewPermitsNoPermits = viewPermitsNoPermits;
  }

  public abstract void setViewModel(@Nullable PermitViewModel viewModel);

  @Nullable
  public PermitViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PermitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Passes a null component on to the overload that calls inflateInternal.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static PermitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PermitsBinding>inflateInternal(inflater, 2131492920, root, attachToRoot, component);
  }

  @NonNull
  public static PermitsBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Neither a parent nor attaching: the two-argument overload passes null and false.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static PermitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PermitsBinding>inflateInternal(inflater, 2131492920, null, false, component);
  }

  public static PermitsBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds to an existing view tree instead of inflating a new one.
    return bind(view, null);
  }

  @Deprecated
  public static PermitsBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's ViewDataBinding result to this type.
    return (PermitsBinding)bind(component, view, 2131492920);
  }
}
