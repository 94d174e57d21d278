/*
 * Connects the quote screen's views to the fields declared by GetQuoteActivityBinding and keeps a
 * ParkingQuoteManager view model plus a word of dirty flags. The public constructor has
 * mapBindings walk the root view into a 35-slot array, using sViewsWithIds to place each view that
 * has an id. The private constructor then casts each slot into the superclass fields.
 * invalidateAll marks the binding dirty and requests a rebind, and executeBindings only clears the
 * flags, writing nothing to any view. Every read and write of the flags holds the lock on this.
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.paymentandorders.ParkingQuoteManager;

public class ActivityGetQuoteBinding extends GetQuoteActivityBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is not listed because it is the
   * view the constructor reads as getQuoteParent.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131296781, 1);
    sViewsWithIds.put(2131296894, 2);
    sViewsWithIds.put(2131296767, 3);
    sViewsWithIds.put(2131297403, 4);
    sViewsWithIds.put(2131297119, 5);
    sViewsWithIds.put(2131296778, 6);
    sViewsWithIds.put(2131296779, 7);
    sViewsWithIds.put(2131297488, 8);
    sViewsWithIds.put(2131296792, 9);
    sViewsWithIds.put(2131296793, 10);
    sViewsWithIds.put(2131296790, 11);
    sViewsWithIds.put(2131296770, 12);
    sViewsWithIds.put(2131296789, 13);
    sViewsWithIds.put(2131296771, 14);
    sViewsWithIds.put(2131296724, 15);
    sViewsWithIds.put(2131296725, 16);
    sViewsWithIds.put(2131296720, 17);
    sViewsWithIds.put(2131296721, 18);
    sViewsWithIds.put(2131296786, 19);
    sViewsWithIds.put(2131296788, 20);
    sViewsWithIds.put(2131296749, 21);
    sViewsWithIds.put(2131296752, 22);
    sViewsWithIds.put(2131296753, 23);
    sViewsWithIds.put(2131296787, 24);
    sViewsWithIds.put(2131296735, 25);
    sViewsWithIds.put(2131296732, 26);
    sViewsWithIds.put(2131296736, 27);
    sViewsWithIds.put(2131296734, 28);
    sViewsWithIds.put(2131296764, 29);
    sViewsWithIds.put(2131296739, 30);
    sViewsWithIds.put(2131296718, 31);
    sViewsWithIds.put(2131296780, 32);
    sViewsWithIds.put(2131296719, 33);
    sViewsWithIds.put(2131296763, 34);
  }
  /**
   * Bit 0x1 records a change reported by the view model and bit 0x2 a full invalidation; starting
   * at -1 (all bits set) keeps hasPendingBindings true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ActivityGetQuoteBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 35 slots: the 34 ids in sViewsWithIds plus slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }
  private ActivityGetQuoteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the count of observed local fields, id 0 being the view model handled by
    // onFieldChange. Arguments follow the superclass parameter order, not slot order; for example
    // getQuoteBackground comes from slot 31 and getQuoteParent from slot 0.
    super(bindingComponent, root, 1
        , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[31]
        , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[33]
        , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[15]
        , (android.widget.Spinner) bindings[16]
        , (android.widget.NumberPicker) bindings[26]
        , (android.widget.NumberPicker) bindings[28]
        , (android.widget.RelativeLayout) bindings[25]
        , (android.widget.RelativeLayout) bindings[27]
        , (android.widget.EditText) bindings[30]
        , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[34]
        , (android.widget.TextView) bindings[29]
        , (android.widget.TextView) bindings[3]
        , (android.widget.Spinner) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.RelativeLayout) bindings[32]
        , (androidx.core.widget.NestedScrollView) bindings[1]
        , (android.widget.TextView) bindings[19]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.TextView) bindings[20]
        , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[13]
        , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.Spinner) bindings[10]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (androidx.percentlayout.widget.PercentRelativeLayout) bindings[8]
        );
    this.getQuoteParent.setTag(null);
    // Stores this binding on the root view so a later lookup of the binding for that view finds
    // this instance.
    setRootTag(root);
    // Sets the flags to 0x2 and schedules a rebind, so the first executeBindings follows
    // construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 bit is replaced by the full-invalidation bit.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including the initial -1, means executeBindings has not yet run since the
        // last change.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 3 maps to this binding's view model; any other id returns false, telling the caller
    // the variable does not belong here.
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
    // Only stores the reference; it sets no dirty bit and requests no rebind, so nothing is
    // scheduled by this call.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the only observed field; any other id falls through to false, meaning
        // no rebind is needed.
        return onChangeViewModel((ParkingQuoteManager) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(ParkingQuoteManager ViewModel, int fieldId) {
    // Only property id 0, a change of the whole object, sets bit 0x1; any other property id leaves
    // the flags untouched and returns false.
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
      // Clearing every bit makes hasPendingBindings return false until the next invalidation or
      // field change.
      mDirtyFlags = 0;
    }
  }
}
