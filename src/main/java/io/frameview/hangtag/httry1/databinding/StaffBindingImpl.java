/*
 * Wires the staff views into the PermitsBinding type and keeps a PermitViewModel. mapBindings
 * fills a 5-slot array with the root and four ids, and the private constructor passes those views
 * to PermitsBinding. mDirtyFlags follows a fixed cycle: invalidateAll sets 0x2 and requests a
 * rebind, a change to field 0 of the model ORs in 0x1, and executeBindings resets it to 0.
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Extends PermitsBinding, so the view fields, mViewModel and the setViewModel signature come from
 * that class.
 */
public class StaffBindingImpl extends PermitsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4. Slot 0 is taken by the root, which is read as a CoordinatorLayout.
        sViewsWithIds.put(2131296671, 1);
        sViewsWithIds.put(2131296670, 2);
        sViewsWithIds.put(2131297445, 3);
        sViewsWithIds.put(2131297440, 4);
    }
    private long mDirtyFlags = -1L;

    public StaffBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, one for the root plus the four ids.
        this( bindingComponent, root, mapBindings( bindingComponent, root, 5, sIncludes, sViewsWithIds ) );
    }

    private StaffBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order 2, 1, 0, 4, 3. PermitsBinding's positional parameters decide which
        // view each slot feeds, and the root from slot 0 is the third view argument.
        super( bindingComponent, root, 1
                , (TextView) bindings[ 2 ]
                , (TextView) bindings[ 1 ]
                , (CoordinatorLayout) bindings[ 0 ]
                , (ListView) bindings[ 4 ]
                , (TextView) bindings[ 3 ]
        );
        // Clears the tag on the inherited parentLayout, then stores this binding on the root
        // through setRootTag.
        parentLayout.setTag( null );
        setRootTag( root );
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2 rather than ORing it, which drops any earlier bits before the rebind
            // request.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 3 is accepted, and it is cast to PermitViewModel. Other ids return false, and a
        // value of another type throws ClassCastException.
        if (3 == variableId) {
            setViewModel( (io.frameview.hangtag.httry1.estaff.PermitViewModel) variable );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(io.frameview.hangtag.httry1.estaff.PermitViewModel ViewModel) {
        // Only assigns the inherited field; no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel( (io.frameview.hangtag.httry1.estaff.PermitViewModel) object, fieldId );
        }
        return false;
    }

    private boolean onChangeViewModel(io.frameview.hangtag.httry1.estaff.PermitViewModel ViewModel, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true. Every other field id returns false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout binds no expressions; only the dirty state is cleared.
        synchronized (this) {
            // The binding has no pending work until a dirty bit is set again.
            mDirtyFlags = 0;
        }
    }
}
