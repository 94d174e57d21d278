/*
 * Declares the typed view holder for the monthly order-history screen: a list view, its
 * coordinator-layout parent and a PurchaseHistoryManager view model slot. The static inflate and
 * bind overloads create or attach an instance, and the concrete subclass supplies setViewModel.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryManager;

public abstract class OrderHistoryMonthBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from views the subclass has mapped, and final, so it stays the
   * same for the life of the binding.
   */
  public final ListView orderHistoryMonthListView;

  public final CoordinatorLayout orderHistoryMonthParent;

  /**
   * Null until the subclass's setViewModel stores a value; getViewModel returns whatever was last
   * stored.
   */
  protected PurchaseHistoryManager mViewModel;

  protected OrderHistoryMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView orderHistoryMonthListView, CoordinatorLayout orderHistoryMonthParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderHistoryMonthListView = orderHistoryMonthListView;
    this.orderHistoryMonthParent = orderHistoryMonthParent;
  }

  public abstract void setViewModel(PurchaseHistoryManager viewModel);

  public PurchaseHistoryManager getViewModel() {
    return mViewModel;
  }


  /**
   * Delegates with a null component; attachToRoot decides whether the inflated view is added to
   * root.
   */
  public static OrderHistoryMonthBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @Deprecated
  public static OrderHistoryMonthBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Uses the same integer constant as every other inflate and bind overload in this class, and
    // they must stay equal so inflate and bind expect the same layout.
    return ViewDataBinding.inflateInternal(inflater, 2131492909, root, attachToRoot,
        component);
  }


  /**
   * Inflates with no parent, so the result is detached and gets no layout parameters from a
   * container.
   */
  public static OrderHistoryMonthBinding inflate(LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @Deprecated
  public static OrderHistoryMonthBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.inflateInternal(inflater, 2131492909, null, false, component);
  }


  /**
   * Wraps a view that is already inflated instead of inflating a new one, again with a null
   * component.
   */
  public static OrderHistoryMonthBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static OrderHistoryMonthBinding bind(View view, Object component) {
    // The base bind returns a general binding, so the result is cast to this type.
    return (OrderHistoryMonthBinding)bind(component, view, 2131492909);
  }
}
