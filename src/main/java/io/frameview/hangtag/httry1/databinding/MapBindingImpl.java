/*
 * Looks up the views for MapBinding and keeps a LotMapViewModel without binding any view to it.
 * mapBindings fills eleven slots: the content frame at 0, the app bar at 1 and nine id-mapped
 * views at 2 to 10, which the private constructor reorders into MapBinding's parameter order.
 * setVariable accepts only id 3 and routes it to setViewModel, and executeBindings has nothing to
 * write, so it just clears mDirtyFlags.
 */
package io.frameview.hangtag.httry1.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.BR;

public class MapBindingImpl extends MapBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 10; the content frame and app bar at slots 0 and 1 have no entry here.
        sViewsWithIds.put(2131296907, 2);
        sViewsWithIds.put(2131296908, 3);
        sViewsWithIds.put(2131296906, 4);
        sViewsWithIds.put(2131296909, 5);
        sViewsWithIds.put(2131296638, 6);
        sViewsWithIds.put(2131296897, 7);
        sViewsWithIds.put(2131296898, 8);
        sViewsWithIds.put(2131296901, 9);
        sViewsWithIds.put(2131296902, 10);
    }
    private long mDirtyFlags = -1L;

    public MapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots, indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local observable field, id 0, the only case handled in onFieldChange.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.Button) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.Button) bindings[9]
                , (android.widget.Button) bindings[10]
                , (android.widget.Button) bindings[4]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.Button) bindings[3]
                , (android.widget.Button) bindings[5]
                );
        // Resets the tags of the views at slots 0 and 1 to null before setRootTag links the root
        // to this binding.
        this.mapAppBarLayout.setTag(null);
        this.mapContentFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 stands for a full rebind, and 0x1 is set by onChangeViewModel; neither
                // changes what executeBindings does, since it only clears both.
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
        // Id 3 is the view model; other ids return false and leave mViewModel as it was.
        if (3 == variableId) {
            setViewModel((io.frameview.hangtag.httry1.mapsandlots.LotMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // Only stores the view model; this layout binds no expressions to it.
    @Override
    public void setViewModel(@Nullable io.frameview.hangtag.httry1.mapsandlots.LotMapViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is handled; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((io.frameview.hangtag.httry1.mapsandlots.LotMapViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(io.frameview.hangtag.httry1.mapsandlots.LotMapViewModel ViewModel, int fieldId) {
        // Only a notification for the whole view model sets bit 0x1 and asks for a rebind.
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
        // Clears the flags under the same lock the other methods use, after which
        // hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
