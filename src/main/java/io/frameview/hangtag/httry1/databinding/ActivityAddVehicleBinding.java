/*
 * Connects the add-vehicle layout to an AddVehicleViewModel, showing its stateError text in the
 * state error label and its plateError text as the error of the plate input layout. setViewModel
 * observes the model in slot 2, and executeBindings re-registers slots 0 and 1 on the model's
 * current stateError and plateError fields. A change to any of the three therefore reaches
 * onFieldChange, sets a bit in mDirtyFlags and leads to another pass. Each pass snapshots the
 * flags under the lock and refreshes only the views whose bits are set.
 */
package io.frameview.hangtag.httry1.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityAddVehicleBinding extends AddVehicleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296382, 3);
        sViewsWithIds.put(2131296380, 4);
        sViewsWithIds.put(2131296378, 5);
        sViewsWithIds.put(2131296388, 6);
        sViewsWithIds.put(2131296379, 7);
        sViewsWithIds.put(2131296387, 8);
        sViewsWithIds.put(2131296376, 9);
        sViewsWithIds.put(2131296384, 10);
        sViewsWithIds.put(2131296372, 11);
        sViewsWithIds.put(2131296847, 12);
        sViewsWithIds.put(2131296386, 13);
        sViewsWithIds.put(2131296375, 14);
        sViewsWithIds.put(2131296377, 15);
        sViewsWithIds.put(2131296374, 16);
        sViewsWithIds.put(2131296373, 17);
        sViewsWithIds.put(2131296383, 18);
    }
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView1;

    public ActivityAddVehicleBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityAddVehicleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots: 0 for stateError, 1 for plateError and 2 for the view model,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[11]
            , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[12]
            );
        this.addVehicleParentLayout.setTag(null);
        // The parent layout and the two tag-located views get their mapping tags cleared once the
        // slots are filled.
        this.addVehicleStateError.setTag(null);
        this.mboundView1 = (com.google.android.material.textfield.TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit; it falls inside both the 0xd and 0xe masks, so
                // both error views are recomputed.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((io.frameview.hangtag.httry1.signupandaccount.AddVehicleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.frameview.hangtag.httry1.signupandaccount.AddVehicleViewModel ViewModel) {
        // Moves slot 2 from any previous model to this one, so its later property changes reach
        // onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new model refreshes both error views; listeners are
            // then told that variable id 3 changed, and a pass is scheduled.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by observed slot; each handler sets that slot's bit, and a true return tells the
        // library to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPlateError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((io.frameview.hangtag.httry1.signupandaccount.AddVehicleViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateError(androidx.databinding.ObservableField<java.lang.String> ViewModelStateError, int fieldId) {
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
    private boolean onChangeViewModelPlateError(androidx.databinding.ObservableField<java.lang.String> ViewModelPlateError, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModel(io.frameview.hangtag.httry1.signupandaccount.AddVehicleViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a change that arrives mid-pass sets
        // fresh bits for a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPlateErrorGet = null;
        java.lang.String viewModelStateErrorGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPlateError = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelStateError = null;
        io.frameview.hangtag.httry1.signupandaccount.AddVehicleViewModel viewModel = mViewModel;

        // 0xf covers all four bits; each branch below then tests its own narrower mask.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x8 | 0x4 | 0x1, meaning invalidate-all, a new model or a stateError change.
            // Example: a plateError change sets only 0x2, and 0x2 & 0xd is 0, so this branch and
            // the label write are skipped.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.stateError
                    viewModelStateError = viewModel.stateError;
                }
                // Re-registers slot 0 on the current stateError field every pass, so after a model
                // swap the old field is no longer watched; with a null model the field and its
                // value stay null.
                updateRegistration(0, viewModelStateError);


                if (viewModelStateError != null) {
                    // read viewModel.stateError.get()
                    viewModelStateErrorGet = viewModelStateError.get();
                }
            }
            // 0xe = 0x8 | 0x4 | 0x2, the plateError counterpart; in the same plateError example
            // 0x2 & 0xe is 2, so only this path runs.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.plateError
                    viewModelPlateError = viewModel.plateError;
                }
                updateRegistration(1, viewModelPlateError);


                if (viewModelPlateError != null) {
                    // read viewModel.plateError.get()
                    viewModelPlateErrorGet = viewModelPlateError.get();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null value, from a missing model or field, is passed to the adapter as it is.
            TextViewBindingAdapter.setText(this.addVehicleStateError, viewModelStateErrorGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // TextInputLayout shows this string as its error text; null removes the error.
            this.mboundView1.setError(viewModelPlateErrorGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.stateError
        flag 1 (0x2L): viewModel.plateError
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
