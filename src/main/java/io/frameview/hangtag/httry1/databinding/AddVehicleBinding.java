/*
 * Declares the typed handle for the add-vehicle layout: one final field per view, filled by a
 * concrete subclass through the constructor, plus the model reference that subclass stores. The
 * static inflate methods build the view tree from a fixed layout resource and return its binding.
 * The forms without a component delegate to the deprecated forms with a null component. bind
 * attaches to a view that already exists. Callers then hand a model to setViewModel and read it
 * back through getViewModel.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import io.frameview.hangtag.httry1.signupandaccount.AddVehicleViewModel;

public abstract class AddVehicleBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout addVehicleBeginContent;
    @NonNull
    public final CircularProgressButton addVehicleButton;
    @NonNull
    public final LinearLayout addVehicleButtonContainer;
    @NonNull
    public final TextView addVehicleError;
    @NonNull
    public final TextView addVehicleExplanation;
    @NonNull
    public final RelativeLayout addVehicleFooter;
    @NonNull
    public final LinearLayout addVehicleForm;
    @NonNull
    public final LinearLayout addVehicleHeader;
    @NonNull
    public final RelativeLayout addVehicleParent;
    @NonNull
    public final CoordinatorLayout addVehicleParentLayout;
    @NonNull
    public final NestedScrollView addVehicleScrollView;
    @NonNull
    public final TextView addVehicleSkip;
    @NonNull
    public final LinearLayout addVehicleSmallHeader;
    @NonNull
    public final TextView addVehicleStateError;
    @NonNull
    public final Spinner addVehicleStateSpinner;
    @NonNull
    public final TextView addVehicleTitle;
    @NonNull
    public final LinearLayout addVehicleTitleSteps;
    @NonNull
    public final EditText licensePlateNumber;
    /**
     * Set by the subclass's setViewModel; it is null until then, or after a null model is given.
     */
    protected AddVehicleViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to keep;
     * ActivityAddVehicleBinding passes 3.
     */
    protected AddVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout addVehicleBeginContent
        , CircularProgressButton addVehicleButton
        , LinearLayout addVehicleButtonContainer
        , TextView addVehicleError
        , TextView addVehicleExplanation
        , RelativeLayout addVehicleFooter
        , LinearLayout addVehicleForm
        , LinearLayout addVehicleHeader
        , RelativeLayout addVehicleParent
        , CoordinatorLayout addVehicleParentLayout
        , NestedScrollView addVehicleScrollView
        , TextView addVehicleSkip
        , LinearLayout addVehicleSmallHeader
        , TextView addVehicleStateError
        , Spinner addVehicleStateSpinner
        , TextView addVehicleTitle
        , LinearLayout addVehicleTitleSteps
        , EditText licensePlateNumber
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Every view argument is stored as given; the casts and the slot chosen for each view are
        // decided by the caller.
        this.addVehicleBeginContent = addVehicleBeginContent;
        this.addVehicleButton = addVehicleButton;
        this.addVehicleButtonContainer = addVehicleButtonContainer;
        this.addVehicleError = addVehicleError;
        this.addVehicleExplanation = addVehicleExplanation;
        this.addVehicleFooter = addVehicleFooter;
        this.addVehicleForm = addVehicleForm;
        this.addVehicleHeader = addVehicleHeader;
        this.addVehicleParent = addVehicleParent;
        this.addVehicleParentLayout = addVehicleParentLayout;
        this.addVehicleScrollView = addVehicleScrollView;
        this.addVehicleSkip = addVehicleSkip;
        this.addVehicleSmallHeader = addVehicleSmallHeader;
        this.addVehicleStateError = addVehicleStateError;
        this.addVehicleStateSpinner = addVehicleStateSpinner;
        this.addVehicleTitle = addVehicleTitle;
        this.addVehicleTitleSteps = addVehicleTitleSteps;
        this.licensePlateNumber = licensePlateNumber;
    }
    @Deprecated
    public static AddVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding through the component;
        // attachToParent decides whether the new root is added to parent.
        return ViewDataBinding.<AddVehicleBinding>inflateInternal(inflater, 2131492894, parent, attachToParent, component);
    }
    @Deprecated
    public static AddVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as above with no parent and no attaching, so the root receives no layout params
        // from a parent.
        return ViewDataBinding.<AddVehicleBinding>inflateInternal(inflater, 2131492894, null, false, component);
    }
    public static AddVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The default component's return value is discarded, and null is then forwarded as the
        // component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, attachToParent, null);
    }
    public static AddVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        // Forwards to the two-argument form, so the result has no parent and is not attached.
        return inflate(inflater, null);
    }
    @Deprecated
    public static AddVehicleBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view of this layout and casts the library's result to this
        // type.
        return (AddVehicleBinding)bind(component, view, 2131492894);
    }
    public static AddVehicleBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    /**
     * ActivityAddVehicleBinding's version stores the model and also registers it for change
     * tracking.
     */
    public abstract void setViewModel(@Nullable AddVehicleViewModel viewModel);
    @Nullable
    public AddVehicleViewModel getViewModel() {
        return mViewModel;
    }
}
