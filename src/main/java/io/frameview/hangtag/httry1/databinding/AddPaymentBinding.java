/*
 * Exposes typed references to the 13 views of one layout, among them a CircularProgressButton from
 * the loading-button library and the app's own AddPaymentWebView, along with a bindable
 * SignupAccountViewModel. The static inflate and bind factories all go through ViewDataBinding
 * with one fixed layout id; a subclass receives the views through the protected constructor and
 * implements setViewModel, which fills the field that getViewModel reads.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import io.frameview.hangtag.httry1.signupandaccount.AddPaymentWebView;
import io.frameview.hangtag.httry1.signupandaccount.SignupAccountViewModel;

public abstract class AddPaymentBinding extends androidx.databinding.ViewDataBinding {
  /**
   * All 13 view fields are final and set once in the constructor; they belong to the hierarchy
   * this binding was created for.
   */
  @NonNull
  public final CircularProgressButton addPaymentAddButton;

  @NonNull
  public final TextView addPaymentErrorMsg;

  @NonNull
  public final TextView addPaymentExplanation;

  @NonNull
  public final LinearLayout addPaymentForm;

  @NonNull
  public final LinearLayout addPaymentHeader;

  @NonNull
  public final RelativeLayout addPaymentParent;

  @NonNull
  public final NestedScrollView addPaymentScrollView;

  @NonNull
  public final RelativeLayout addPaymentSkip;

  @NonNull
  public final TextView addPaymentSkipLink;

  @NonNull
  public final RelativeLayout addPaymentSubmitting;

  @NonNull
  public final TextView addPaymentTitle;

  /**
   * Typed as the app's AddPaymentWebView rather than a plain WebView, so callers can use that
   * class's own methods through this field without a cast.
   */
  @NonNull
  public final AddPaymentWebView addPaymentWebview;

  @NonNull
  public final CoordinatorLayout parentLayout;

  @Bindable
  protected SignupAccountViewModel mViewModel;

  /**
   * _localFieldCount is handed to the base class to size its change-tracking slots; the 13 views
   * are stored in parameter order.
   */
  protected AddPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressButton addPaymentAddButton, TextView addPaymentErrorMsg,
      TextView addPaymentExplanation, LinearLayout addPaymentForm, LinearLayout addPaymentHeader,
      RelativeLayout addPaymentParent, NestedScrollView addPaymentScrollView,
      RelativeLayout addPaymentSkip, TextView addPaymentSkipLink,
      RelativeLayout addPaymentSubmitting, TextView addPaymentTitle,
      AddPaymentWebView addPaymentWebview, CoordinatorLayout parentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addPaymentAddButton = addPaymentAddButton;
    this.addPaymentErrorMsg = addPaymentErrorMsg;
    this.addPaymentExplanation = addPaymentExplanation;
    this.addPaymentForm = addPaymentForm;
    this.addPaymentHeader = addPaymentHeader;
    this.addPaymentParent = addPaymentParent;
    this.addPaymentScrollView = addPaymentScrollView;
    this.addPaymentSkip = addPaymentSkip;
    this.addPaymentSkipLink = addPaymentSkipLink;
    this.addPaymentSubmitting = addPaymentSubmitting;
    this.addPaymentTitle = addPaymentTitle;
    this.addPaymentWebview = addPaymentWebview;
    this.parentLayout = parentLayout;
  }

  /**
   * Implemented by the subclass, which owns writing mViewModel.
   */
  public abstract void setViewModel(@Nullable SignupAccountViewModel viewModel);

  /**
   * Returns whatever the last setViewModel call stored, or null if none was made.
   */
  @Nullable
  public SignupAccountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The fetched default component is unused; the delegated call passes null as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static AddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with this id under root, attaching only when attachToRoot is true; every
    // factory here must use this same id.
    return ViewDataBinding.<AddPaymentBinding>inflateInternal(inflater, 2131492893, root, attachToRoot, component);
  }

  @NonNull
  public static AddPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with a null component object, so there is no parent and the returned view is left
    // detached.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static AddPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the new view hierarchy belongs to no parent
    // yet.
    return ViewDataBinding.<AddPaymentBinding>inflateInternal(inflater, 2131492893, null, false, component);
  }

  public static AddPaymentBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Binds a view that was already inflated from this layout, with a null component.
    return bind(view, null);
  }

  @Deprecated
  public static AddPaymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from the layout with this id.
    return (AddPaymentBinding)bind(component, view, 2131492893);
  }
}
