/*
 * Wires an inflated vehicles layout to VehiclesBinding. mapBindings fills a 3-slot array from the
 * root and the two ids in sViewsWithIds. The constructor passes slot 2 as the TextView, slot 1 as
 * the ListView and slot 0 as the root. mDirtyFlags follows the same cycle as the other shown
 * bindings: invalidateAll sets 0x2, a field-0 change of the view model ORs in 0x1, and
 * executeBindings resets it to 0.
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.signupandaccount.VehiclesViewModel;

public class VehiclesBindingImpl extends VehiclesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( 2131297461, 1 );
        sViewsWithIds.put( 2131297460, 2 );
    }

    /**
     * All bits are set at first, so hasPendingBindings is true from construction.
     */
    private long mDirtyFlags = -1L;

    public VehiclesBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots, one for the root plus the two ids.
        this( bindingComponent, root, mapBindings( bindingComponent, root, 3, sIncludes, sViewsWithIds ) );
    }

    private VehiclesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super( bindingComponent, root, 1
                , (TextView) bindings[ 2 ]
                , (ListView) bindings[ 1 ]
                , (CoordinatorLayout) bindings[ 0 ]
        );
        // Clears the root's tag, then stores this binding on it so the binding can be found from
        // the view.
        viewVehiclesParent.setTag( null );
        setRootTag( root );
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // Only id 3 is accepted. Other ids return false, and a value that is not a
        // VehiclesViewModel throws ClassCastException.
        if (3 == variableId) {
            setViewModel( (VehiclesViewModel) variable );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(VehiclesViewModel ViewModel) {
        // Only stores the reference; no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel( (VehiclesViewModel) object, fieldId );
        }
        return false;
    }

    private boolean onChangeViewModel(VehiclesViewModel ViewModel, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true. For example, 0x2 becomes 0x3. Other field ids
        // return false.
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
            // hasPendingBindings stays false until another bit is set.
            mDirtyFlags = 0;
        }
    }
}
