/*
 * Holds typed references to the three views of the vehicles screen, a TextView, a ListView and the
 * root CoordinatorLayout, plus the VehiclesViewModel set on it. The static factories inflate or
 * bind the layout through ViewDataBinding. The overloads without a component argument forward a
 * null component to the deprecated ones. A subclass supplies the views in constructor order and
 * implements setViewModel.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.signupandaccount.VehiclesViewModel;

public abstract class VehiclesBinding extends ViewDataBinding {
    public final TextView viewVehiclesEmpty;
    public final ListView viewVehiclesListView;
    public final CoordinatorLayout viewVehiclesParent;
    protected VehiclesViewModel mViewModel;

    /**
     * The subclass passes the views by position, so the TextView, ListView and CoordinatorLayout
     * must arrive in this order.
     */
    protected VehiclesBinding(Object bindingComponent, View root, int localFieldCount
            , TextView viewVehiclesEmpty
            , ListView viewVehiclesListView
            , CoordinatorLayout viewVehiclesParent
    ) {
        super( bindingComponent, root, localFieldCount );
        this.viewVehiclesEmpty = viewVehiclesEmpty;
        this.viewVehiclesListView = viewVehiclesListView;
        this.viewVehiclesParent = viewVehiclesParent;
    }

    public static VehiclesBinding inflate(LayoutInflater inflater, ViewGroup root,
                                          boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate( inflater, root, attachToRoot, null );
    }

    /**
     * inflate(inflater, null) resolves to the Object overload, so the layout is inflated with no
     * parent and is not attached.
     */
    public static VehiclesBinding inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate( inflater, null );
    }

    @Deprecated
    public static VehiclesBinding inflate(LayoutInflater inflater, Object component) {
        // The same layout constant is used here, in the four-argument inflate and in bind, and all
        // three must stay equal.
        return ViewDataBinding.inflateInternal( inflater, 2131492922, null, false, component );
    }

    @Deprecated
    public static VehiclesBinding inflate(LayoutInflater inflater, ViewGroup root,
                                          boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal( inflater, 2131492922, root, attachToRoot, component );
    }

    @Deprecated
    public static VehiclesBinding bind(View view, Object component) {
        // Delegates to ViewDataBinding's protected static bind and casts the result, which throws
        // ClassCastException if another binding class comes back.
        return (VehiclesBinding) bind( component, view, 2131492922 );
    }

    public static VehiclesBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind( view, null );
    }

    public abstract void setViewModel(VehiclesViewModel viewModel);

    /**
     * Returns the last value stored by setViewModel, or null before the first call.
     */
    public VehiclesViewModel getViewModel() {
        return mViewModel;
    }
}
