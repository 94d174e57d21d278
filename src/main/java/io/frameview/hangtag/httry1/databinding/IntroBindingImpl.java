/*
 * Binds the intro screen. The public constructor lets ViewDataBinding.mapBindings collect the root
 * and two views with ids into a three-slot array, and the private constructor passes them to
 * IntroActivityBinding. Pending work is tracked in mDirtyFlags, guarded by synchronized(this).
 * invalidateAll sets bit 0x2 and a whole-object change of the view model sets bit 0x1.
 * executeBindings clears every bit without writing to any view, so hasPendingBindings reads false
 * after one pass.
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.BR;
import io.frameview.hangtag.httry1.IntroViewModel;

public class IntroBindingImpl extends IntroActivityBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each of two view ids to its slot in the bindings array. Slot 0 holds the root,
        // which mapBindings finds by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296832, 1);
        sViewsWithIds.put(2131296833, 2);
    }

    /**
     * Starts with every bit set, so the object counts as pending even before the constructor's
     * invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public IntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private IntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single observed local field, index 0, which onFieldChange routes to
        // onChangeIntroViewModel.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (ProgressBar) bindings[2]
                , (LinearLayout) bindings[0]
                );
        // parentLayout is bindings[0], the root; its tag is cleared once mapping no longer needs
        // it.
        this.parentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 2 is accepted. Any other id returns false, telling the caller this
        // layout has no such variable.
        if (2 == variableId) {
            setIntroViewModel((IntroViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIntroViewModel(@Nullable IntroViewModel introViewModel) {
        this.mIntroViewModel = introViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIntroViewModel((io.frameview.hangtag.httry1.IntroViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIntroViewModel(IntroViewModel IntroViewModel, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. A change to one named property
        // returns false and marks nothing.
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
            // Clears all bits; no view depends on the model here, so there is nothing to write.
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): IntroViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
