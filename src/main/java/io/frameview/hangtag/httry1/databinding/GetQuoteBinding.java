/*
 * Gives typed access to the 25 views of one layout, covering location text, duration and start and
 * end time values, credit card, license plate and zone spinners, a discount code field and warning
 * views, plus a bindable ParkingQuoteManager view model. A subclass supplies the views through the
 * protected constructor and implements setViewModel, which fills the field getViewModel reads. The
 * static inflate and bind overloads all reach ViewDataBinding's inflateInternal or bind with a
 * single layout id, so that id must stay the same in all of them.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.paymentandorders.ParkingQuoteManager;

public abstract class GetQuoteBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The 25 view fields are final and set once in the constructor, so each instance stays tied to
   * the views it was created with.
   */
  @NonNull
  public final TextView getQuoteCity;

  @NonNull
  public final TextView getQuoteCreditCard;

  @NonNull
  public final TextView getQuoteCreditCardLabel;

  /**
   * The three Spinner fields are exposed as plain references; this class attaches no adapter or
   * listener to them, so callers set those up themselves.
   */
  @NonNull
  public final Spinner getQuoteCreditCardSpinner;

  @NonNull
  public final LinearLayout getQuoteDetailsDivider;

  @NonNull
  public final LinearLayout getQuoteDetailsLot;

  /**
   * The only EditText among the 25 views, so text the user types is read through this reference.
   */
  @NonNull
  public final EditText getQuoteDiscountCode;

  @NonNull
  public final LinearLayout getQuoteDurationContainer;

  @NonNull
  public final TextView getQuoteDurationHour;

  @NonNull
  public final TextView getQuoteDurationMins;

  @NonNull
  public final TextView getQuoteEndDayValue;

  @NonNull
  public final TextView getQuoteEndTimeValue;

  /**
   * A single TextView serves both errors and warnings; callers decide which text it shows.
   */
  @NonNull
  public final TextView getQuoteErrorAndWarning;

  @NonNull
  public final TextView getQuoteHaveDiscountCode;

  @NonNull
  public final TextView getQuoteHowLong;

  @NonNull
  public final TextView getQuoteLessTime;

  @NonNull
  public final TextView getQuoteLicensePlate;

  @NonNull
  public final Spinner getQuoteLicensePlateSpinner;

  @NonNull
  public final TextView getQuoteLotId;

  @NonNull
  public final TextView getQuoteStartDayValue;

  @NonNull
  public final TextView getQuoteStartTimeValue;

  @NonNull
  public final TextView getQuoteStreet1;

  @NonNull
  public final LinearLayout getQuoteWarningContainer;

  @NonNull
  public final Spinner getQuoteZoneSpinner;

  @NonNull
  public final LinearLayout zoneContainer;

  @Bindable
  protected ParkingQuoteManager mViewModel;

  /**
   * _localFieldCount is passed on to the base class to size its observable slots; the 25 views are
   * assigned in the exact order of the parameters, so a subclass must pass them in that order.
   */
  protected GetQuoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView getQuoteCity, TextView getQuoteCreditCard, TextView getQuoteCreditCardLabel,
      Spinner getQuoteCreditCardSpinner, LinearLayout getQuoteDetailsDivider,
      LinearLayout getQuoteDetailsLot, EditText getQuoteDiscountCode,
      LinearLayout getQuoteDurationContainer, TextView getQuoteDurationHour,
      TextView getQuoteDurationMins, TextView getQuoteEndDayValue, TextView getQuoteEndTimeValue,
      TextView getQuoteErrorAndWarning, TextView getQuoteHaveDiscountCode,
      TextView getQuoteHowLong, TextView getQuoteLessTime, TextView getQuoteLicensePlate,
      Spinner getQuoteLicensePlateSpinner, TextView getQuoteLotId,
      TextView getQuoteStartDayValue, TextView getQuoteStartTimeValue,
      TextView getQuoteStreet1, LinearLayout getQuoteWarningContainer,
      Spinner getQuoteZoneSpinner, LinearLayout zoneContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getQuoteCity = getQuoteCity;
    this.getQuoteCreditCard = getQuoteCreditCard;
    this.getQuoteCreditCardLabel = getQuoteCreditCardLabel;
    this.getQuoteCreditCardSpinner = getQuoteCreditCardSpinner;
    this.getQuoteDetailsDivider = getQuoteDetailsDivider;
    this.getQuoteDetailsLot = getQuoteDetailsLot;
    this.getQuoteDiscountCode = getQuoteDiscountCode;
    this.getQuoteDurationContainer = getQuoteDurationContainer;
    this.getQuoteDurationHour = getQuoteDurationHour;
    this.getQuoteDurationMins = getQuoteDurationMins;
    this.getQuoteEndDayValue = getQuoteEndDayValue;
    this.getQuoteEndTimeValue = getQuoteEndTimeValue;
    this.getQuoteErrorAndWarning = getQuoteErrorAndWarning;
    this.getQuoteHaveDiscountCode = getQuoteHaveDiscountCode;
    this.getQuoteHowLong = getQuoteHowLong;
    this.getQuoteLessTime = getQuoteLessTime;
    this.getQuoteLicensePlate = getQuoteLicensePlate;
    this.getQuoteLicensePlateSpinner = getQuoteLicensePlateSpinner;
    this.getQuoteLotId = getQuoteLotId;
    this.getQuoteStartDayValue = getQuoteStartDayValue;
    this.getQuoteStartTimeValue = getQuoteStartTimeValue;
    this.getQuoteStreet1 = getQuoteStreet1;
    this.getQuoteWarningContainer = getQuoteWarningContainer;
    this.getQuoteZoneSpinner = getQuoteZoneSpinner;
    this.zoneContainer = zoneContainer;
  }

  /**
   * The subclass implements this and is responsible for storing the model in mViewModel.
   */
  public abstract void setViewModel(@Nullable ParkingQuoteManager viewModel);

  /**
   * Returns whatever the last setViewModel call stored, or null if none was made.
   */
  @Nullable
  public ParkingQuoteManager getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GetQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched but its value is discarded; the delegated call always
    // receives a null component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static GetQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with this id under root, attaching it only when
    // attachToRoot is true, and returns the binding for the new views.
    return ViewDataBinding.<GetQuoteBinding>inflateInternal(inflater, 2131492956, root, attachToRoot, component);
  }

  @NonNull
  public static GetQuoteBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Routes through the component overload with a null component, which means no parent and no
    // attachment.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static GetQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and attachToRoot false, so the caller receives a detached view hierarchy to
    // place itself.
    return ViewDataBinding.<GetQuoteBinding>inflateInternal(inflater, 2131492956, null, false, component);
  }

  /**
   * For a view already inflated from this layout; delegates with a null component.
   */
  public static GetQuoteBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static GetQuoteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to GetQuoteBinding assumes the view was inflated from the layout with this id.
    return (GetQuoteBinding)bind(component, view, 2131492956);
  }
}
