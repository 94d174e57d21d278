/*
 * Holds typed references to the 24 views of one layout and a bindable AccountManager view model,
 * and offers static factories that inflate that layout or bind an existing view to get an
 * instance. A subclass passes the views in through the protected constructor and implements
 * setViewModel, which writes the protected field that getViewModel reads. Every factory path ends
 * in ViewDataBinding's inflateInternal or bind with the same layout id, so all overloads must keep
 * that id identical or they would bind views from different layouts.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.signupandaccount.AccountManager;

public abstract class AccountBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Each of the 24 view fields is final and assigned exactly once in the constructor, so an
   * instance always points at the views it was built with; a new view hierarchy needs a new
   * binding.
   */
  @NonNull
  public final TextView accountBuild;

  @NonNull
  public final LinearLayout accountCardsContainer;

  @NonNull
  public final TextView accountCardsCounter;

  @NonNull
  public final Button accountChangePassword;

  @NonNull
  public final Button accountChangePhone;

  @NonNull
  public final Button accountCreditCards;

  @NonNull
  public final LinearLayout accountEditEmail;

  @NonNull
  public final LinearLayout accountEditPhone;

  @NonNull
  public final TextView accountEmail;

  @NonNull
  public final Button accountHelp;

  @NonNull
  public final Button accountOrderHistory;

  @NonNull
  public final CoordinatorLayout accountParent;

  @NonNull
  public final Button accountPermits;

  @NonNull
  public final LinearLayout accountPermitsContainer;

  @NonNull
  public final TextView accountPermitsCounter;

  @NonNull
  public final TextView accountPhone;

  @NonNull
  public final Button accountPrivacyPolicy;

  @NonNull
  public final Button accountTermsOfService;

  @NonNull
  public final Button accountVehicles;

  @NonNull
  public final LinearLayout accountVehiclesContainer;

  @NonNull
  public final TextView accountVehiclesCounter;

  @NonNull
  public final FrameLayout chatContainer;

  @NonNull
  public final LinearLayout contentAccount;

  @NonNull
  public final Button logOutButton;

  @Bindable
  protected AccountManager mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to reserve for change
   * tracking; the views are stored exactly in parameter order, so a subclass must pass them in
   * that order.
   */
  protected AccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView accountBuild, LinearLayout accountCardsContainer, TextView accountCardsCounter,
      Button accountChangePassword, Button accountChangePhone, Button accountCreditCards,
      LinearLayout accountEditEmail, LinearLayout accountEditPhone, TextView accountEmail,
      Button accountHelp, Button accountOrderHistory, CoordinatorLayout accountParent,
      Button accountPermits, LinearLayout accountPermitsContainer, TextView accountPermitsCounter,
      TextView accountPhone, Button accountPrivacyPolicy, Button accountTermsOfService,
      Button accountVehicles, LinearLayout accountVehiclesContainer, TextView accountVehiclesCounter,
      FrameLayout chatContainer, LinearLayout contentAccount, Button logOutButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountBuild = accountBuild;
    this.accountCardsContainer = accountCardsContainer;
    this.accountCardsCounter = accountCardsCounter;
    this.accountChangePassword = accountChangePassword;
    this.accountChangePhone = accountChangePhone;
    this.accountCreditCards = accountCreditCards;
    this.accountEditEmail = accountEditEmail;
    this.accountEditPhone = accountEditPhone;
    this.accountEmail = accountEmail;
    this.accountHelp = accountHelp;
    this.accountOrderHistory = accountOrderHistory;
    this.accountParent = accountParent;
    this.accountPermits = accountPermits;
    this.accountPermitsContainer = accountPermitsContainer;
    this.accountPermitsCounter = accountPermitsCounter;
    this.accountPhone = accountPhone;
    this.accountPrivacyPolicy = accountPrivacyPolicy;
    this.accountTermsOfService = accountTermsOfService;
    this.accountVehicles = accountVehicles;
    this.accountVehiclesContainer = accountVehiclesContainer;
    this.accountVehiclesCounter = accountVehiclesCounter;
    this.chatContainer = chatContainer;
    this.contentAccount = contentAccount;
    this.logOutButton = logOutButton;
  }

  /**
   * The subclass implements this and writes mViewModel, which is why the field is protected rather
   * than private.
   */
  public abstract void setViewModel(@Nullable AccountManager viewModel);

  @Nullable
  public AccountManager getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component is fetched but its value is discarded; null is what reaches the
    // four-argument overload as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with this id under root, attaching it only when
    // attachToRoot is true, and returns the binding built for the new views.
    return ViewDataBinding.<AccountBinding>inflateInternal(inflater, 2131492892, root, attachToRoot, component);
  }

  @NonNull
  public static AccountBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Delegates with no parent, so the returned root view is detached and the caller must add it
    // to a hierarchy.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static AccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<AccountBinding>inflateInternal(inflater, 2131492892, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it delegates with a null component.
   */
  public static AccountBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static AccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to AccountBinding assumes the view was inflated from the layout with this id.
    return (AccountBinding)bind(component, view, 2131492892);
  }
}
