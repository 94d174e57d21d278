/*
 * Binds the add-payment layout's thirteen-slot view array into the typed fields of
 * AddPaymentBinding and tracks a SignupAccountViewModel through a dirty-flag word. The public
 * constructor has the library scan the root once with mapBindings, the private constructor casts
 * each slot to its view type, and invalidateAll then schedules the first pass. After construction
 * the flags are read and reset only under the object's lock. executeBindings clears them without
 * writing any view, so hasPendingBindings turns false after each pass.
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAddPaymentBinding extends AddPaymentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296366, 1);
        sViewsWithIds.put(2131296365, 2);
        sViewsWithIds.put(2131296363, 3);
        sViewsWithIds.put(2131296364, 4);
        sViewsWithIds.put(2131296370, 5);
        sViewsWithIds.put(2131296362, 6);
        sViewsWithIds.put(2131296371, 7);
        sViewsWithIds.put(2131296367, 8);
        sViewsWithIds.put(2131296368, 9);
        sViewsWithIds.put(2131296369, 10);
        sViewsWithIds.put(2131296360, 11);
        sViewsWithIds.put(2131296361, 12);
    }

    public ActivityAddPaymentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and fills each slot from these ids; the array
        // it returns feeds the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAddPaymentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local slots; slot 0 is the only one onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (io.frameview.hangtag.httry1.signupandaccount.AddPaymentWebView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        // Resets the root layout's tag once mapping has read it, before setRootTag ties the root
        // view to this binding.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every flag with 0x2, the invalidate-all bit, so the next pass treats
                // everything as changed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((io.frameview.hangtag.httry1.signupandaccount.SignupAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only; it sets no dirty flag and requests no rebind.
     */
    public void setViewModel(@Nullable io.frameview.hangtag.httry1.signupandaccount.SignupAccountViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((io.frameview.hangtag.httry1.signupandaccount.SignupAccountViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(io.frameview.hangtag.httry1.signupandaccount.SignupAccountViewModel ViewModel, int fieldId) {
        // Only property id 0 marks the model dirty (bit 0x1) and returns true; any other id is
        // ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the lock; no view is written here, so the pass only acknowledges the
            // pending changes.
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
