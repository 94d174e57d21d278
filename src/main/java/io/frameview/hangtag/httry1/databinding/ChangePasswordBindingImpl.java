/*
 * Shows three validation messages from an AccountAuthPresenter as the error text of three
 * TextInputLayouts. setViewModel registers the presenter as local field 3 and marks bit 0x8.
 * executeBindings then reads passwordResetCodeError, newPasswordError and emailError, registers
 * each ObservableField as local field 0, 1 or 2, and copies its current string into setError. A
 * later change to one of those fields arrives through onFieldChange, which sets bit 0x1, 0x2 or
 * 0x4 so that the next pass updates only the matching layout, while bit 0x10 forces all three.
 * mDirtyFlags is shared by these methods, and each read or write of it holds the lock on this.
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import io.frameview.hangtag.httry1.BR;

public class ChangePasswordBindingImpl extends ChangePasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array filled by mapBindings. Slots 5 to 21 come from
     * here; slots 0 to 4 hold the root ScrollView, the app bar, the email layout and the layouts
     * kept in mboundView3 and mboundView4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131296506, 5);
        sViewsWithIds.put(2131296505, 6);
        sViewsWithIds.put(2131296507, 7);
        sViewsWithIds.put(2131296881, 8);
        sViewsWithIds.put(2131296872, 9);
        sViewsWithIds.put(2131296870, 10);
        sViewsWithIds.put(2131296868, 11);
        sViewsWithIds.put(2131296873, 12);
        sViewsWithIds.put(2131296879, 13);
        sViewsWithIds.put(2131296875, 14);
        sViewsWithIds.put(2131296877, 15);
        sViewsWithIds.put(2131296874, 16);
        sViewsWithIds.put(2131296866, 17);
        sViewsWithIds.put(2131296880, 18);
        sViewsWithIds.put(2131296871, 19);
        sViewsWithIds.put(2131296876, 20);
        sViewsWithIds.put(2131296867, 21);
    }
    /**
     * Slot 3 layout, the one that shows passwordResetCodeError.
     */
    @NonNull
    private final TextInputLayout mboundView3;
    /**
     * Slot 4 layout, the one that shows newPasswordError.
     */
    @NonNull
    private final TextInputLayout mboundView4;
    /**
     * Bits: 0x1 reset-code error changed, 0x2 new-password error changed, 0x4 email error changed,
     * 0x8 presenter replaced or notified as a whole, 0x10 rebind everything. It starts at -1 (all
     * bits set) until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public ChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots, one more than the highest index, 21, in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the local observable field count, ids 0 to 3, matching the cases in onFieldChange.
        super(bindingComponent, root, 4
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.TextView) bindings[21]
                , (android.widget.AutoCompleteTextView) bindings[11]
                , (com.google.android.material.textfield.TextInputLayout) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.EditText) bindings[16]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[20]
                , (android.widget.EditText) bindings[15]
                , (android.widget.ScrollView) bindings[0]
                , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[13]
                , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[18]
                , (android.widget.TextView) bindings[8]
                );
        // Resets to null the tags of the views bound at slots 0 to 4; setRootTag then links the
        // root view to this binding.
        this.changePasswordAppBarLayout.setTag(null);
        this.loginChangePasswordEmailTextInputLayout.setTag(null);
        this.loginChangePasswordScrollView.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first pass with 0x10 so that all three errors are written even before a
        // presenter is set; with no presenter they are all set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 already falls inside every mask used in
                // executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until an executeBindings pass clears the flags, and true
            // again after any change sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the view model variable, and any other id is refused with false. A value of
        // another type for id 3 fails the cast with a ClassCastException.
        if (3 == variableId) {
            setViewModel((io.frameview.hangtag.httry1.signupandaccount.AccountAuthPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable io.frameview.hangtag.httry1.signupandaccount.AccountAuthPresenter ViewModel) {
        // Moves local field 3's listener to the new presenter before the field is replaced;
        // passing null only removes the old listener.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in all three masks (0x19, 0x1a and 0x1c), so a new presenter refreshes
            // every error, and a null presenter clears all three.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change by the local id under which the observable was registered in
        // setViewModel or executeBindings. The return value tells the caller whether a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordResetCodeError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelNewPasswordError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelEmailError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModel((io.frameview.hangtag.httry1.signupandaccount.AccountAuthPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPasswordResetCodeError(androidx.databinding.ObservableField<java.lang.String> ViewModelPasswordResetCodeError, int fieldId) {
        // Only a whole-object notification, which is what an ObservableField sends on set, marks
        // the reset-code bit; any other property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNewPasswordError(androidx.databinding.ObservableField<java.lang.String> ViewModelNewPasswordError, int fieldId) {
        // Same rule as above, for bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(androidx.databinding.ObservableField<java.lang.String> ViewModelEmailError, int fieldId) {
        // Same rule as above, for bit 0x4.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(io.frameview.hangtag.httry1.signupandaccount.AccountAuthPresenter ViewModel, int fieldId) {
        // Reacts only to a notification for the whole presenter; changes to single error fields
        // arrive through local fields 0 to 2 instead.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a change that arrives while this pass
        // runs sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordResetCodeErrorGet = null;
        io.frameview.hangtag.httry1.signupandaccount.AccountAuthPresenter viewModel = mViewModel;
        java.lang.String viewModelEmailErrorGet = null;
        java.lang.String viewModelNewPasswordErrorGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPasswordResetCodeError = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelNewPasswordError = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmailError = null;

        // 0x1f covers every bit; with no bits set, nothing is read and no setError runs.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1. For example, if only emailError changed, the flags are
            // 0x4, and 0x4 & 0x19 is 0, so this read and the mboundView3 update are both skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.passwordResetCodeError
                    viewModelPasswordResetCodeError = viewModel != null ? viewModel.passwordResetCodeError : null;
                    // Re-registers local field 0 on the field object just read, so a replaced
                    // field object is followed; a null value only drops the old listener.
                    updateRegistration(0, viewModelPasswordResetCodeError);


                    if (viewModelPasswordResetCodeError != null) {
                        // read viewModel.passwordResetCodeError.get()
                        viewModelPasswordResetCodeErrorGet = viewModelPasswordResetCodeError.get();
                    }
            }
            // 0x1a is 0x10 | 0x8 | 0x2, the new-password counterpart of the block above.
            if ((dirtyFlags & 0x1aL) != 0) {


                    // read viewModel.newPasswordError
                    viewModelNewPasswordError = viewModel != null ? viewModel.newPasswordError : null;
                    updateRegistration(1, viewModelNewPasswordError);


                    if (viewModelNewPasswordError != null) {
                        // read viewModel.newPasswordError.get()
                        viewModelNewPasswordErrorGet = viewModelNewPasswordError.get();
                    }
            }
            // 0x1c is 0x10 | 0x8 | 0x4, the email counterpart of the block above.
            if ((dirtyFlags & 0x1cL) != 0) {


                    // read viewModel.emailError
                    viewModelEmailError = viewModel != null ? viewModel.emailError : null;
                    updateRegistration(2, viewModelEmailError);


                    if (viewModelEmailError != null) {
                        // read viewModel.emailError.get()
                        viewModelEmailErrorGet = viewModelEmailError.get();
                    }
            }
        }
        // Uses the same masks as the reads, so a layout is written only when its string was just
        // read; a null string clears the error shown.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.loginChangePasswordEmailTextInputLayout.setError(viewModelEmailErrorGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mboundView3.setError(viewModelPasswordResetCodeErrorGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView4.setError(viewModelNewPasswordErrorGet);
        }
    }
}
