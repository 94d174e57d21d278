/*
 * Pushes LoginViewModel's emailError and passwordError strings into the error text of two
 * TextInputLayouts. It observes three objects: the model (local field 2) and its two
 * ObservableField errors (fields 0 and 1). A change to any of them sets a bit in mDirtyFlags and
 * leads to a rebind. executeBindings takes a snapshot of the bits, re-reads only the fields whose
 * masks match, and re-registers listeners on the current field objects. It then calls setError on
 * the matching TextInputLayout, so replacing the model or changing one error refreshes just the
 * affected views.
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import io.frameview.hangtag.httry1.BR;
import io.frameview.hangtag.httry1.signupandaccount.LoginViewModel;

public class LoginBindingImpl extends LoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Gives each id-bearing view a slot from 4 to 15. Slots 0 to 3 are views found by tag: the
        // root scroll view, the two TextInputLayouts and the chat container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296887, 4);
        sViewsWithIds.put(2131296890, 5);
        sViewsWithIds.put(2131296884, 6);
        sViewsWithIds.put(2131296886, 7);
        sViewsWithIds.put(2131296661, 8);
        sViewsWithIds.put(2131297112, 9);
        sViewsWithIds.put(2131296883, 10);
        sViewsWithIds.put(2131296885, 11);
        sViewsWithIds.put(2131296865, 12);
        sViewsWithIds.put(2131296864, 13);
        sViewsWithIds.put(2131296882, 14);
        sViewsWithIds.put(2131296527, 15);
    }
    /**
     * Holds the email TextInputLayout; it is private because only executeBindings writes to it,
     * through setError.
     */
    @NonNull
    private final TextInputLayout mboundView1;
    @NonNull
    private final TextInputLayout mboundView2;

    /**
     * All bits start set, so the binding counts as pending until the first executeBindings; the
     * constructor's invalidateAll then narrows this to 0x8.
     */
    private long mDirtyFlags = -1L;

    public LoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover the four tagged views plus the twelve views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local field slots 0, 1 and 2 for emailError, passwordError and the model,
        // in that order, matching onFieldChange.
        super(bindingComponent, root, 3
                , (FloatingActionButton) bindings[15]
                , (FrameLayout) bindings[3]
                , (EditText) bindings[8]
                , (CircularProgressButton) bindings[13]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[11]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[4]
                , (ScrollView) bindings[0]
                , (TextView) bindings[5]
                , (EditText) bindings[9]
                );
        // These tags were only markers for mapBindings; clearing them leaves the views' tags free.
        this.chatContainer.setTag(null);
        this.loginScrollView.setTag(null);
        this.mboundView1 = (TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone forces a full rebind because it lies in both the 0xd and 0xe
                // masks.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the model. The same id is passed to notifyPropertyChanged in
        // setViewModel.
        if (3 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        // Moves the change listener from the old model to the new one in slot 2; with null, the
        // binding stops listening.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies in both masks, so a new model refreshes both error views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local slot; the slot numbers must match the updateRegistration calls in
        // setViewModel and executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailError((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelPasswordError((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModel((LoginViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEmailError(ObservableField<String> ViewModelEmailError, int fieldId) {
        // Only a whole-value change (BR._all) counts; for an ObservableField that is how a new
        // value is signalled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPasswordError(ObservableField<String> ViewModelPasswordError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(LoginViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies the bits and zeroes them under the lock, so a change arriving while views are
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelPasswordErrorGet = null;
        ObservableField<String> viewModelEmailError = null;
        ObservableField<String> viewModelPasswordError = null;
        java.lang.String viewModelEmailErrorGet = null;
        LoginViewModel viewModel = mViewModel;

        // 0xf covers all four bits, so nothing is read when none is set.
        if ((dirtyFlags & 0xfL) != 0) {

                // 0xd is 0x1, 0x4 and 0x8. For example, flags 0x1 (only emailError changed) match
                // here but not 0xe, so only the email view is touched.
                if ((dirtyFlags & 0xdL) != 0) {

                        // A null model leaves the field reference null, so the listener is dropped
                        // and setError later receives null.
                        if (viewModel != null) {
                            // read viewModel.emailError
                            viewModelEmailError = viewModel.emailError;
                        }
                        // Re-registers on slot 0 each pass, because a new model may carry a
                        // different ObservableField object.
                        updateRegistration(0, viewModelEmailError);

                        if (viewModelEmailError != null) {
                            // read viewModel.emailError.get()
                            viewModelEmailErrorGet = viewModelEmailError.get();
                        }
                }
                // 0xe is 0x2, 0x4 and 0x8; flags 0x2 alone refresh only the password error.
                if ((dirtyFlags & 0xeL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.passwordError
                            viewModelPasswordError = viewModel.passwordError;
                        }
                        updateRegistration(1, viewModelPasswordError);

                        if (viewModelPasswordError != null) {
                            // read viewModel.passwordError.get()
                            viewModelPasswordErrorGet = viewModelPasswordError.get();
                        }
                }
        }
        // Uses the same mask as the read above, so setError is called only when the email value
        // was actually re-read.
        if ((dirtyFlags & 0xdL) != 0) {
            this.mboundView1.setError(viewModelEmailErrorGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView2.setError(viewModelPasswordErrorGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.emailError
        flag 1 (0x2L): viewModel.passwordError
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
