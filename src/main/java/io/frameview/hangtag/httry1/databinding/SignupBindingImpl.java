/*
 * Keeps the sign-up form in step with a SignupViewModel. It maps the layout into a 19-slot array,
 * observes the view model and its email, phone and password error fields, and writes their values
 * into three TextInputLayout error slots and the password text. onFieldChange routes library
 * callbacks by slot to handlers that OR one bit into mDirtyFlags. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose masks match. An inverse
 * listener copies typed password text back into viewModel.password.
 */
package io.frameview.hangtag.httry1.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import io.frameview.hangtag.httry1.signupandaccount.SignupViewModel;

public class SignupBindingImpl extends SignupBinding {

    // views for binding
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6–18; slots 0–5 are the views whose tags the constructor clears. The
     * static block fills it once, before any instance is built.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Installed only on a full rebind. On each text change it writes the password text into
     * viewModel.password as a plain field assignment, which raises no change event. The text is
     * dropped when no model is set.
     */
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(SignupBindingImpl.this.password);
            SignupViewModel viewModel = SignupBindingImpl.this.mViewModel;
            if (viewModel != null) {
                viewModel.password = value;
            }
        }
    };

    // dirty flag bits: 1 emailError, 2 phoneError, 4 passwordError, 8 viewModel, 16 full rebind
    private long mDirtyFlags = -1L;
    /**
     * These are the error holders at slots 1, 2 and 4, with no public field: slot 1 shows the
     * email error, slot 2 the password error and slot 4 the phone error.
     */
    private final TextInputLayout mboundView1;
    private final TextInputLayout mboundView2;
    private final TextInputLayout mboundView4;

    static {
        sViewsWithIds.put(2131297236, 6);
        sViewsWithIds.put(2131297315, 7);
        sViewsWithIds.put(2131296661, 8);
        sViewsWithIds.put(2131297126, 9);
        sViewsWithIds.put(2131297125, 10);
        sViewsWithIds.put(2131297230, 11);
        sViewsWithIds.put(2131297227, 12);
        sViewsWithIds.put(2131297229, 13);
        sViewsWithIds.put(2131297228, 14);
        sViewsWithIds.put(2131297232, 15);
        sViewsWithIds.put(2131297231, 16);
        sViewsWithIds.put(2131296889, 17);
        sViewsWithIds.put(2131296527, 18);
    }

    public SignupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Builds a 19-element array of views, using no includes and ids from sViewsWithIds, for
        // the private constructor to unpack.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private SignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match the mapped array: slot 0 is the root ScrollView, slot 3 the password
        // field and slot 9 phoneCc. A wrong index fails the cast or stores the wrong view.
        super(bindingComponent, root, 4, (FloatingActionButton) bindings[18], (FrameLayout) bindings[5],
                (EditText) bindings[8], (TextView) bindings[17], (EditText) bindings[3], (EditText) bindings[10],
                (EditText) bindings[9], (LinearLayout) bindings[12], (Button) bindings[14],
                (LinearLayout) bindings[13], (TextView) bindings[11], (ProgressBar) bindings[16],
                (LinearLayout) bindings[15], (LinearLayout) bindings[6], (ScrollView) bindings[0],
                (TextView) bindings[7]);
        // Clears the tags on the slot 0–5 views, and setRootTag links root to this binding.
        // invalidateAll then schedules the first full pass.
        chatContainer.setTag(null);
        mboundView1 = (TextInputLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView2 = (TextInputLayout) bindings[2];
        mboundView2.setTag(null);
        mboundView4 = (TextInputLayout) bindings[4];
        mboundView4.setTag(null);
        password.setTag(null);
        signupScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 8 means the view model changed. It is set only for fieldId 0; other ids return false and
     * leave the flags as they are.
     */
    private boolean onChangeViewModel(SignupViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Uses bit 1, while phone uses 2 and password uses 4. The masks below rely on these exact
     * values.
     */
    private boolean onChangeViewModelEmailError(ObservableField emailError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPasswordError(ObservableField passwordError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelPhoneError(ObservableField phoneError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Snapshot and reset happen together under the lock, so a notification arriving mid-pass
        // sets new bits for another pass rather than being wiped.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SignupViewModel mViewModel = this.mViewModel;
        String emailErrorText;
        String phoneErrorText;
        String passwordErrorText;
        String passwordValue;
        // With none of the five bits set, every value stays null and each guarded setter below is
        // skipped.
        if ((0x1fL & mDirtyFlags) != 0L) {
            // Example: a password-error change leaves flags at 4. 4 & 0x19 is 0, so email is
            // skipped, and 4 & 0x1a is 0, so phone is skipped; only 4 & 0x1c is non-zero. A
            // view-model swap (8) matches all three masks.
            if ((mDirtyFlags & 0x19L) != 0L) {
                ObservableField emailError;
                if (mViewModel != null) {
                    emailError = mViewModel.emailError;
                } else {
                    emailError = null;
                }
                // Moves slot 0 to the current model's emailError field. A null model clears the
                // slot, and the error text becomes null.
                updateRegistration(0, emailError);
                if (emailError != null) {
                    emailErrorText = (String) emailError.get();
                } else {
                    emailErrorText = null;
                }
            } else {
                emailErrorText = null;
            }
            if ((mDirtyFlags & 0x1aL) != 0L) {
                ObservableField phoneError;
                if (mViewModel != null) {
                    phoneError = mViewModel.phoneError;
                } else {
                    phoneError = null;
                }
                updateRegistration(1, phoneError);
                if (phoneError != null) {
                    phoneErrorText = (String) phoneError.get();
                } else {
                    phoneErrorText = null;
                }
            } else {
                phoneErrorText = null;
            }
            if ((mDirtyFlags & 0x1cL) != 0L) {
                ObservableField passwordError;
                if (mViewModel != null) {
                    passwordError = mViewModel.passwordError;
                } else {
                    passwordError = null;
                }
                updateRegistration(2, passwordError);
                if (passwordError != null) {
                    passwordErrorText = (String) passwordError.get();
                } else {
                    passwordErrorText = null;
                }
            } else {
                passwordErrorText = null;
            }
            // Password text is re-pushed only for bits 8 or 16, so error updates never overwrite
            // what the user is typing.
            passwordValue = (mDirtyFlags & 0x18L) != 0L && mViewModel != null ? mViewModel.password : null;
        } else {
            passwordValue = null;
            emailErrorText = null;
            phoneErrorText = null;
            passwordErrorText = null;
        }
        // Each write uses the same mask as its read, so only recomputed values reach the views.
        if ((0x19L & mDirtyFlags) != 0L) {
            mboundView1.setError(emailErrorText);
        }
        if ((0x1cL & mDirtyFlags) != 0L) {
            mboundView2.setError(passwordErrorText);
        }
        if ((0x1aL & mDirtyFlags) != 0L) {
            mboundView4.setError(phoneErrorText);
        }
        if ((mDirtyFlags & 0x18L) != 0L) {
            TextViewBindingAdapter.setText(password, passwordValue);
        }
        // Bit 16 alone triggers this, so the watcher is set on a full rebind, not on each
        // view-model swap.
        if ((mDirtyFlags & 0x10L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(password, null, null, null, passwordandroidTextAttrChanged);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means the views lag behind the model.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment is enough here, because bit 16 by itself satisfies every mask in
            // executeBindings.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateRegistration calls: 0 is email, 1 phone, 2 password and 3
        // the view model. Other slots return false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    return onChangeViewModel((SignupViewModel) object, fieldId);
                }
                return onChangeViewModelPasswordError((ObservableField) object, fieldId);
            }
            return onChangeViewModelPhoneError((ObservableField) object, fieldId);
        }
        return onChangeViewModelEmailError((ObservableField) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Only variable id 3 maps to setViewModel; other ids are reported as not handled.
        if (3 == variableId) {
            setViewModel((SignupViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setViewModel(SignupViewModel mViewModel) {
        // Moves the slot-3 observer to the new model, or clears it for null, then stores the
        // model. Bit 8 makes the next pass refresh all three errors and the password text,
        // notifyPropertyChanged(3) informs observers of this binding, and requestRebind schedules
        // executeBindings.
        updateRegistration(3, mViewModel);
        this.mViewModel = mViewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
