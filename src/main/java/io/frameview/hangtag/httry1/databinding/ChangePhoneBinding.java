/*
 * Holds final references to the views of the change-phone layout, including the phone EditText,
 * the country-code Spinner and two CircularProgressButtons, plus a bindable ChangePhoneViewModel
 * slot. Static factories either inflate that layout or wrap a view that already exists. All of
 * them reach a ViewDataBinding helper with the same layout id and cast the result to this abstract
 * type. The constructor fills the view fields once. The view model is the only mutable state: it
 * is written through the abstract setViewModel and read through getViewModel.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import io.frameview.hangtag.httry1.signupandaccount.ChangePhoneViewModel;

public abstract class ChangePhoneBinding extends ViewDataBinding {
  @NonNull
  public final EditText changePhone;

  @NonNull
  public final LinearLayout changePhoneBeginContent;

  @NonNull
  public final LinearLayout changePhoneButtonContainer;

  @NonNull
  public final LinearLayout changePhoneButtonFooter;

  @NonNull
  public final CircularProgressButton changePhoneConfirmButton;

  @NonNull
  public final Spinner changePhoneCountryCodeSpinner;

  @NonNull
  public final TextView changePhoneExplanation;

  @NonNull
  public final LinearLayout changePhoneExplanationForAccount;

  @NonNull
  public final RelativeLayout changePhoneFooter;

  @NonNull
  public final LinearLayout changePhoneForm;

  @NonNull
  public final LinearLayout changePhoneHeader;

  @NonNull
  public final TextView changePhoneNoLink;

  @NonNull
  public final CoordinatorLayout changePhoneParentLayout;

  @NonNull
  public final NestedScrollView changePhoneScrollView;

  @NonNull
  public final TextView changePhoneTitle;

  @NonNull
  public final CircularProgressButton loginButton;

  @NonNull
  public final TextView maxLimitReachedError;

  @Bindable
  protected ChangePhoneViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the subclass uses. The
   * seventeen view arguments are located and cast by the subclass, and they must arrive in this
   * parameter order, because each one is stored into the field of the same name.
   */
  protected ChangePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText changePhone, LinearLayout changePhoneBeginContent,
      LinearLayout changePhoneButtonContainer, LinearLayout changePhoneButtonFooter,
      CircularProgressButton changePhoneConfirmButton, Spinner changePhoneCountryCodeSpinner,
      TextView changePhoneExplanation, LinearLayout changePhoneExplanationForAccount,
      RelativeLayout changePhoneFooter, LinearLayout changePhoneForm,
      LinearLayout changePhoneHeader, TextView changePhoneNoLink,
      CoordinatorLayout changePhoneParentLayout, NestedScrollView changePhoneScrollView,
      TextView changePhoneTitle, CircularProgressButton loginButton,
      TextView maxLimitReachedError) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePhone = changePhone;
    this.changePhoneBeginContent = changePhoneBeginContent;
    this.changePhoneButtonContainer = changePhoneButtonContainer;
    this.changePhoneButtonFooter = changePhoneButtonFooter;
    this.changePhoneConfirmButton = changePhoneConfirmButton;
    this.changePhoneCountryCodeSpinner = changePhoneCountryCodeSpinner;
    this.changePhoneExplanation = changePhoneExplanation;
    this.changePhoneExplanationForAccount = changePhoneExplanationForAccount;
    this.changePhoneFooter = changePhoneFooter;
    this.changePhoneForm = changePhoneForm;
    this.changePhoneHeader = changePhoneHeader;
    this.changePhoneNoLink = changePhoneNoLink;
    this.changePhoneParentLayout = changePhoneParentLayout;
    this.changePhoneScrollView = changePhoneScrollView;
    this.changePhoneTitle = changePhoneTitle;
    this.loginButton = loginButton;
    this.maxLimitReachedError = maxLimitReachedError;
  }

  /**
   * In ChangePhoneBindingImpl this also registers the model in observable slot 0, marks it dirty
   * and requests a rebind.
   */
  public abstract void setViewModel(@Nullable ChangePhoneViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, including null.
   */
  @Nullable
  public ChangePhoneViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The returned component is discarded, and a null component is passed to the overload below.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new hierarchy is added to root; when false, root only supplies
    // layout parameters, which is the usual LayoutInflater contract.
    return ViewDataBinding.<ChangePhoneBinding>inflateInternal(inflater, 2131492896, root, attachToRoot, component);
  }

  @NonNull
  public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ChangePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the views are inflated detached and the caller must attach the root
    // view itself.
    return ViewDataBinding.<ChangePhoneBinding>inflateInternal(inflater, 2131492896, null, false, component);
  }

  public static ChangePhoneBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ChangePhoneBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to views that are already inflated; the view must come from the layout with this id
    // for the cast to be valid.
    return (ChangePhoneBinding)bind(component, view, 2131492896);
  }
}
