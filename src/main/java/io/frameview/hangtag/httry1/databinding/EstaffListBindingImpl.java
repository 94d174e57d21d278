/*
 * Looks up the views of the layout, passes them to EstaffListBinding, and keeps a dirty bit mask
 * that says whether a rebind is pending. Construction ends with invalidateAll, so a fresh binding
 * reports pending bindings. onFieldChange sets bit 0x1 for a whole-object change of local field 0,
 * invalidateAll sets the mask to exactly 0x2, and executeBindings resets it to 0. Every access to
 * the mask happens under synchronized(this).
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.BR;
import io.frameview.hangtag.httry1.R;

public class EstaffListBindingImpl extends EstaffListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the bindings array that mapBindings fills; slot 0 holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.estaffExpandableListView, 1);
        sViewsWithIds.put(R.id.estaffEmptyElement, 2);
    }

    public EstaffListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3 covers the root plus the two views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EstaffListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base constructor order differs from slot order: the empty-text view is slot 2 but comes
        // first, and the expandable list is slot 1 but comes second.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ExpandableListView) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // Clears the root view's tag so that setRootTag can record this binding there.
        this.estaffParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask, so the all-ones value set when the field is initialised
                // becomes 0x2.
                mDirtyFlags = 0x2L;
        }
        // Asks the library to schedule a rebind, which leads to executeBindings.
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
        // Only id 3 reaches setViewModel; any other id returns false.
        if (3 == variableId) {
            setViewModel((io.frameview.hangtag.httry1.estaff.EStaffViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.frameview.hangtag.httry1.estaff.EStaffViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((io.frameview.hangtag.httry1.estaff.EStaffViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(io.frameview.hangtag.httry1.estaff.EStaffViewModel ViewModel, int fieldId) {
        // A single-property change falls through and returns false; only BR._all marks the binding
        // dirty.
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
            // Resets the mask, so hasPendingBindings returns false afterward.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
