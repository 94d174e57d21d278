/*
 * Declares the quote-extension screen's binding type: public final fields for its labels, hour and
 * minute pickers, row containers and buy button, a protected ParkingQuoteManager view model, and
 * static factories. Every inflate overload ends in ViewDataBinding.inflateInternal with one layout
 * id, and bind reuses that id for a view inflated elsewhere. Overloads without a component fetch
 * the default component, discard it, and pass null to the deprecated overload that accepts one.
 * ActivityGetQuoteExtensionBinding supplies the views and implements setViewModel.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.paymentandorders.ParkingQuoteManager;

/**
 * Abstract so the subclass alone owns flag handling and the view model setter; callers use this
 * type's fields to reach views.
 */
public abstract class GetQuoteExtensionBinding extends ViewDataBinding {
  @NonNull
  public final TextView getQuoteExtensionAliasName;

  @NonNull
  public final Button getQuoteExtensionBuyButton;

  @NonNull
  public final TextView getQuoteExtensionCity;

  @NonNull
  public final TextView getQuoteExtensionDuration;

  @NonNull
  public final TextView getQuoteExtensionDurationValue;

  @NonNull
  public final TextView getQuoteExtensionEndTime;

  @NonNull
  public final TextView getQuoteExtensionEndTimeValue;

  @NonNull
  public final TextView getQuoteExtensionHoursLabel;

  /**
   * Paired with getQuoteExtensionMinsPicker; each sits inside its own row,
   * getQuoteExtensionRlHours and getQuoteExtensionRlMinutes.
   */
  @NonNull
  public final NumberPicker getQuoteExtensionHoursPicker;

  @NonNull
  public final TextView getQuoteExtensionLotId;

  @NonNull
  public final TextView getQuoteExtensionMinsLabel;

  @NonNull
  public final NumberPicker getQuoteExtensionMinsPicker;

  @NonNull
  public final LinearLayout getQuoteExtensionRlHours;

  @NonNull
  public final LinearLayout getQuoteExtensionRlMinutes;

  @NonNull
  public final TextView getQuoteExtensionStartTime;

  @NonNull
  public final TextView getQuoteExtensionStartTimeValue;

  @NonNull
  public final TextView getQuoteNewEndTime;

  @NonNull
  public final TextView getQuoteNewEndTimeValue;

  /**
   * Set only through the subclass setViewModel; null until then.
   */
  protected ParkingQuoteManager mViewModel;

  /**
   * Each view argument is stored unchanged; _localFieldCount tells the base class how many
   * observed fields to track.
   */
  protected GetQuoteExtensionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView getQuoteExtensionAliasName, Button getQuoteExtensionBuyButton,
      TextView getQuoteExtensionCity, TextView getQuoteExtensionDuration,
      TextView getQuoteExtensionDurationValue, TextView getQuoteExtensionEndTime,
      TextView getQuoteExtensionEndTimeValue, TextView getQuoteExtensionHoursLabel,
      NumberPicker getQuoteExtensionHoursPicker, TextView getQuoteExtensionLotId,
      TextView getQuoteExtensionMinsLabel, NumberPicker getQuoteExtensionMinsPicker,
      LinearLayout getQuoteExtensionRlHours, LinearLayout getQuoteExtensionRlMinutes,
      TextView getQuoteExtensionStartTime, TextView getQuoteExtensionStartTimeValue,
      TextView getQuoteNewEndTime, TextView getQuoteNewEndTimeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getQuoteExtensionAliasName = getQuoteExtensionAliasName;
    this.getQuoteExtensionBuyButton = getQuoteExtensionBuyButton;
    this.getQuoteExtensionCity = getQuoteExtensionCity;
    this.getQuoteExtensionDuration = getQuoteExtensionDuration;
    this.getQuoteExtensionDurationValue = getQuoteExtensionDurationValue;
    this.getQuoteExtensionEndTime = getQuoteExtensionEndTime;
    this.getQuoteExtensionEndTimeValue = getQuoteExtensionEndTimeValue;
    this.getQuoteExtensionHoursLabel = getQuoteExtensionHoursLabel;
    this.getQuoteExtensionHoursPicker = getQuoteExtensionHoursPicker;
    this.getQuoteExtensionLotId = getQuoteExtensionLotId;
    this.getQuoteExtensionMinsLabel = getQuoteExtensionMinsLabel;
    this.getQuoteExtensionMinsPicker = getQuoteExtensionMinsPicker;
    this.getQuoteExtensionRlHours = getQuoteExtensionRlHours;
    this.getQuoteExtensionRlMinutes = getQuoteExtensionRlMinutes;
    this.getQuoteExtensionStartTime = getQuoteExtensionStartTime;
    this.getQuoteExtensionStartTimeValue = getQuoteExtensionStartTimeValue;
    this.getQuoteNewEndTime = getQuoteNewEndTime;
    this.getQuoteNewEndTimeValue = getQuoteNewEndTimeValue;
  }

  /**
   * Implementations may store the model without scheduling a rebind, as
   * ActivityGetQuoteExtensionBinding does.
   */
  public abstract void setViewModel(@Nullable ParkingQuoteManager viewModel);

  @Nullable
  public ParkingQuoteManager getViewModel() {
    // Returns the last model passed to setViewModel, or null.
    return mViewModel;
  }

  @NonNull
  public static GetQuoteExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The result of getDefaultComponent is not kept; null is forwarded as the component.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    // With attachToRoot false, root only supplies layout parameters and the view is returned
    // unattached.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static GetQuoteExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id is shared by all inflate and bind paths here, so each returns a binding for
    // the same layout.
    return ViewDataBinding.<GetQuoteExtensionBinding>inflateInternal(inflater, 2131492900, root, attachToRoot, component);
  }

  @NonNull
  public static GetQuoteExtensionBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned component is unused; the call below passes null.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static GetQuoteExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the inflated view has no parent and no parent-derived layout
    // parameters.
    return ViewDataBinding.<GetQuoteExtensionBinding>inflateInternal(inflater, 2131492900, null, false, component);
  }

  public static GetQuoteExtensionBinding bind(@NonNull View view) {
    // Forwards a null component to the deprecated overload.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static GetQuoteExtensionBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class lookup builds the binding for this layout id; the cast narrows it to this
    // type.
    return (GetQuoteExtensionBinding)bind(component, view, 2131492900);
  }
}
