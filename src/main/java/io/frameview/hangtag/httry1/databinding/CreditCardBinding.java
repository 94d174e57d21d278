/*
 * Holds final references to the views of the credit-card layout and a bindable CreditCardViewModel
 * slot. Static factories either inflate that layout or wrap an existing view. Every factory goes
 * through a ViewDataBinding helper with the same layout id and casts the result to this type. The
 * constructor fills the view fields once, and the view model is the only mutable state, set
 * through the abstract setViewModel.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import io.frameview.hangtag.httry1.signupandaccount.CreditCardViewModel;

public abstract class CreditCardBinding extends ViewDataBinding {
  @NonNull
  public final CircularProgressButton creditCardDeleteButton;

  @NonNull
  public final ImageView creditCardListIcon;

  @NonNull
  public final TextView creditCardListSubtitle;

  @NonNull
  public final RelativeLayout creditCardListTextLayout;

  @NonNull
  public final TextView creditCardListTitle;

  @NonNull
  public final CircularProgressButton creditCardMakePrimaryButton;

  @NonNull
  public final CoordinatorLayout creditCardParent;

  @NonNull
  public final TextView creditCardPrimary;

  @Bindable
  protected CreditCardViewModel mViewModel;

  /**
   * The eight views come from the subclass already cast and are stored in the same-named fields;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected CreditCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressButton creditCardDeleteButton, ImageView creditCardListIcon,
      TextView creditCardListSubtitle, RelativeLayout creditCardListTextLayout,
      TextView creditCardListTitle, CircularProgressButton creditCardMakePrimaryButton,
      CoordinatorLayout creditCardParent, TextView creditCardPrimary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.creditCardDeleteButton = creditCardDeleteButton;
    this.creditCardListIcon = creditCardListIcon;
    this.creditCardListSubtitle = creditCardListSubtitle;
    this.creditCardListTextLayout = creditCardListTextLayout;
    this.creditCardListTitle = creditCardListTitle;
    this.creditCardMakePrimaryButton = creditCardMakePrimaryButton;
    this.creditCardParent = creditCardParent;
    this.creditCardPrimary = creditCardPrimary;
  }

  /**
   * The shown subclass only stores the reference when this is called.
   */
  public abstract void setViewModel(@Nullable CreditCardViewModel viewModel);

  @Nullable
  public CreditCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The returned component is discarded, and the next overload receives null as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static CreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the new hierarchy is added to root or whether root only lends
    // its layout parameters.
    return ViewDataBinding.<CreditCardBinding>inflateInternal(inflater, 2131492897, root, attachToRoot, component);
  }

  @NonNull
  public static CreditCardBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static CreditCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached; the caller places the root view itself.
    return ViewDataBinding.<CreditCardBinding>inflateInternal(inflater, 2131492897, null, false, component);
  }

  public static CreditCardBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static CreditCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated hierarchy, which must come from the layout with this id for the
    // cast to hold.
    return (CreditCardBinding)bind(component, view, 2131492897);
  }
}
