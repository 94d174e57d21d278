/*
 * Holds typed references to the views of the change-password screen and to an
 * AccountAuthPresenter, and offers static entry points that build such a holder by inflating its
 * layout or by binding a view that already exists. The inflate overloads without a component fill
 * in DataBindingUtil's default component and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal with one fixed layout id, and bind goes the same way through
 * ViewDataBinding.bind. A concrete subclass supplies setViewModel, and getViewModel only returns
 * what that subclass stores in mViewModel.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

import io.frameview.hangtag.httry1.signupandaccount.AccountAuthPresenter;

/**
 * Abstract because setViewModel and the work of pushing values into views belong to a subclass.
 * Every view field is final and is assigned once in the constructor, so a view reference never
 * changes for the life of the binding.
 */
public abstract class ChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout changePasswordAppBarLayout;

  @NonNull
  public final ImageView changePasswordHangtagLogo;

  @NonNull
  public final LinearLayout changePasswordHeader;

  @NonNull
  public final TextView changePasswordTitle;

  @NonNull
  public final LinearLayout loginChangePasswordChangePasswordButtonContainer;

  @NonNull
  public final TextView loginChangePasswordChangePhoneText;

  @NonNull
  public final AutoCompleteTextView loginChangePasswordEmail;

  @NonNull
  public final TextInputLayout loginChangePasswordEmailTextInputLayout;

  @NonNull
  public final TextView loginChangePasswordExplanation;

  @NonNull
  public final RelativeLayout loginChangePasswordFooter;

  @NonNull
  public final LinearLayout loginChangePasswordForm;

  @NonNull
  public final LinearLayout loginChangePasswordGetResetButtonContainer;

  @NonNull
  public final EditText loginChangePasswordNewPassword;

  @NonNull
  public final LinearLayout loginChangePasswordNextContainer;

  @NonNull
  public final TextView loginChangePasswordResendLink;

  @NonNull
  public final EditText loginChangePasswordResetCode;

  @NonNull
  public final ScrollView loginChangePasswordScrollView;

  @NonNull
  public final CircularProgressButton loginChangePasswordSendCodeButton;

  @NonNull
  public final CircularProgressButton loginChangePasswordSendResetCodeButton;

  @NonNull
  public final TextView loginChangePasswordSubtitle;

  /**
   * Shared with the subclass: the concrete setViewModel is the writer and getViewModel the reader.
   * It stays null until a presenter has been set.
   */
  protected AccountAuthPresenter mViewModel;

  /**
   * Receives views the subclass has already located, and passes _localFieldCount to
   * ViewDataBinding, which uses it to size its table of observed fields. Arguments are positional,
   * so swapping two of the same type, such as the two CircularProgressButton or the two EditText
   * parameters, would still compile but wire the wrong view to a field.
   */
  protected ChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout changePasswordAppBarLayout, ImageView changePasswordHangtagLogo,
      LinearLayout changePasswordHeader, TextView changePasswordTitle,
      LinearLayout loginChangePasswordChangePasswordButtonContainer,
      TextView loginChangePasswordChangePhoneText,
      AutoCompleteTextView loginChangePasswordEmail,
      TextInputLayout loginChangePasswordEmailTextInputLayout,
      TextView loginChangePasswordExplanation, RelativeLayout loginChangePasswordFooter,
      LinearLayout loginChangePasswordForm,
      LinearLayout loginChangePasswordGetResetButtonContainer,
      EditText loginChangePasswordNewPassword,
      LinearLayout loginChangePasswordNextContainer,
      TextView loginChangePasswordResendLink, EditText loginChangePasswordResetCode,
      ScrollView loginChangePasswordScrollView,
      CircularProgressButton loginChangePasswordSendCodeButton,
      CircularProgressButton loginChangePasswordSendResetCodeButton,
      TextView loginChangePasswordSubtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePasswordAppBarLayout = changePasswordAppBarLayout;
    this.changePasswordHangtagLogo = changePasswordHangtagLogo;
    this.changePasswordHeader = changePasswordHeader;
    this.changePasswordTitle = changePasswordTitle;
    this.loginChangePasswordChangePasswordButtonContainer = loginChangePasswordChangePasswordButtonContainer;
    this.loginChangePasswordChangePhoneText = loginChangePasswordChangePhoneText;
    this.loginChangePasswordEmail = loginChangePasswordEmail;
    this.loginChangePasswordEmailTextInputLayout = loginChangePasswordEmailTextInputLayout;
    this.loginChangePasswordExplanation = loginChangePasswordExplanation;
    this.loginChangePasswordFooter = loginChangePasswordFooter;
    this.loginChangePasswordForm = loginChangePasswordForm;
    this.loginChangePasswordGetResetButtonContainer = loginChangePasswordGetResetButtonContainer;
    this.loginChangePasswordNewPassword = loginChangePasswordNewPassword;
    this.loginChangePasswordNextContainer = loginChangePasswordNextContainer;
    this.loginChangePasswordResendLink = loginChangePasswordResendLink;
    this.loginChangePasswordResetCode = loginChangePasswordResetCode;
    this.loginChangePasswordScrollView = loginChangePasswordScrollView;
    this.loginChangePasswordSendCodeButton = loginChangePasswordSendCodeButton;
    this.loginChangePasswordSendResetCodeButton = loginChangePasswordSendResetCodeButton;
    this.loginChangePasswordSubtitle = loginChangePasswordSubtitle;
  }

  /**
   * Left abstract so the subclass decides how a new presenter is kept and when the views refresh.
   * Callers should go through this method, not through mViewModel.
   */
  public abstract void setViewModel(@Nullable AccountAuthPresenter viewModel);

  @Nullable
  public AccountAuthPresenter getViewModel() {
    // Returns null until setViewModel has stored a presenter, including right after inflate or
    // bind.
    return mViewModel;
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers need not, which means every non-deprecated inflate
    // ends in the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the new tree is attached nowhere and no parent layout params are
    // applied. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use the overload without a component.
   */
  @Deprecated
  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This layout id must equal the id in the other inflate overload and in bind. Otherwise a
    // binding built one way would not match the views built the other way.
    return ViewDataBinding.<ChangePasswordBinding>inflateInternal(inflater, 2131492904, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use the overload without a component.
   */
  @Deprecated
  @NonNull
  public static ChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and attachToRoot false, so the tree is standalone, the same as the
    // one-argument overload.
    return ViewDataBinding.<ChangePasswordBinding>inflateInternal(inflater, 2131492904, null, false, component);
  }

  public static ChangePasswordBinding bind(@NonNull View view) {
    // Wraps a view tree that has already been inflated instead of creating a new one, using the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use the overload without a component.
   */
  @Deprecated
  public static ChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind building a binding for this layout id. The view
    // passed in must therefore be the root of that layout.
    return (ChangePasswordBinding)bind(component, view, 2131492904);
  }
}
