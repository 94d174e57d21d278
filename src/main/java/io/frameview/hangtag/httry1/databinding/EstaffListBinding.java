/*
 * Gives typed access to the three views of one layout and to the EStaffViewModel attached to it,
 * and supplies the static factories for it. The inflate overloads all reach inflateInternal and
 * the bind overloads reach the library's bind, all with the same layout constant. The overloads
 * without a component parameter pass null to the deprecated ones. A subclass supplies the views
 * and implements setViewModel.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.estaff.EStaffViewModel;

public abstract class EstaffListBinding extends ViewDataBinding {
  @NonNull
  public final TextView estaffEmptyElement;

  @NonNull
  public final ExpandableListView estaffExpandableListView;

  @NonNull
  public final CoordinatorLayout estaffParent;

  /**
   * Null until a subclass's setViewModel assigns it, and read back by getViewModel.
   */
  @Bindable
  protected EStaffViewModel mViewModel;

  /**
   * The subclass casts each view before this call, so these fields are set once and never
   * reassigned.
   */
  protected EstaffListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView estaffEmptyElement, ExpandableListView estaffExpandableListView,
      CoordinatorLayout estaffParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.estaffEmptyElement = estaffEmptyElement;
    this.estaffExpandableListView = estaffExpandableListView;
    this.estaffParent = estaffParent;
  }

  public abstract void setViewModel(@Nullable EStaffViewModel viewModel);

  @Nullable
  public EStaffViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EstaffListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Same path as the four-argument overload, with a null binding component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static EstaffListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EstaffListBinding>inflateInternal(inflater, 2131492918, root, attachToRoot, component);
  }

  @NonNull
  public static EstaffListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // No parent and no attaching: the two-argument overload passes null and false to
    // inflateInternal.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static EstaffListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EstaffListBinding>inflateInternal(inflater, 2131492918, null, false, component);
  }

  public static EstaffListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds to an existing view tree rather than inflating one.
    return bind(view, null);
  }

  @Deprecated
  public static EstaffListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding result to this type.
    return (EstaffListBinding)bind(component, view, 2131492918);
  }
}
