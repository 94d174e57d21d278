/*
 * Declares the typed view holder for the purchase-history screen: a list view, its coordinator
 * parent, a text view named for the empty case, and an OrderHistorySummary view model slot.
 * Instances come from the static inflate or bind methods, and the concrete subclass implements
 * setViewModel.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.paymentandorders.OrderHistorySummary;

public abstract class PurchaseHistoryBinding extends ViewDataBinding {
  public final ListView orderHistoryListView;

  public final CoordinatorLayout orderHistoryParent;

  public final TextView purchaseHistoryEmptyElement;

  /**
   * Null until the subclass's setViewModel assigns it; getViewModel returns it as stored.
   */
  protected OrderHistorySummary mViewModel;

  protected PurchaseHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView orderHistoryListView, CoordinatorLayout orderHistoryParent,
      TextView purchaseHistoryEmptyElement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderHistoryListView = orderHistoryListView;
    this.orderHistoryParent = orderHistoryParent;
    this.purchaseHistoryEmptyElement = purchaseHistoryEmptyElement;
  }

  public abstract void setViewModel(OrderHistorySummary viewModel);

  public OrderHistorySummary getViewModel() {
    return mViewModel;
  }


  /**
   * Passes a null component; attachToRoot controls whether the result is added to root.
   */
  public static PurchaseHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static PurchaseHistoryBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Uses the same constant as every other inflate and bind overload here, and they must match.
    return ViewDataBinding.inflateInternal(inflater, 2131492908, root, attachToRoot,
        component);
  }


  /**
   * With no parent, the inflated view is detached and has no container layout parameters.
   */
  public static PurchaseHistoryBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static PurchaseHistoryBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131492908, null, false, component);
  }


  /**
   * Attaches to an existing view instead of inflating one.
   */
  public static PurchaseHistoryBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static PurchaseHistoryBinding bind(View view, Object component) {
    // Casts the general binding that the base class returns.
    return (PurchaseHistoryBinding)bind(component, view, 2131492908);
  }
}
