/*
 * Provides the concrete binding for the parking-session layout. mapBindings fills a seven-slot
 * array, and the constructor hands the slots to the base class in its parameter order, then clears
 * tags, links the root and schedules a rebind. Dirty bits in a long track pending work. Only
 * variable id 3 is accepted, and executeBindings clears the bits without touching any view.
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.paymentandorders.ParkingSessionViewModel;

public class ParkingSessionBindingImpl extends ParkingSessionBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids fill slots 2 to 6. Slot 0 is the root, and slot 1, the content container, has no entry
    // here, so it is found by its tag, which is why the constructor clears that tag.
    sViewsWithIds.put(R.id.parking_session_scroll_view, 2);
    sViewsWithIds.put(R.id.parking_session_extend_container, 3);
    sViewsWithIds.put(R.id.parking_session_extend_button, 4);
    sViewsWithIds.put(R.id.parking_session_permit_details_container, 5);
    sViewsWithIds.put(R.id.parking_session_permit_details_button, 6);
  }
  /**
   * Every bit stays set until the constructor's invalidateAll replaces them with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ParkingSessionBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 7 is the highest slot index, 6, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ParkingSessionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order. For example, the extend
    // button is slot 4 but the third view argument, and its container is slot 3.
    super(bindingComponent, root, 1
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[1]
        , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[4]
        , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[3]
        , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[6]
        , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[5]
        , (androidx.core.widget.NestedScrollView) bindings[2]
        );
    // Clears the mapping tags on the two tag-mapped views, the root in slot 0 and the content
    // container in slot 1.
    this.parentLayout.setTag(null);
    this.parkingSessionContentContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 requests a full refresh; 0x1 is reserved for view-model changes from
      // onChangeViewModel.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit remains, which includes the moment right after construction.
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
      setViewModel((ParkingSessionViewModel) variable);
    }
    else {
      // Unknown ids return false and leave the binding unchanged.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ParkingSessionViewModel ViewModel) {
    // Stores the reference only; no bit is set and no observer is registered, so nothing is
    // rebound.
    mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ParkingSessionViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ParkingSessionViewModel ViewModel, int fieldId) {
    // 0 means that any property may have changed
    if (fieldId == 0) {
      synchronized(this) {
          // Only the catch-all field id 0 sets bit 0x1 and returns true; any specific property id
          // returns false.
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing all bits ends the pending state; no view is updated from the view model.
      mDirtyFlags = 0;
    }
  }
}
