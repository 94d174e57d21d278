/*
 * Provides the concrete binding for the phone-verification layout, and it shows the view model's
 * verificationError text as the error of a TextInputLayout. setViewModel and the change callbacks
 * set bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits under
 * the lock, re-reads the error field, re-registers it and applies it to the view. Two observable
 * slots are used: 0 for the error field and 1 for the view model.
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;

import io.frameview.hangtag.httry1.R;
import io.frameview.hangtag.httry1.signupandaccount.VerifyPhoneViewModel;

public class VerifyPhoneBindingImpl extends VerifyPhoneBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Ids fill slots 2 to 15. Slot 0 is the root scroll view and slot 1 is the TextInputLayout;
    // both are found by tag, and their tags are cleared in the constructor.
    sViewsWithIds.put(R.id.verify_phone_parent, 2);
    sViewsWithIds.put(R.id.verify_phone_form, 3);
    sViewsWithIds.put(R.id.verify_phone_steps, 4);
    sViewsWithIds.put(R.id.verify_phone_header, 5);
    sViewsWithIds.put(R.id.verify_phone_title, 6);
    sViewsWithIds.put(R.id.verify_phone_explanation, 7);
    sViewsWithIds.put(R.id.verify_phone_begin_content, 8);
    sViewsWithIds.put(R.id.verify_phone_phone_verification, 9);
    sViewsWithIds.put(R.id.verify_phone_footer, 10);
    sViewsWithIds.put(R.id.verify_phone_button_container, 11);
    sViewsWithIds.put(R.id.verify_phone_button, 12);
    sViewsWithIds.put(R.id.verify_phone_button_footer, 13);
    sViewsWithIds.put(R.id.verify_phone_resend_link, 14);
    sViewsWithIds.put(R.id.verify_phone_change_phone_text, 15);
  }
  /**
   * The bits are 0x1 for an error-field change, 0x2 for a view model set or changed, and 0x4 for a
   * full refresh; the initial -1 sets all of them until invalidateAll runs.
   */
  private long mDirtyFlags = -1L;
  /**
   * Has no field on the base class; it is the view that receives the error text.
   */
  private final TextInputLayout mboundView1;

  public VerifyPhoneBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 16 slots, indices 0 to 15.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private VerifyPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 gives observable slot 0 to verificationError and slot 1 to the view
    // model.
    super(bindingComponent, root, 2
        , (android.widget.LinearLayout) bindings[8]
        , (br.com.simplepass.loading_button_lib.customViews.CircularProgressButton) bindings[12]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[7]
        , (android.widget.RelativeLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RelativeLayout) bindings[2]
        , (android.widget.EditText) bindings[9]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ScrollView) bindings[0]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        );
    // Slot 1 is read here rather than passed to super because the base class declares no field for
    // it.
    this.mboundView1 = (TextInputLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.verifyPhoneScrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 makes executeBindings refresh even when no data bit is set.
      mDirtyFlags = 0x4L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 3 is the binding id of the viewModel variable
    if (3 == variableId) {
      setViewModel((VerifyPhoneViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(VerifyPhoneViewModel ViewModel) {
    // Moves observation of slot 1 from the previous view model to this one; a null argument just
    // stops observing.
    updateRegistration(1, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x2 ensures the next executeBindings re-reads verificationError from the new model.
      mDirtyFlags |= 0x2L;
    }
    // Tells listeners of this binding that variable id 3 changed, then schedules executeBindings.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // The cast matches slot 0, which executeBindings registers with the model's
        // ObservableField<String> or with null.
        return onChangeViewModelVerificationError((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModel((VerifyPhoneViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelVerificationError(ObservableField<String> ViewModelVerificationError, int fieldId) {
    // 0 means that any property may have changed
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(VerifyPhoneViewModel ViewModel, int fieldId) {
    // A catch-all change on the view model sets 0x2 so that the error field is read again from it;
    // specific ids return false.
    if (fieldId == 0) {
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
      // Copying and then zeroing under the lock means changes that arrive during binding set fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelVerificationErrorGet = null;
    VerifyPhoneViewModel viewModel = mViewModel;

    // 0x7 covers all three bits, so any pending change runs this block; for example, 0x2 from
    // setViewModel gives 0x2 & 0x7 = 2, which is nonzero.
    if ((dirtyFlags & 0x7L) != 0) {
      ObservableField<String> viewModelVerificationError = null;

      if (viewModel != null) {
        // read viewModel.verificationError
        viewModelVerificationError = viewModel.verificationError;
      }
      // Re-registering on each pass follows a replaced ObservableField; passing null, when the
      // model or its field is null, drops the old observer.
      updateRegistration(0, viewModelVerificationError);
      if (viewModelVerificationError != null) {
        // get() may return null, which leaves the error text null.
        viewModelVerificationErrorGet = viewModelVerificationError.get();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // A null value, from a missing model, field or text, clears the error shown on the
      // TextInputLayout.
      this.mboundView1.setError(viewModelVerificationErrorGet);
    }
  }
}
