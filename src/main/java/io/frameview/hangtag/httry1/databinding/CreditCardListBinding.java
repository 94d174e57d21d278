/*
 * Holds typed references to the views of one inflated layout, plus the view model attached to it,
 * and offers static factories that create the binding. Every inflate and bind overload ends in
 * inflateInternal or the library's bind with the same layout constant, so all paths yield a
 * binding for one layout. The non-deprecated overloads forward a null binding component to their
 * deprecated counterparts. Finding the views and storing the view model are left to a subclass.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.signupandaccount.ViewCreditCardsViewModel;

public abstract class CreditCardListBinding extends ViewDataBinding {
  @NonNull
  public final ListView creditCardListView;

  @NonNull
  public final TextView viewCreditCardsEmpty;

  @NonNull
  public final CoordinatorLayout viewCreditCardsParent;

  /**
   * Returned by getViewModel; it stays null until a subclass's setViewModel writes it.
   */
  @Bindable
  protected ViewCreditCardsViewModel mViewModel;

  /**
   * The views arrive already cast by the subclass, and _localFieldCount passes unchanged to
   * ViewDataBinding.
   */
  protected CreditCardListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView creditCardListView, TextView viewCreditCardsEmpty,
      CoordinatorLayout viewCreditCardsParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditCardListView = creditCardListView;
    this.viewCreditCardsEmpty = viewCreditCardsEmpty;
    this.viewCreditCardsParent = viewCreditCardsParent;
  }

  public abstract void setViewModel(@Nullable ViewCreditCardsViewModel viewModel);

  @Nullable
  public ViewCreditCardsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CreditCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    // Forwards a null component, which the four-argument overload hands on to inflateInternal.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static CreditCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CreditCardListBinding>inflateInternal(inflater, 2131492917, root, attachToRoot, component);
  }

  @NonNull
  public static CreditCardListBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    // Inflates without a parent and unattached, since the two-argument overload passes null and
    // false.
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static CreditCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CreditCardListBinding>inflateInternal(inflater, 2131492917, null, false, component);
  }

  public static CreditCardListBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Wraps a view tree that is already inflated instead of inflating a new one.
    return bind(view, null);
  }

  @Deprecated
  public static CreditCardListBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns a plain ViewDataBinding, hence the cast.
    return (CreditCardListBinding)bind(component, view, 2131492917);
  }
}
