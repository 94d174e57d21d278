/*
 * Holds typed references to the views of the login screen (email and password fields, login
 * button, chat button and its container, headers and texts) together with a LoginViewModel. Static
 * inflate and bind methods create the holder either from the layout or from a view tree that
 * already exists. The overloads without a component forward, with DataBindingUtil's default
 * component, to deprecated overloads that call ViewDataBinding with one fixed layout id. A
 * concrete subclass implements setViewModel and fills mViewModel, which getViewModel returns.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.frameview.hangtag.httry1.signupandaccount.LoginViewModel;

/**
 * Abstract so a subclass can decide which view model values reach which views. The view fields are
 * final and set once in the constructor.
 */
public abstract class LoginBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton chatButton;

  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final EditText email;

  @NonNull
  public final CircularProgressButton loginButton;

  @NonNull
  public final LinearLayout loginButtonContainer;

  @NonNull
  public final TextView loginChangePasswordText;

  @NonNull
  public final TextView loginErrorMsg;

  @NonNull
  public final TextView loginExplanation;

  @NonNull
  public final RelativeLayout loginFooter;

  @NonNull
  public final LinearLayout loginForm;

  @NonNull
  public final LinearLayout loginHeader;

  @NonNull
  public final ScrollView loginScrollView;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final EditText password;

  /**
   * Written by the subclass's setViewModel and read by getViewModel. It is null until a model is
   * set.
   */
  protected LoginViewModel mViewModel;

  /**
   * Takes views the subclass has already found, in a fixed order. _localFieldCount sizes
   * ViewDataBinding's table of observed fields. Swapping two same-typed arguments, such as email
   * and password, would compile silently but bind the wrong view.
   */
  protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton chatButton, FrameLayout chatContainer, EditText email,
      CircularProgressButton loginButton, LinearLayout loginButtonContainer,
      TextView loginChangePasswordText, TextView loginErrorMsg, TextView loginExplanation,
      RelativeLayout loginFooter, LinearLayout loginForm, LinearLayout loginHeader,
      ScrollView loginScrollView, TextView loginTitle, EditText password) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatButton = chatButton;
    this.chatContainer = chatContainer;
    this.email = email;
    this.loginButton = loginButton;
    this.loginButtonContainer = loginButtonContainer;
    this.loginChangePasswordText = loginChangePasswordText;
    this.loginErrorMsg = loginErrorMsg;
    this.loginExplanation = loginExplanation;
    this.loginFooter = loginFooter;
    this.loginForm = loginForm;
    this.loginHeader = loginHeader;
    this.loginScrollView = loginScrollView;
    this.loginTitle = loginTitle;
    this.password = password;
  }

  /**
   * Abstract because storing the model may also involve registering for its changes and scheduling
   * a rebind, which the subclass handles.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    // Returns null right after inflate or bind, until setViewModel runs.
    return mViewModel;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in the default component so both non-deprecated inflate paths end in the same
    // inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must place getRoot() into a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use the overload without a component.
   */
  @Deprecated
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id must match the id in the other inflate overload and in bind, so that every
    // path produces the same kind of binding.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, 2131492903, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use the overload without a component.
   */
  @Deprecated
  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false yields a standalone tree, matching the one-argument
    // overload.
    return ViewDataBinding.<LoginBinding>inflateInternal(inflater, 2131492903, null, false, component);
  }

  public static LoginBinding bind(@NonNull View view) {
    // Wraps an already inflated login view tree with the default component instead of creating new
    // views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   *
   * @deprecated Use the overload without a component.
   */
  @Deprecated
  public static LoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view is the root of the layout with this id, because
    // ViewDataBinding.bind builds its binding from that id.
    return (LoginBinding)bind(component, view, 2131492903);
  }
}
