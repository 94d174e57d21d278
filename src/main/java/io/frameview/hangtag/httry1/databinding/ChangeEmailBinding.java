/*
 * Holds final references to the views of the change-email layout and a bindable EmailViewModel
 * slot, and offers static factories that either inflate that layout or wrap a view that already
 * exists. Every inflate and bind overload ends in a ViewDataBinding helper with the same layout
 * id, and the result is cast to this abstract type. The constructor fills the view fields once, so
 * they never change afterwards. The view model is the only mutable state: it is written through
 * the abstract setViewModel and read back through getViewModel.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

import io.frameview.hangtag.httry1.signupandaccount.EmailViewModel;

public abstract class ChangeEmailBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressButton changeEmailAgreeButton;

  @NonNull
  public final LinearLayout changeEmailButtonFooter;

  @NonNull
  public final LinearLayout changeEmailForm;

  @NonNull
  public final TextView changeEmailGoBack;

  @NonNull
  public final EditText changeEmailNewEmail;

  @NonNull
  public final CircularProgressButton changeEmailNewEmailButton;

  @NonNull
  public final LinearLayout changeEmailNewEmailButtonContainer;

  @NonNull
  public final LinearLayout changeEmailNextContainer;

  @NonNull
  public final LinearLayout changeEmailResetButtonContainer;

  @NonNull
  public final NestedScrollView changeEmailScrollView;

  @NonNull
  public final TextView editEmailCurrentEmail;

  @NonNull
  public final RelativeLayout loginChangePasswordFooter;

  @NonNull
  public final CoordinatorLayout parentLayout;

  @Bindable
  protected EmailViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass will
   * register. The view arguments arrive already located and cast by the subclass, and they are
   * stored as given.
   */
  protected ChangeEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressButton changeEmailAgreeButton, LinearLayout changeEmailButtonFooter,
      LinearLayout changeEmailForm, TextView changeEmailGoBack, EditText changeEmailNewEmail,
      CircularProgressButton changeEmailNewEmailButton,
      LinearLayout changeEmailNewEmailButtonContainer, LinearLayout changeEmailNextContainer,
      LinearLayout changeEmailResetButtonContainer, NestedScrollView changeEmailScrollView,
      TextView editEmailCurrentEmail, RelativeLayout loginChangePasswordFooter,
      CoordinatorLayout parentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeEmailAgreeButton = changeEmailAgreeButton;
    this.changeEmailButtonFooter = changeEmailButtonFooter;
    this.changeEmailForm = changeEmailForm;
    this.changeEmailGoBack = changeEmailGoBack;
    this.changeEmailNewEmail = changeEmailNewEmail;
    this.changeEmailNewEmailButton = changeEmailNewEmailButton;
    this.changeEmailNewEmailButtonContainer = changeEmailNewEmailButtonContainer;
    this.changeEmailNextContainer = changeEmailNextContainer;
    this.changeEmailResetButtonContainer = changeEmailResetButtonContainer;
    this.changeEmailScrollView = changeEmailScrollView;
    this.editEmailCurrentEmail = editEmailCurrentEmail;
    this.loginChangePasswordFooter = loginChangePasswordFooter;
    this.parentLayout = parentLayout;
  }

  /**
   * In ChangeEmailBindingImpl this also registers the model for change callbacks and asks for a
   * rebind, so the error text follows the new model.
   */
  public abstract void setViewModel(@Nullable EmailViewModel viewModel);

  @Nullable
  public EmailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The returned component is not used, and the overload below receives null as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows the usual LayoutInflater rule: when true the inflated hierarchy is
    // added to root; when false root only supplies layout parameters.
    return ViewDataBinding.<ChangeEmailBinding>inflateInternal(inflater, 2131492898, root, attachToRoot, component);
  }

  @NonNull
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static ChangeEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the hierarchy is inflated detached and without parent layout
    // parameters; the caller must add the root view somewhere itself.
    return ViewDataBinding.<ChangeEmailBinding>inflateInternal(inflater, 2131492898, null, false, component);
  }

  public static ChangeEmailBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static ChangeEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing hierarchy instead of inflating; the view passed in must come from the
    // layout with this id for the cast to hold.
    return (ChangeEmailBinding)bind(component, view, 2131492898);
  }
}
