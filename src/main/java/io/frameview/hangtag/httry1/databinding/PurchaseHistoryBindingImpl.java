/*
 * Provides the concrete binding for the purchase-history layout. It maps the root, list and
 * empty-state text into a three-slot array, hands them to the base class, clears the root's tag
 * and schedules a rebind. Dirty bits record pending work, setVariable accepts only id 3, and
 * executeBindings clears the bits without writing to any view.
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.paymentandorders.OrderHistorySummary;

public class PurchaseHistoryBindingImpl extends PurchaseHistoryBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.order_history_list_view, 1);
    // Ids fill slots 1 and 2; the root in slot 0 is found by its tag.
    sViewsWithIds.put(R.id.purchase_history_empty_element, 2);
  }
  /**
   * Every bit stays set until the constructor's invalidateAll sets 0x2.
   */
  private long mDirtyFlags = -1L;

  public PurchaseHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // There are 3 slots: the root at 0, the list at 1 and the empty-state text at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PurchaseHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves observable slot 0 for the view model.
    super(bindingComponent, root, 1
        , (android.widget.ListView) bindings[1]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    // Clearing the root's mapping tag comes before setRootTag, which links the root to this
    // binding.
    this.orderHistoryParent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 marks a full refresh, separate from the 0x1 bit set by view-model changes.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 3 is the binding id of the viewModel variable
    if (3 == variableId) {
      setViewModel((OrderHistorySummary) variable);
    }
    else {
      // False tells the caller that ids other than 3 were not applied.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(OrderHistorySummary ViewModel) {
    // Only stores the reference; it sets no dirty bit, adds no listener and requests no rebind.
    mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((OrderHistorySummary) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(OrderHistorySummary ViewModel, int fieldId) {
    // 0 means that any property may have changed
    if (fieldId == 0) {
      synchronized(this) {
          // A catch-all change (field id 0) sets 0x1 and returns true to ask for a rebind; other
          // ids return false.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resets the flags to zero; no view reads from the view model.
      mDirtyFlags = 0;
    }
  }
}
