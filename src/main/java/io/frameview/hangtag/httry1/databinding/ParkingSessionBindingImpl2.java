/*
 * Builds the parking-session binding from an already inflated view tree. mapBindings gathers the
 * root and the 34 views listed in sViewsWithIds into a 35-slot array, and the private constructor
 * hands those views to ParkingSessionBinding2 in its parameter order. One long, mDirtyFlags,
 * records whether a rebind is pending. invalidateAll, onChangeViewModel and executeBindings set
 * and clear it under the object's lock. The view model is only stored, because no view reads from
 * it here.
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import io.frameview.hangtag.httry1.paymentandorders.PurchaseViewModel;

public class ParkingSessionBindingImpl2 extends ParkingSessionBinding2 {

    /**
     * Null because this layout passes no included layouts to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, slots 1 to 34. Slot 0 is read in the
     * constructor as the root CoordinatorLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // To add a view, give it the next slot here, raise the 35 passed to mapBindings, and pass
        // bindings[slot] at the right constructor position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( 2131297088, 1 );
        sViewsWithIds.put( 2131297030, 2 );
        sViewsWithIds.put( 2131297076, 3 );
        sViewsWithIds.put( 2131297077, 4 );
        sViewsWithIds.put( 2131297068, 5 );
        sViewsWithIds.put( 2131297063, 6 );
        sViewsWithIds.put( 2131297064, 7 );
        sViewsWithIds.put( 2131297101, 8 );
        sViewsWithIds.put( 2131297036, 9 );
        sViewsWithIds.put( 2131297037, 10 );
        sViewsWithIds.put( 2131297096, 11 );
        sViewsWithIds.put( 2131297097, 12 );
        sViewsWithIds.put( 2131297098, 13 );
        sViewsWithIds.put( 2131297061, 14 );
        sViewsWithIds.put( 2131297058, 15 );
        sViewsWithIds.put( 2131297059, 16 );
        sViewsWithIds.put( 2131297046, 17 );
        sViewsWithIds.put( 2131297042, 18 );
        sViewsWithIds.put( 2131297071, 19 );
        sViewsWithIds.put( 2131297038, 20 );
        sViewsWithIds.put( 2131297039, 21 );
        sViewsWithIds.put( 2131297090, 22 );
        sViewsWithIds.put( 2131297092, 23 );
        sViewsWithIds.put( 2131297053, 24 );
        sViewsWithIds.put( 2131297055, 25 );
        sViewsWithIds.put( 2131297031, 26 );
        sViewsWithIds.put( 2131297032, 27 );
        sViewsWithIds.put( 2131297033, 28 );
        sViewsWithIds.put( 2131297109, 29 );
        sViewsWithIds.put( 2131297110, 30 );
        sViewsWithIds.put( 2131297111, 31 );
        sViewsWithIds.put( 2131297103, 32 );
        sViewsWithIds.put( 2131297107, 33 );
        sViewsWithIds.put( 2131297065, 34 );
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction.
     * invalidateAll in the constructor then replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ParkingSessionBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // 35 slots, one for the root plus the 34 ids in sViewsWithIds.
        this( bindingComponent, root, mapBindings( bindingComponent, root, 35, sIncludes, sViewsWithIds ) );
    }

    /**
     * Each cast takes one slot into one base-class parameter. For example, bindings[2] becomes
     * parkinSessionOrderNum, the first view parameter, and bindings[0] becomes viewPurchaseParent,
     * the last. A view of another type at a slot throws ClassCastException here.
     */
    private ParkingSessionBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super( bindingComponent, root, 1
                , (PercentRelativeLayout) bindings[ 2 ]
                , (PercentRelativeLayout) bindings[ 26 ]
                , (TextView) bindings[ 27 ]
                , (TextView) bindings[ 28 ]
                , (TextView) bindings[ 9 ]
                , (TextView) bindings[ 10 ]
                , (TextView) bindings[ 20 ]
                , (TextView) bindings[ 21 ]
                , (ImageView) bindings[ 18 ]
                , (TextView) bindings[ 17 ]
                , (TextView) bindings[ 24 ]
                , (TextView) bindings[ 25 ]
                , (TextView) bindings[ 15 ]
                , (TextView) bindings[ 16 ]
                , (LinearLayout) bindings[ 14 ]
                , (TextView) bindings[ 6 ]
                , (TextView) bindings[ 7 ]
                , (Button) bindings[ 34 ]
                , (PercentRelativeLayout) bindings[ 5 ]
                , (TextView) bindings[ 19 ]
                , (TextView) bindings[ 3 ]
                , (TextView) bindings[ 4 ]
                , (NestedScrollView) bindings[ 1 ]
                , (TextView) bindings[ 22 ]
                , (TextView) bindings[ 23 ]
                , (LinearLayout) bindings[ 11 ]
                , (TextView) bindings[ 12 ]
                , (TextView) bindings[ 13 ]
                , (PercentRelativeLayout) bindings[ 8 ]
                , (TextView) bindings[ 32 ]
                , (TextView) bindings[ 33 ]
                , (PercentRelativeLayout) bindings[ 29 ]
                , (TextView) bindings[ 30 ]
                , (TextView) bindings[ 31 ]
                , (CoordinatorLayout) bindings[ 0 ]
        );
        // Clears the root's tag. setRootTag then stores this binding on the root so it can be
        // found again from the view.
        viewPurchaseParent.setTag( null );
        setRootTag( root );
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any earlier bits. Bit 0x2 is set only here, and
            // bit 0x1 only in onChangeViewModel.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock that invalidateAll, onChangeViewModel and
        // executeBindings use to write them.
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
        // Only variable id 3 is accepted. Any other id returns false and changes nothing. A
        // non-PurchaseViewModel passed with id 3 throws ClassCastException, while null is accepted
        // and stored.
        if (3 == variableId) {
            setViewModel( (PurchaseViewModel) variable );
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PurchaseViewModel ViewModel) {
        // Only assigns the field: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one, matching the count of 1 given to the superclass. Every
        // other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel( (PurchaseViewModel) object, fieldId );
        }
        return false;
    }

    private boolean onChangeViewModel(PurchaseViewModel ViewModel, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true. For example, flags of 0x2 after
        // construction become 0x3. Any other field id is ignored.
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
            // After this reset, hasPendingBindings returns false until invalidateAll or
            // onChangeViewModel sets a bit again.
            mDirtyFlags = 0;
        }
    }
}
