/*
 * Concrete binding for the change-email layout. It locates the inflated views, hands them to the
 * parent constructor, and keeps one bound value, the error of the wrapping TextInputLayout, in
 * step with the view model's emailError observable. Setters and change callbacks record what
 * changed as bits in mDirtyFlags under the object's lock and ask for a rebind; executeBindings
 * later takes and clears those bits and reapplies the error. Two observable slots are tracked:
 * slot 0 for the emailError field and slot 1 for the view model itself.
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.BR;

public class ChangeEmailBindingImpl extends ChangeEmailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the array built by mapBindings. Indices 0 and 1 are
        // absent here; they are the root and the TextInputLayout, the two views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296503, 2);
        sViewsWithIds.put(2131296496, 3);
        sViewsWithIds.put(2131296658, 4);
        sViewsWithIds.put(2131296502, 5);
        sViewsWithIds.put(2131296494, 6);
        sViewsWithIds.put(2131296501, 7);
        sViewsWithIds.put(2131296498, 8);
        sViewsWithIds.put(2131296500, 9);
        sViewsWithIds.put(2131296499, 10);
        sViewsWithIds.put(2131296871, 11);
        sViewsWithIds.put(2131296495, 12);
        sViewsWithIds.put(2131296497, 13);
    }
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;

    public ChangeEmailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root, the bound TextInputLayout and the twelve ids listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ChangeEmailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the observable slot count. Each cast takes the index that sViewsWithIds assigned to
        // the matching id, so changing one side without the other gives a field the wrong view or
        // throws ClassCastException.
        super(bindingComponent, root, 2
            , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[8]
            , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            );
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.parentLayout.setTag(null);
        // setRootTag attaches this binding to the root view, so a later bind on that view can find
        // it; invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces the all-ones start value with just 0x4. That
                // bit alone still passes the 0x7 test in executeBindings, so the first pass
                // applies the error even if no model is ever set.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero mask means a change has been recorded that executeBindings has not yet
        // consumed.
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
        // 3 is the BR id this binding accepts for its view model; any other id returns false, so
        // the caller knows the variable was not taken.
        if (3 == variableId) {
            setViewModel((io.frameview.hangtag.httry1.signupandaccount.EmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.frameview.hangtag.httry1.signupandaccount.EmailViewModel ViewModel) {
        // Re-registering slot 1 moves the listener from any previous model to the new one, so
        // onChangeViewModel fires for it; a null model only removes the old listener.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that the variable changed. The rebind request that
        // follows is scheduled rather than run at once.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot number given to updateRegistration: slot 0 is the
                // emailError field and slot 1 is the model.
                return onChangeViewModelEmailError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((io.frameview.hangtag.httry1.signupandaccount.EmailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(androidx.databinding.ObservableField<java.lang.String> ViewModelEmailError, int fieldId) {
        // Only a BR._all notification marks the error dirty; a notification for a single property
        // id returns false and sets no bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(io.frameview.hangtag.httry1.signupandaccount.EmailViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEmailErrorGet = null;
        io.frameview.hangtag.httry1.signupandaccount.EmailViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmailError = null;

        // 0x7 covers all three bits, so a model swap, an error change or invalidateAll each cause
        // the error to be read again. For example, setViewModel leaves 0x2; 0x2 & 0x7 is 2, which
        // is nonzero, so this block runs.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emailError
                    viewModelEmailError = viewModel.emailError;
                }
                // Registering slot 0 on every pass moves the listener to the current model's
                // emailError, or drops it when the model or its field is null.
                updateRegistration(0, viewModelEmailError);


                // With no model or no field, viewModelEmailErrorGet stays null, and setError(null)
                // below clears any error that is shown.
                if (viewModelEmailError != null) {
                    // read viewModel.emailError.get()
                    viewModelEmailErrorGet = viewModelEmailError.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Uses the same test as the read above, so the error shown is always the value just
            // read.
            this.mboundView1.setError(viewModelEmailErrorGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.emailError
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
