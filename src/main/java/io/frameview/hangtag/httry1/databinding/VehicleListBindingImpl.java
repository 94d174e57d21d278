/*
 * Looks up the layout's seven views, passes them to VehicleListBinding, and records pending
 * rebinds in a dirty bit mask. sViewsWithIds gives six ids their slots in the bindings array, and
 * the root takes slot 0. The constructor ends with invalidateAll, so a new binding reports a
 * rebind pending. A whole-object change of local field 0 ORs in 0x1, invalidateAll sets the mask
 * to 0x2, and executeBindings clears it, always inside synchronized(this).
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.BR;
import io.frameview.hangtag.httry1.R;

public class VehicleListBindingImpl extends VehicleListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 6 follow the order listed here; slot 0 is the root, found without an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vehicle_list_text_layout, 1);
        sViewsWithIds.put(R.id.vehicle_list_title, 2);
        sViewsWithIds.put(R.id.vehicle_list_subtitle, 3);
        sViewsWithIds.put(R.id.vehicle_primary, 4);
        sViewsWithIds.put(R.id.vehicle_make_primary_button, 5);
        sViewsWithIds.put(R.id.vehicle_delete_button, 6);
    }

    public VehicleListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 is the root plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private VehicleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: the delete button is slot 6 but the first
        // argument, and the subtitle is slot 3 but the second, so each index must match the slot
        // put in sViewsWithIds.
        super(bindingComponent, root, 1
            , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the root view's tag so setRootTag can record this binding on it.
        this.vehicleParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value becomes exactly 0x2.
                mDirtyFlags = 0x2L;
        }
        // Asks the library to schedule a rebind; executeBindings then clears the mask.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True right after construction, because invalidateAll left 0x2 in the mask.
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
        // Variable id 3 is the only one accepted; any other id returns false without touching the
        // view model.
        if (3 == variableId) {
            setViewModel((io.frameview.hangtag.httry1.signupandaccount.VehicleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.frameview.hangtag.httry1.signupandaccount.VehicleViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is handled; any other id returns false.
                return onChangeViewModel((io.frameview.hangtag.httry1.signupandaccount.VehicleViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(io.frameview.hangtag.httry1.signupandaccount.VehicleViewModel ViewModel, int fieldId) {
        // A whole-object change (BR._all) sets bit 0x1 and returns true; a single-property change
        // returns false and marks nothing dirty.
        if (fieldId == BR._all) {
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
            // Zeroes the mask, so hasPendingBindings returns false until invalidateAll or a view
            // model change sets a bit again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
