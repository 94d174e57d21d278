/*
 * Declares the quote screen's binding type: one public final field per view that the layout gives
 * an id, a protected ParkingQuoteManager view model, and static factories. The inflate overloads
 * inflate the layout through ViewDataBinding.inflateInternal and return the concrete subclass,
 * while bind attaches to a view that is already inflated. The overloads without a component
 * argument fetch the default component, discard it, and pass null on. Subclasses supply the
 * constructor arguments and implement setViewModel.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import io.frameview.hangtag.httry1.paymentandorders.ParkingQuoteManager;

/**
 * Abstract so that the subclass alone decides how the variable is stored and when views are
 * rebound; callers hold this type and reach views through its fields.
 */
public abstract class GetQuoteActivityBinding extends ViewDataBinding {
  @NonNull
  public final PercentRelativeLayout getQuoteBackground;

  /**
   * Comes from the loading_button_lib library, so it is typed as CircularProgressButton rather
   * than a platform Button.
   */
  @NonNull
  public final CircularProgressButton getQuoteBuyButton;

  @NonNull
  public final PercentRelativeLayout getQuoteCardExtendContainer;

  @NonNull
  public final TextView getQuoteCardExtendText;

  @NonNull
  public final TextView getQuoteCreditCardLabel;

  @NonNull
  public final Spinner getQuoteCreditCardSpinner;

  @NonNull
  public final NumberPicker getQuoteDialogHoursPicker;

  @NonNull
  public final NumberPicker getQuoteDialogMinsPicker;

  @NonNull
  public final RelativeLayout getQuoteDialogRlHours;

  @NonNull
  public final RelativeLayout getQuoteDialogRlMinutes;

  @NonNull
  public final EditText getQuoteDiscountCode;

  @NonNull
  public final PercentRelativeLayout getQuoteExtensionContainer;

  @NonNull
  public final TextView getQuoteExtensionEndTime;

  @NonNull
  public final TextView getQuoteExtensionEndTimeValue;

  @NonNull
  public final TextView getQuoteFee;

  @NonNull
  public final TextView getQuoteHaveDiscountCode;

  @NonNull
  public final TextView getQuoteHowLongTitle;

  @NonNull
  public final Spinner getQuoteLicensePlateSpinner;

  @NonNull
  public final TextView getQuoteLicensePlateText;

  /**
   * Filled from slot 0 of the mapped views; its tag is cleared in the subclass constructor.
   */
  @NonNull
  public final CoordinatorLayout getQuoteParent;

  @NonNull
  public final TextView getQuotePermitLabel;

  @NonNull
  public final TextView getQuotePermitText;

  @NonNull
  public final RelativeLayout getQuoteRelativeLayout;

  @NonNull
  public final NestedScrollView getQuoteScrollView;

  @NonNull
  public final TextView getQuoteTimeLabel;

  @NonNull
  public final LinearLayout getQuoteTimePickerContainer;

  @NonNull
  public final TextView getQuoteTimeText;

  @NonNull
  public final PercentRelativeLayout getQuoteVehicleExtendContainer;

  @NonNull
  public final PercentRelativeLayout getQuoteVehicleSpinnerContainer;

  @NonNull
  public final TextView getQuoteZoneLabel;

  @NonNull
  public final Spinner getQuoteZoneSpinner;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final PercentRelativeLayout permitContainer;

  @NonNull
  public final TextView viewLotEzcode;

  @NonNull
  public final PercentRelativeLayout zoneContainer;

  /**
   * Written only by the subclass setViewModel and read through getViewModel; null until a model is
   * set.
   */
  protected ParkingQuoteManager mViewModel;

