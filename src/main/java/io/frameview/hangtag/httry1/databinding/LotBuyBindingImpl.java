/*
 * Maps the layout's views into LotBuyBinding and tracks pending rebinds with a dirty bit mask. The
 * constructor maps the views, tags the root and ends with invalidateAll, leaving the mask at 0x2
 * so a rebind is pending. A whole-object change of local field 0 ORs in 0x1, and executeBindings
 * sets the mask back to 0. hasPendingBindings is true whenever any bit is set, and each access to
 * the mask is synchronized on this binding.
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.BR;
import io.frameview.hangtag.httry1.R;

public class LotBuyBindingImpl extends LotBuyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the button needs an id lookup; the root takes slot 0 without one.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewLotBuyButton, 1);
    }

    public LotBuyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2: the root at slot 0 and the button at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LotBuyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] becomes the button and bindings[0] the parent layout, in the base
        // constructor's parameter order.
        super(bindingComponent, root, 1
            , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // Clears the parent's tag before setRootTag records this binding on the root.
        this.viewLotParentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so all earlier bits are dropped and only 0x2 remains.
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
        // Only variable id 3 is accepted; other ids leave the binding unchanged and return false.
        if (3 == variableId) {
            setViewModel((io.frameview.hangtag.httry1.mapsandlots.ViewLotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.frameview.hangtag.httry1.mapsandlots.ViewLotViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only field handled; other ids return false.
                return onChangeViewModel((io.frameview.hangtag.httry1.mapsandlots.ViewLotViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(io.frameview.hangtag.httry1.mapsandlots.ViewLotViewModel ViewModel, int fieldId) {
        // Only BR._all sets bit 0x1; any single-property change returns false without marking
        // anything dirty.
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
            // Clears all bits, so hasPendingBindings is false until the next invalidation.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
