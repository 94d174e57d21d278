/*
 * Provides the concrete binding for the monthly order-history layout. The constructor maps the
 * views into a two-slot array, passes them to the base class and schedules a first rebind. A long
 * of dirty bits records pending work: setVariable routes variable id 3 to setViewModel, the change
 * callback sets a bit, and executeBindings clears the bits without updating any view.
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.paymentandorders.PurchaseHistoryManager;

public class OrderHistoryMonthBindingImpl extends OrderHistoryMonthBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps the list view's id to slot 1 of the array that mapBindings fills; slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.order_history_month_list_view, 1);
  }
  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public OrderHistoryMonthBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The 2 sizes the array for the root in slot 0 and the list view in slot 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private OrderHistoryMonthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 reserves one observable slot, local field 0, which onFieldChange treats as the view
    // model.
    super(bindingComponent, root, 1
        , (android.widget.ListView) bindings[1]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        );
    // Clears the tag that mapping used on the root, before setRootTag links the root to this
    // binding.
    this.orderHistoryMonthParent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-refresh bit; 0x1 is left for view-model changes reported through
      // onChangeViewModel.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit, including the initial -1, means executeBindings has not run since the
      // last change.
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
      setViewModel((PurchaseHistoryManager) variable);
    }
    else {
      // Ids other than 3 return false, so a caller setting a variable this binding does not accept
      // learns it was ignored.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(PurchaseHistoryManager ViewModel) {
    // Only stores the reference: it sets no dirty bit and registers no listener, so no rebind
    // follows from this call.
    mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((PurchaseHistoryManager) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(PurchaseHistoryManager ViewModel, int fieldId) {
    // 0 means that any property may have changed
    if (fieldId == 0) {
      synchronized(this) {
          // Only the catch-all field id 0 sets 0x1 and returns true to ask for a rebind; a
          // specific property id returns false and changes nothing.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
