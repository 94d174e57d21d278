/*
 * Finds the views of one layout, hands them to AccountBinding and tracks pending rebinds in a
 * dirty-flag word guarded by the instance lock. The public constructor runs mapBindings over the
 * root to fill a 24-slot array, using the static id-to-slot table for views found by id. The
 * private constructor casts each slot to the parent's parameter type, clears the tags on slots 0
 * and 1, tags the root and calls invalidateAll. invalidateAll and onChangeViewModel later set
 * dirty bits, and executeBindings clears them without writing to any view.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class AccountBindingImpl extends AccountBinding {

    /**
     * Null tells mapBindings there are no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keys are view ids and values are slot indexes into the bindings array; slots 2 through 23
     * are filled this way, while slots 0 and 1 are found by mapBindings through their tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    // view id -> index in the bindings array
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131296579, 2);
        sViewsWithIds.put(2131296313, 3);
        sViewsWithIds.put(2131296315, 4);
        sViewsWithIds.put(2131296314, 5);
        sViewsWithIds.put(2131296322, 6);
        sViewsWithIds.put(2131296317, 7);
        sViewsWithIds.put(2131296320, 8);
        sViewsWithIds.put(2131296319, 9);
        sViewsWithIds.put(2131296321, 10);
        sViewsWithIds.put(2131296326, 11);
        sViewsWithIds.put(2131296325, 12);
        sViewsWithIds.put(2131296327, 13);
        sViewsWithIds.put(2131296308, 14);
        sViewsWithIds.put(2131296312, 15);
        sViewsWithIds.put(2131296309, 16);
        sViewsWithIds.put(2131296310, 17);
        sViewsWithIds.put(2131296311, 18);
        sViewsWithIds.put(2131296324, 19);
        sViewsWithIds.put(2131296323, 20);
        sViewsWithIds.put(2131296316, 21);
        sViewsWithIds.put(2131296307, 22);
        sViewsWithIds.put(2131296862, 23);
    }

    public AccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 24 must exceed the largest slot index in sViewsWithIds (23), or
        // mapBindings has nowhere to put that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private AccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves only observable slot 0, the one onFieldChange handles.
        // Slots are cast in the parent's parameter order, not index order: accountBuild takes slot
        // 22 and logOutButton slot 23, and a view of another type throws ClassCastException here.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.Button) bindings[15]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.Button) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[19]
            , (android.widget.Button) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[23]
            );
        // These two views were located through their binding tags, so the tags are cleared once
        // the views are held in fields.
        this.accountParent.setTag(null);
        this.chatContainer.setTag(null);
        // Records this binding on the root view so the base class can find it again from that
        // view.
        setRootTag(root);
        // Field initializers run before this body, so mDirtyFlags starts at all ones and
        // invalidateAll then replaces it with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, distinct from bit 0x1 that onChangeViewModel sets;
                // requestRebind then schedules executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, for example 0x2 from invalidateAll, until executeBindings
            // zeroes the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted and routed to setViewModel; any other id returns false so
        // the caller knows nothing was stored.
        if (3 == variableId) {
            setViewModel((io.frameview.hangtag.httry1.signupandaccount.AccountManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.frameview.hangtag.httry1.signupandaccount.AccountManager ViewModel) {
        // Stores the reference that getViewModel returns.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the single observable slot reserved by the count of 1 passed to super; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((io.frameview.hangtag.httry1.signupandaccount.AccountManager) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(io.frameview.hangtag.httry1.signupandaccount.AccountManager ViewModel, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other field id leaves the flags alone
        // and returns false.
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
        // Zeroing all bits makes hasPendingBindings return false until something sets a bit again;
        // no view is written from the view model here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