  /**
   * _localFieldCount is the number of observed fields the base class tracks; each view argument is
   * stored unchanged in the field of the same name.
   */
  protected GetQuoteActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PercentRelativeLayout getQuoteBackground, CircularProgressButton getQuoteBuyButton,
      PercentRelativeLayout getQuoteCardExtendContainer, TextView getQuoteCardExtendText,
      TextView getQuoteCreditCardLabel, Spinner getQuoteCreditCardSpinner,
      NumberPicker getQuoteDialogHoursPicker, NumberPicker getQuoteDialogMinsPicker,
      RelativeLayout getQuoteDialogRlHours, RelativeLayout getQuoteDialogRlMinutes,
      EditText getQuoteDiscountCode, PercentRelativeLayout getQuoteExtensionContainer,
      TextView getQuoteExtensionEndTime, TextView getQuoteExtensionEndTimeValue,
      TextView getQuoteFee, TextView getQuoteHaveDiscountCode, TextView getQuoteHowLongTitle,
      Spinner getQuoteLicensePlateSpinner, TextView getQuoteLicensePlateText,
      CoordinatorLayout getQuoteParent, TextView getQuotePermitLabel, TextView getQuotePermitText,
      RelativeLayout getQuoteRelativeLayout, NestedScrollView getQuoteScrollView,
      TextView getQuoteTimeLabel, LinearLayout getQuoteTimePickerContainer,
      TextView getQuoteTimeText, PercentRelativeLayout getQuoteVehicleExtendContainer,
      PercentRelativeLayout getQuoteVehicleSpinnerContainer, TextView getQuoteZoneLabel,
      Spinner getQuoteZoneSpinner, LinearLayout mainContainer,
      PercentRelativeLayout permitContainer, TextView viewLotEzcode,
      PercentRelativeLayout zoneContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.getQuoteBackground = getQuoteBackground;
    this.getQuoteBuyButton = getQuoteBuyButton;
    this.getQuoteCardExtendContainer = getQuoteCardExtendContainer;
    this.getQuoteCardExtendText = getQuoteCardExtendText;
    this.getQuoteCreditCardLabel = getQuoteCreditCardLabel;
    this.getQuoteCreditCardSpinner = getQuoteCreditCardSpinner;
    this.getQuoteDialogHoursPicker = getQuoteDialogHoursPicker;
    this.getQuoteDialogMinsPicker = getQuoteDialogMinsPicker;
    this.getQuoteDialogRlHours = getQuoteDialogRlHours;
    this.getQuoteDialogRlMinutes = getQuoteDialogRlMinutes;
    this.getQuoteDiscountCode = getQuoteDiscountCode;
    this.getQuoteExtensionContainer = getQuoteExtensionContainer;
    this.getQuoteExtensionEndTime = getQuoteExtensionEndTime;
    this.getQuoteExtensionEndTimeValue = getQuoteExtensionEndTimeValue;
    this.getQuoteFee = getQuoteFee;
    this.getQuoteHaveDiscountCode = getQuoteHaveDiscountCode;
    this.getQuoteHowLongTitle = getQuoteHowLongTitle;
    this.getQuoteLicensePlateSpinner = getQuoteLicensePlateSpinner;
    this.getQuoteLicensePlateText = getQuoteLicensePlateText;
    this.getQuoteParent = getQuoteParent;
    this.getQuotePermitLabel = getQuotePermitLabel;
    this.getQuotePermitText = getQuotePermitText;
    this.getQuoteRelativeLayout = getQuoteRelativeLayout;
    this.getQuoteScrollView = getQuoteScrollView;
    this.getQuoteTimeLabel = getQuoteTimeLabel;
    this.getQuoteTimePickerContainer = getQuoteTimePickerContainer;
    this.getQuoteTimeText = getQuoteTimeText;
    this.getQuoteVehicleExtendContainer = getQuoteVehicleExtendContainer;
    this.getQuoteVehicleSpinnerContainer = getQuoteVehicleSpinnerContainer;
    this.getQuoteZoneLabel = getQuoteZoneLabel;
    this.getQuoteZoneSpinner = getQuoteZoneSpinner;
    this.mainContainer = mainContainer;
    this.permitContainer = permitContainer;
    this.viewLotEzcode = viewLotEzcode;
    this.zoneContainer = zoneContainer;
  }

  /**
   * Subclasses decide whether setting the model triggers a rebind; the quote screen's binding only
   * stores it.
   */
  public abstract void setViewModel(@Nullable ParkingQuoteManager viewModel);

  @Nullable
  public ParkingQuoteManager getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static GetQuoteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component returned here is not used; null goes on as the component.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    // attachToRoot has the usual LayoutInflater meaning: true adds the inflated view to root,
    // false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static GetQuoteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id appears in every inflate and bind path of this class, so all of them
    // produce a binding for one layout.
    return ViewDataBinding.<GetQuoteActivityBinding>inflateInternal(inflater, 2131492899, root, attachToRoot, component);
  }

  @NonNull
  public static GetQuoteActivityBinding inflate(@NonNull LayoutInflater inflater) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    // Inflates with no parent and no attachment.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static GetQuoteActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is detached and has no layout
    // parameters from a parent.
    return ViewDataBinding.<GetQuoteActivityBinding>inflateInternal(inflater, 2131492899, null, false, component);
  }

  /**
   * Use on a view that was inflated from this class's layout without going through inflate.
   */
  public static GetQuoteActivityBinding bind(@NonNull View view) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static GetQuoteActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base-class result; the layout id tells the lookup which binding class
    // to build.
    return (GetQuoteActivityBinding)bind(component, view, 2131492899);
  }
}
