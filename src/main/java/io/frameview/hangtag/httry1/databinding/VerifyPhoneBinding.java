/*
 * Declares the typed view holder for the phone-verification screen. It exposes fifteen views:
 * nested layout containers, title and explanation text, an editable field, a progress button, and
 * resend and change-phone text views, plus a VerifyPhoneViewModel slot. Callers create it through
 * the static inflate or bind methods, read the public fields, and hand the view model to the
 * subclass's setViewModel. The subclass uses that view model to show a verification error.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import io.frameview.hangtag.httry1.signupandaccount.VerifyPhoneViewModel;

public abstract class VerifyPhoneBinding extends ViewDataBinding {
  public final LinearLayout verifyPhoneBeginContent;

  public final CircularProgressButton verifyPhoneButton;

  public final LinearLayout verifyPhoneButtonContainer;

  public final LinearLayout verifyPhoneButtonFooter;

  public final TextView verifyPhoneChangePhoneText;

  public final TextView verifyPhoneExplanation;

  public final RelativeLayout verifyPhoneFooter;

  public final LinearLayout verifyPhoneForm;

  public final LinearLayout verifyPhoneHeader;

  public final RelativeLayout verifyPhoneParent;

  /**
   * This is the only editable view among the exposed fields; like the others, it is final and set
   * once by the constructor.
   */
  public final EditText verifyPhonePhoneVerification;

  public final TextView verifyPhoneResendLink;

  public final ScrollView verifyPhoneScrollView;

  public final LinearLayout verifyPhoneSteps;

  public final TextView verifyPhoneTitle;

  /**
   * Null until the subclass's setViewModel runs; getViewModel returns whatever it last stored.
   */
  protected VerifyPhoneViewModel mViewModel;

  /**
   * Each view parameter goes into the field of the same name, so the argument order here must
   * match the subclass's call exactly.
   */
  protected VerifyPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout verifyPhoneBeginContent,
      CircularProgressButton verifyPhoneButton, LinearLayout verifyPhoneButtonContainer,
      LinearLayout verifyPhoneButtonFooter, TextView verifyPhoneChangePhoneText,
      TextView verifyPhoneExplanation, RelativeLayout verifyPhoneFooter,
      LinearLayout verifyPhoneForm, LinearLayout verifyPhoneHeader,
      RelativeLayout verifyPhoneParent, EditText verifyPhonePhoneVerification,
      TextView verifyPhoneResendLink, ScrollView verifyPhoneScrollView,
      LinearLayout verifyPhoneSteps, TextView verifyPhoneTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.verifyPhoneBeginContent = verifyPhoneBeginContent;
    this.verifyPhoneButton = verifyPhoneButton;
    this.verifyPhoneButtonContainer = verifyPhoneButtonContainer;
    this.verifyPhoneButtonFooter = verifyPhoneButtonFooter;
    this.verifyPhoneChangePhoneText = verifyPhoneChangePhoneText;
    this.verifyPhoneExplanation = verifyPhoneExplanation;
    this.verifyPhoneFooter = verifyPhoneFooter;
    this.verifyPhoneForm = verifyPhoneForm;
    this.verifyPhoneHeader = verifyPhoneHeader;
    this.verifyPhoneParent = verifyPhoneParent;
    this.verifyPhonePhoneVerification = verifyPhonePhoneVerification;
    this.verifyPhoneResendLink = verifyPhoneResendLink;
    this.verifyPhoneScrollView = verifyPhoneScrollView;
    this.verifyPhoneSteps = verifyPhoneSteps;
    this.verifyPhoneTitle = verifyPhoneTitle;
  }

  public abstract void setViewModel(VerifyPhoneViewModel viewModel);

  public VerifyPhoneViewModel getViewModel() {
    return mViewModel;
  }


  /**
   * Takes the null-component path; attachToRoot decides whether root receives the inflated view.
   */
  public static VerifyPhoneBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static VerifyPhoneBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Uses the constant shared by all inflate and bind overloads in this class.
    return ViewDataBinding.inflateInternal(inflater, 2131492911, root, attachToRoot,
        component);
  }


  /**
   * Inflates without a parent, leaving the view detached and without container layout parameters.
   */
  public static VerifyPhoneBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static VerifyPhoneBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131492911, null, false, component);
  }


  /**
   * Wraps an already inflated view instead of inflating one.
   */
  public static VerifyPhoneBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static VerifyPhoneBinding bind(View view, Object component) {
    // Casts the general binding returned by the base class to this type.
    return (VerifyPhoneBinding)bind(component, view, 2131492911);
  }
}
