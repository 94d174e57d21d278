/*
 * Connects the get-quote content layout to a ParkingQuoteManager and shows the manager's
 * quoteError text in the error-and-warning label. setViewModel observes the manager in slot 1, and
 * executeBindings observes its current quoteError field in slot 0. A change to either sets a dirty
 * bit and brings another pass. Every bit in use falls under the single 0x7 mask, so any change
 * re-reads quoteError and rewrites the label.
 */
package io.frameview.hangtag.httry1.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ContentGetQuoteBinding extends GetQuoteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131296740, 2);
        sViewsWithIds.put(2131296766, 3);
        sViewsWithIds.put(2131296741, 4);
        sViewsWithIds.put(2131296742, 5);
        sViewsWithIds.put(2131296782, 6);
        sViewsWithIds.put(2131296783, 7);
        sViewsWithIds.put(2131296743, 8);
        sViewsWithIds.put(2131296744, 9);
        sViewsWithIds.put(2131296791, 10);
        sViewsWithIds.put(2131296727, 11);
        sViewsWithIds.put(2131296772, 12);
        sViewsWithIds.put(2131296784, 13);
        sViewsWithIds.put(2131296722, 14);
        sViewsWithIds.put(2131296726, 15);
        sViewsWithIds.put(2131297488, 16);
        sViewsWithIds.put(2131296793, 17);
        sViewsWithIds.put(2131296769, 18);
        sViewsWithIds.put(2131296770, 19);
        sViewsWithIds.put(2131296724, 20);
        sViewsWithIds.put(2131296723, 21);
        sViewsWithIds.put(2131296725, 22);
        sViewsWithIds.put(2131296764, 23);
        sViewsWithIds.put(2131296739, 24);
        sViewsWithIds.put(2131296768, 25);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ContentGetQuoteBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ContentGetQuoteBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for quoteError, 1 for the manager. The cast list must follow the
        // parameter order of GetQuoteBinding's constructor.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Spinner) bindings[22]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.EditText) bindings[24]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.Spinner) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            );
        // Clears the mapping tags on the error label and the root once the slots are filled.
        this.getQuoteErrorAndWarning.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, which the 0x7 mask below includes.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setViewModel((io.frameview.hangtag.httry1.paymentandorders.ParkingQuoteManager) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable io.frameview.hangtag.httry1.paymentandorders.ParkingQuoteManager ViewModel) {
        // Moves slot 1 to the new manager; until this call the previous manager stays observed.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks a new manager; the change to variable id 3 is announced before the
            // rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by observed slot; a true return asks the library for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelQuoteError((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModel((io.frameview.hangtag.httry1.paymentandorders.ParkingQuoteManager) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelQuoteError(androidx.databinding.ObservableField<java.lang.String> ViewModelQuoteError, int fieldId) {
        // Only property id 0 counts as a change; it sets bit 0x1 and returns true.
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
    private boolean onChangeViewModel(io.frameview.hangtag.httry1.paymentandorders.ParkingQuoteManager ViewModel, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so a quoteError change that lands during the pass
        // sets 0x1 again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelQuoteErrorGet = null;
        io.frameview.hangtag.httry1.paymentandorders.ParkingQuoteManager viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelQuoteError = null;

        // 0x7 = 0x4 | 0x2 | 0x1, so invalidate-all, a new manager or a quoteError change all enter
        // here. Example: quoteError fires, onChangeViewModelQuoteError sets 0x1, and 0x1 & 0x7 =
        // 1, so the new text is read.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.quoteError
                    viewModelQuoteError = viewModel.quoteError;
                }
                // Registers slot 0 on the current field each pass; when the manager or its field
                // is null the slot is cleared and the label gets null text.
                updateRegistration(0, viewModelQuoteError);


                if (viewModelQuoteError != null) {
                    // read viewModel.quoteError.get()
                    viewModelQuoteErrorGet = viewModelQuoteError.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Uses the same mask as the read, so the label is written whenever the value was just
            // read.
            TextViewBindingAdapter.setText(this.getQuoteErrorAndWarning, viewModelQuoteErrorGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.quoteError
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
