/*
 * Concrete binding for the credit-card layout that only maps views into fields; no view property
 * is set from the view model. The bindings array from mapBindings supplies the eight views, with
 * the root at index 0. The view model setter stores the reference and does nothing else.
 * mDirtyFlags still records invalidations and model change callbacks, and executeBindings only
 * clears it.
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.BR;

public class CreditCardBindingImpl extends CreditCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices 1 to 7; index 0 is the root, which is located without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296592, 1);
        sViewsWithIds.put(2131296590, 2);
        sViewsWithIds.put(2131296593, 3);
        sViewsWithIds.put(2131296591, 4);
        sViewsWithIds.put(2131296597, 5);
        sViewsWithIds.put(2131296595, 6);
        sViewsWithIds.put(2131296588, 7);
    }

    public CreditCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 = the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CreditCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the observable slot count passed to ViewDataBinding. Each cast must use the index
        // that sViewsWithIds gave the matching id, or a field gets the wrong view or the cast
        // fails.
        super(bindingComponent, root, 1
            , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        this.creditCardParent.setTag(null);
        // Attaches this binding to the root view so bind on it can find this instance;
        // invalidateAll then sets a dirty bit and requests a rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no bound expressions, 0x2 only makes hasPendingBindings report true until
                // executeBindings runs.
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
        // Only BR id 3 is accepted; other ids return false and leave the binding unchanged.
        if (3 == variableId) {
            setViewModel((io.frameview.hangtag.httry1.signupandaccount.CreditCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.frameview.hangtag.httry1.signupandaccount.CreditCardViewModel ViewModel) {
        // Stores the reference without setting a dirty bit or requesting a rebind, so no view
        // changes here.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((io.frameview.hangtag.httry1.signupandaccount.CreditCardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(io.frameview.hangtag.httry1.signupandaccount.CreditCardViewModel ViewModel, int fieldId) {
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
        // Resetting the mask to zero is the whole pass; afterwards hasPendingBindings returns
        // false until invalidateAll or onChangeViewModel sets a bit again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
