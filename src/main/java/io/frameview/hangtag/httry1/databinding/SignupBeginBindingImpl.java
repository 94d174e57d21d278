/*
 * Keeps the sign-up start screen in step with a SignupViewModel. It resolves the views into a
 * 25-slot array, observes the view model and its three error fields, and pushes their values into
 * three TextInputLayout error slots and the password text. Library callbacks reach onFieldChange,
 * which routes by slot to a handler that ORs one bit into mDirtyFlags. A later executeBindings
 * pass snapshots and clears those bits and updates only the views whose masks match. Password
 * typing flows the other way, through an inverse listener that writes viewModel.password. All
 * access to mDirtyFlags is synchronized on this.
 */
package io.frameview.hangtag.httry1.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

import io.frameview.hangtag.httry1.signupandaccount.SignupViewModel;

public class SignupBeginBindingImpl extends SignupBeginBinding {

    // views for binding
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots 6–24 for views located by id; slots 0–5 are the views whose
     * tags the constructor clears. The static block fills it once, before any instance exists.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Runs on each password text change once the full-rebind branch of executeBindings has
     * installed it. It copies the current text into viewModel.password as a plain field write, so
     * no change event fires. If no view model is set, the text is dropped.
     */
    private InverseBindingListener passwordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(SignupBeginBindingImpl.this.password);
            SignupViewModel viewModel = SignupBeginBindingImpl.this.mViewModel;
            if (viewModel != null) {
                viewModel.password = value;
            }
        }
    };

    // dirty flag bits: 1 emailError, 2 phoneError, 4 passwordError, 8 viewModel, 16 full rebind
    private long mDirtyFlags = -1L;
    /**
     * These are the TextInputLayouts at slots 1, 2 and 4, with no public field. They receive the
     * email, password and phone error texts respectively.
     */
    private final TextInputLayout mboundView1;
    private final TextInputLayout mboundView2;
    private final TextInputLayout mboundView4;

    static {
        sViewsWithIds.put(2131297242, 6);
        sViewsWithIds.put(2131297238, 7);
        sViewsWithIds.put(2131297236, 8);
        sViewsWithIds.put(2131297237, 9);
        sViewsWithIds.put(2131297315, 10);
        sViewsWithIds.put(2131296376, 11);
        sViewsWithIds.put(2131297240, 12);
        sViewsWithIds.put(2131297233, 13);
        sViewsWithIds.put(2131296661, 14);
        sViewsWithIds.put(2131297235, 15);
        sViewsWithIds.put(2131297125, 16);
        sViewsWithIds.put(2131297234, 17);
        sViewsWithIds.put(2131297230, 18);
        sViewsWithIds.put(2131297227, 19);
        sViewsWithIds.put(2131297229, 20);
        sViewsWithIds.put(2131297228, 21);
        sViewsWithIds.put(2131296889, 22);
        sViewsWithIds.put(2131297245, 23);
        sViewsWithIds.put(2131296527, 24);
    }

    public SignupBeginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills a 25-element array, using no includes and ids from
        // sViewsWithIds; the private constructor then unpacks it by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }

    private SignupBeginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index and cast must match what mapBindings put in that slot: slot 0 is the root
        // ScrollView and slot 3 the password EditText. A wrong index throws ClassCastException or
        // stores the wrong view.
        super(bindingComponent, root, 4, (TextView) bindings[11], (FloatingActionButton) bindings[24],
                (FrameLayout) bindings[5], (EditText) bindings[14], (TextView) bindings[22], (EditText) bindings[3],
                (EditText) bindings[16], (LinearLayout) bindings[19], (CircularProgressButton) bindings[21],
                (LinearLayout) bindings[20], (TextView) bindings[18], (LinearLayout) bindings[13],
                (CheckBox) bindings[17], (Spinner) bindings[15], (LinearLayout) bindings[8],
                (LinearLayout) bindings[9], (RelativeLayout) bindings[7], (ScrollView) bindings[0],
                (LinearLayout) bindings[12], (LinearLayout) bindings[6], (TextView) bindings[23],
                (TextView) bindings[10]);
        // Clears the tags on the views taken from slots 0–5, and setRootTag attaches this binding
        // to root. invalidateAll then schedules the first full pass.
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
     * Each handler acts only on fieldId 0: it sets its own bit and returns true. Any other fieldId
     * returns false and leaves the flags untouched.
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
     * Sets bit 1. The phone handler sets 2 and the password handler sets 4, and the masks in
     * executeBindings depend on these exact values.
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
        // Copies and zeroes the flags under the lock, so a change that arrives while views are
        // being updated sets fresh bits for a later pass instead of being cleared by this one.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SignupViewModel mViewModel = this.mViewModel;
        String emailErrorText;
        String phoneErrorText;
        String passwordErrorText;
        String passwordValue;
        // 0x1f is the union of all five bits. When none is set, all four values stay null and
        // every guarded setter below is skipped.
        if ((0x1fL & mDirtyFlags) != 0L) {
            // 0x19 is email (1) plus view model (8) plus full (16). If only the phone error fired,
            // the flags are 2: 2 & 0x19 is 0, so email is neither re-read nor reset, while 2 &
            // 0x1a is 2, so the phone branch runs.
            if ((mDirtyFlags & 0x19L) != 0L) {
                ObservableField emailError;
                if (mViewModel != null) {
                    emailError = mViewModel.emailError;
                } else {
                    emailError = null;
                }
                // Points slot 0 at the current model's emailError. With a null view model the slot
                // is cleared and the error text becomes null, which removes the shown error.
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
            // Password text is pushed only on a view-model or full change, never on an error-field
            // change, so an error appearing does not rewrite what the user typed.
            passwordValue = (mDirtyFlags & 0x18L) != 0L && mViewModel != null ? mViewModel.password : null;
        } else {
            passwordValue = null;
            emailErrorText = null;
            phoneErrorText = null;
            passwordErrorText = null;
        }
        // Each setter uses the same mask as its read above, so a view is touched only when its
        // value was recomputed. Note that mboundView2 takes the password error and mboundView4 the
        // phone error.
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
        // Only bit 16 installs the watcher, so it is attached on a full rebind, not on every
        // view-model swap.
        if ((mDirtyFlags & 0x10L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(password, null, null, null, passwordandroidTextAttrChanged);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial all-ones value, means a pass is still pending.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 16 alone already selects every branch in
            // executeBindings.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // Only variable id 3 is handled. Any other id returns false and changes nothing.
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
        // Moves the slot-3 registration to the new model, or clears it for null, before storing
        // the model. Bit 8 makes the next pass re-read all three error fields and the password
        // text, notifyPropertyChanged(3) informs listeners on this binding, and requestRebind
        // schedules executeBindings.
        updateRegistration(3, mViewModel);
        this.mViewModel = mViewModel;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
}
