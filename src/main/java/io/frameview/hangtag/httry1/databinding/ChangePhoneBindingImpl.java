/*
 * Concrete binding for the change-phone layout. It pulls the mapped views out of the bindings
 * array, and it drives a single bound value: the error of the TextInputLayout at index 1, taken
 * from the view model's changePhoneError observable. Slot 0 observes the model and slot 1 observes
 * the changePhoneError field. Their callbacks, setViewModel and invalidateAll set bits in
 * mDirtyFlags under the object's lock and ask for a rebind. executeBindings swaps the mask to
 * zero, re-registers the field and pushes its current value into setError.
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.BR;

public class ChangePhoneBindingImpl extends ChangePhoneBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id its index in the bindings array. The indices run from 2 to 17 because 0 is
        // the root and 1 is the TextInputLayout, the two views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296521, 2);
        sViewsWithIds.put(2131296517, 3);
        sViewsWithIds.put(2131296518, 4);
        sViewsWithIds.put(2131296522, 5);
        sViewsWithIds.put(2131296514, 6);
        sViewsWithIds.put(2131296937, 7);
        sViewsWithIds.put(2131296515, 8);
        sViewsWithIds.put(2131296509, 9);
        sViewsWithIds.put(2131296513, 10);
        sViewsWithIds.put(2131296508, 11);
        sViewsWithIds.put(2131296516, 12);
        sViewsWithIds.put(2131296510, 13);
        sViewsWithIds.put(2131296512, 14);
        sViewsWithIds.put(2131296864, 15);
        sViewsWithIds.put(2131296511, 16);
        sViewsWithIds.put(2131296519, 17);
    }
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;

    public ChangePhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 = the root + the TextInputLayout + the sixteen ids above; mapBindings fills an array
        // of that size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ChangePhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable slots. The index read for each argument must equal the one
        // sViewsWithIds gave that view's id; a mismatch hands a field the wrong view or fails the
        // cast.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[14]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[15]
            , (android.widget.TextView) bindings[7]
            );
        this.changePhoneParentLayout.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Attaches this binding to the root so bind on the same view can find it, then
        // invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with only 0x4, which still meets the 0x7
                // test in executeBindings, so the first pass sets the error even without a model.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means some recorded change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR id 3 is accepted, as the view model; any other id returns false.
        if (3 == variableId) {
            setViewModel((io.frameview.hangtag.httry1.signupandaccount.ChangePhoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.frameview.hangtag.httry1.signupandaccount.ChangePhoneViewModel ViewModel) {
        // Slot 0 here, unlike ChangeEmailBindingImpl, holds the model. Re-registering it moves the
        // listener to the new model; null leaves the slot unobserved.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the variable changed; the rebind request after it
        // is scheduled, not run inline.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the slot numbers used with updateRegistration: 0 for the model and 1
        // for changePhoneError.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((io.frameview.hangtag.httry1.signupandaccount.ChangePhoneViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelChangePhoneError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(io.frameview.hangtag.httry1.signupandaccount.ChangePhoneViewModel ViewModel, int fieldId) {
        // A BR._all notification from the model sets the 0x1 bit; a notification for a single
        // property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelChangePhoneError(androidx.databinding.ObservableField<java.lang.String> ViewModelChangePhoneError, int fieldId) {
        // A BR._all notification from the error field sets 0x2; other ids leave the mask alone.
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
        java.lang.String viewModelChangePhoneErrorGet = null;
        io.frameview.hangtag.httry1.signupandaccount.ChangePhoneViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelChangePhoneError = null;

        // Any bit in 0x7 makes the error be read again. For example, a change to the error field
        // leaves 0x2, and 0x2 & 0x7 is 2, which is nonzero, so the block runs and picks up the new
        // text.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.changePhoneError
                    viewModelChangePhoneError = viewModel.changePhoneError;
                }
                // Registering slot 1 on each pass keeps the listener on the current model's field;
                // a null model or field leaves slot 1 unobserved.
                updateRegistration(1, viewModelChangePhoneError);


                // A missing model or field leaves the value null, and setError(null) then clears
                // the error shown.
                if (viewModelChangePhoneError != null) {
                    // read viewModel.changePhoneError.get()
                    viewModelChangePhoneErrorGet = viewModelChangePhoneError.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Shares the 0x7 test with the read above, so setError only runs after a fresh read.
            this.mboundView1.setError(viewModelChangePhoneErrorGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.changePhoneError
        flag 2 (0x4L): null
    flag mapping end*/
}
