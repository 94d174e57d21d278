/*
 * Connects the quote-extension screen's views to the fields of GetQuoteExtensionBinding and keeps
 * a ParkingQuoteManager view model with a dirty-flag word. mapBindings fills a 19-slot array using
 * sViewsWithIds, and the private constructor casts slots into the superclass fields while keeping
 * slot 0 privately. Flag handling matches the quote screen's binding: invalidateAll sets 0x2 and
 * requests a rebind, a whole-object change of field 0 sets 0x1, and executeBindings clears the
 * flags without touching any view.
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.paymentandorders.ParkingQuoteManager;

public class ActivityGetQuoteExtensionBinding extends GetQuoteExtensionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot; slot 0 is left out because it is filled with the LinearLayout
   * kept in mboundView0.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296756, 1);
    sViewsWithIds.put(2131296746, 2);
    sViewsWithIds.put(2131296748, 3);
    sViewsWithIds.put(2131296759, 4);
    sViewsWithIds.put(2131296754, 5);
    sViewsWithIds.put(2131296755, 6);
    sViewsWithIds.put(2131296760, 7);
    sViewsWithIds.put(2131296757, 8);
    sViewsWithIds.put(2131296758, 9);
    sViewsWithIds.put(2131296761, 10);
    sViewsWithIds.put(2131296762, 11);
    sViewsWithIds.put(2131296752, 12);
    sViewsWithIds.put(2131296753, 13);
    sViewsWithIds.put(2131296750, 14);
    sViewsWithIds.put(2131296751, 15);
    sViewsWithIds.put(2131296775, 16);
    sViewsWithIds.put(2131296776, 17);
    sViewsWithIds.put(2131296747, 18);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  /**
   * Starts with all bits set so the binding counts as pending until executeBindings first runs.
   */
  private long mDirtyFlags = -1L;

  public ActivityGetQuoteExtensionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 19 slots: the 18 ids in sViewsWithIds plus slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }
  private ActivityGetQuoteExtensionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the number of observed local fields; arguments follow the superclass parameter
    // order, e.g. the buy button comes from slot 18.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[2]
        , (android.widget.Button) bindings[18]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (android.widget.NumberPicker) bindings[6]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[8]
        , (android.widget.NumberPicker) bindings[9]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[17]
        );
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x2 and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 3 is accepted as the view model; any other id returns false.
    if (3 == variableId) {
      setViewModel((ParkingQuoteManager) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ParkingQuoteManager ViewModel) {
    // Stores the model only; no flag is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((ParkingQuoteManager) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ParkingQuoteManager ViewModel, int fieldId) {
    // Only a whole-object change (property id 0) marks the binding dirty; other property ids
    // return false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clears every bit so hasPendingBindings reports false.
      mDirtyFlags = 0;
    }
  }
}
