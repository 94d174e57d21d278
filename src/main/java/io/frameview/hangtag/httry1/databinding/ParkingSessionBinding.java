/*
 * Declares the typed view holder for the parking-session screen. It exposes the coordinator root,
 * a content container, a scroll view and two progress buttons, each inside its own percent-based
 * container, plus a ParkingSessionViewModel slot. Callers get an instance from the static inflate
 * or bind methods, read the public view fields, and pass the view model to the subclass's
 * setViewModel. Each non-deprecated overload passes a null component to a deprecated overload that
 * does the work.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import io.frameview.hangtag.httry1.paymentandorders.ParkingSessionViewModel;

public abstract class ParkingSessionBinding extends ViewDataBinding {
  public final CoordinatorLayout parentLayout;

  public final LinearLayout parkingSessionContentContainer;

  /**
   * The extend and permit-details buttons are CircularProgressButton views from the loading-button
   * library, and each has a matching container field.
   */
  public final CircularProgressButton parkingSessionExtendButton;

  public final PercentRelativeLayout parkingSessionExtendContainer;

  public final CircularProgressButton parkingSessionPermitDetailsButton;

  public final PercentRelativeLayout parkingSessionPermitDetailsContainer;

  public final NestedScrollView parkingSessionScrollView;

  /**
   * Stays null until the subclass's setViewModel stores a value.
   */
  protected ParkingSessionViewModel mViewModel;

  protected ParkingSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout parentLayout, LinearLayout parkingSessionContentContainer,
      CircularProgressButton parkingSessionExtendButton,
      PercentRelativeLayout parkingSessionExtendContainer,
      CircularProgressButton parkingSessionPermitDetailsButton,
      PercentRelativeLayout parkingSessionPermitDetailsContainer,
      NestedScrollView parkingSessionScrollView) {
    // The local field count is passed through unchanged; the subclass passes 1, for its single
    // view-model slot.
    super(_bindingComponent, _root, _localFieldCount);
    this.parentLayout = parentLayout;
    this.parkingSessionContentContainer = parkingSessionContentContainer;
    this.parkingSessionExtendButton = parkingSessionExtendButton;
    this.parkingSessionExtendContainer = parkingSessionExtendContainer;
    this.parkingSessionPermitDetailsButton = parkingSessionPermitDetailsButton;
    this.parkingSessionPermitDetailsContainer = parkingSessionPermitDetailsContainer;
    this.parkingSessionScrollView = parkingSessionScrollView;
  }

  public abstract void setViewModel(ParkingSessionViewModel viewModel);

  public ParkingSessionViewModel getViewModel() {
    return mViewModel;
  }


  /**
   * Delegates with a null component; when attachToRoot is true the inflated root is added to root.
   */
  public static ParkingSessionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static ParkingSessionBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Uses the constant shared by every inflate and bind overload in this class; they must stay
    // equal.
    return ViewDataBinding.inflateInternal(inflater, 2131492910, root, attachToRoot,
        component);
  }


  /**
   * With no parent, the inflated view is detached and carries no layout parameters from a
   * container.
   */
  public static ParkingSessionBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static ParkingSessionBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131492910, null, false, component);
  }


  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static ParkingSessionBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ParkingSessionBinding bind(View view, Object component) {
    // Casts the general binding returned by the base class to this type.
    return (ParkingSessionBinding)bind(component, view, 2131492910);
  }
}
