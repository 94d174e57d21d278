/*
 * Holds typed references to the views of a parking-session screen and the PurchaseViewModel
 * attached to it. It also offers static factories that build the binding through ViewDataBinding.
 * A subclass constructor fills the abstract class by passing every view in a fixed positional
 * order. The factories without a component argument forward a null component to the deprecated
 * overloads, and those call inflateInternal or bind with one shared layout constant. setViewModel
 * is left to the subclass, and getViewModel reads the mViewModel field that it writes.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.percentlayout.widget.PercentRelativeLayout;

import io.frameview.hangtag.httry1.paymentandorders.PurchaseViewModel;

public abstract class ParkingSessionBinding2 extends ViewDataBinding {
    /**
     * Each public view field is final and assigned once from the matching constructor parameter,
     * so callers read the views directly instead of looking them up by id.
     */
    public final PercentRelativeLayout parkinSessionOrderNum;
    public final PercentRelativeLayout parkingSessionAddressContainer;
    public final TextView parkingSessionAddressLabel;
    public final TextView parkingSessionAddressValue;
    public final TextView parkingSessionAmountLabel;
    public final TextView parkingSessionAmountValue;
    public final TextView parkingSessionAuthorizationLabel;
    public final TextView parkingSessionAuthorizationValue;
    public final ImageView parkingSessionCardIcon;
    public final TextView parkingSessionChargedLabel;
    public final TextView parkingSessionEndLabel;
    public final TextView parkingSessionEndTimeValue;
    public final TextView parkingSessionFeeLabel;
    public final TextView parkingSessionFeeValue;
    public final LinearLayout parkingSessionFeesContainer;
    public final TextView parkingSessionHangTagNameLabel;
    public final TextView parkingSessionHangTagNameValue;
    public final Button parkingSessionHelp;
    public final PercentRelativeLayout parkingSessionLotContainer;
    public final TextView parkingSessionMaskedNumber;
    public final TextView parkingSessionOrderNumLabel;
    public final TextView parkingSessionOrderNumValue;
    public final NestedScrollView parkingSessionScrollView;
    public final TextView parkingSessionStartLabel;
    public final TextView parkingSessionStartTimeValue;
    public final LinearLayout parkingSessionTaxesContainer;
    public final TextView parkingSessionTaxesLabel;
    public final TextView parkingSessionTaxesValue;
    public final PercentRelativeLayout parkingSessionTotalAmountContainer;
    public final TextView parkingSessionVehicle;
    public final TextView parkingSessionVehicleValue;
    public final PercentRelativeLayout parkingSessionZoneContainer;
    public final TextView parkingSessionZoneLabel;
    public final TextView parkingSessionZoneValue;
    public final CoordinatorLayout viewPurchaseParent;
    /**
     * Written by the subclass's setViewModel and returned by getViewModel; it stays null until
     * setViewModel is called.
     */
    protected PurchaseViewModel mViewModel;

    /**
     * The subclass passes the views by position, so this parameter order is the contract between
     * the two classes: swapping two parameters of the same type still compiles but wires the wrong
     * view into the field. localFieldCount goes straight to ViewDataBinding as the number of
     * observed local fields; the subclass passes 1.
     */
    protected ParkingSessionBinding2(Object bindingComponent, View root, int localFieldCount
            , PercentRelativeLayout parkinSessionOrderNum
            , PercentRelativeLayout parkingSessionAddressContainer
            , TextView parkingSessionAddressLabel
            , TextView parkingSessionAddressValue
            , TextView parkingSessionAmountLabel
            , TextView parkingSessionAmountValue
            , TextView parkingSessionAuthorizationLabel
            , TextView parkingSessionAuthorizationValue
            , ImageView parkingSessionCardIcon
            , TextView parkingSessionChargedLabel
            , TextView parkingSessionEndLabel
            , TextView parkingSessionEndTimeValue
            , TextView parkingSessionFeeLabel
            , TextView parkingSessionFeeValue
            , LinearLayout parkingSessionFeesContainer
            , TextView parkingSessionHangTagNameLabel
            , TextView parkingSessionHangTagNameValue
            , Button parkingSessionHelp
            , PercentRelativeLayout parkingSessionLotContainer
            , TextView parkingSessionMaskedNumber
            , TextView parkingSessionOrderNumLabel
            , TextView parkingSessionOrderNumValue
            , NestedScrollView parkingSessionScrollView
            , TextView parkingSessionStartLabel
            , TextView parkingSessionStartTimeValue
            , LinearLayout parkingSessionTaxesContainer
            , TextView parkingSessionTaxesLabel
            , TextView parkingSessionTaxesValue
            , PercentRelativeLayout parkingSessionTotalAmountContainer
            , TextView parkingSessionVehicle
            , TextView parkingSessionVehicleValue
            , PercentRelativeLayout parkingSessionZoneContainer
            , TextView parkingSessionZoneLabel
            , TextView parkingSessionZoneValue
            , CoordinatorLayout viewPurchaseParent
    ) {
        // The superclass must be initialised before any field is assigned, as Java requires.
        super( bindingComponent, root, localFieldCount );
        this.parkinSessionOrderNum = parkinSessionOrderNum;
        this.parkingSessionAddressContainer = parkingSessionAddressContainer;
        this.parkingSessionAddressLabel = parkingSessionAddressLabel;
        this.parkingSessionAddressValue = parkingSessionAddressValue;
        this.parkingSessionAmountLabel = parkingSessionAmountLabel;
        this.parkingSessionAmountValue = parkingSessionAmountValue;
        this.parkingSessionAuthorizationLabel = parkingSessionAuthorizationLabel;
        this.parkingSessionAuthorizationValue = parkingSessionAuthorizationValue;
        this.parkingSessionCardIcon = parkingSessionCardIcon;
        this.parkingSessionChargedLabel = parkingSessionChargedLabel;
        this.parkingSessionEndLabel = parkingSessionEndLabel;
        this.parkingSessionEndTimeValue = parkingSessionEndTimeValue;
        this.parkingSessionFeeLabel = parkingSessionFeeLabel;
        this.parkingSessionFeeValue = parkingSessionFeeValue;
        this.parkingSessionFeesContainer = parkingSessionFeesContainer;
        this.parkingSessionHangTagNameLabel = parkingSessionHangTagNameLabel;
        this.parkingSessionHangTagNameValue = parkingSessionHangTagNameValue;
        this.parkingSessionHelp = parkingSessionHelp;
        this.parkingSessionLotContainer = parkingSessionLotContainer;
        this.parkingSessionMaskedNumber = parkingSessionMaskedNumber;
        this.parkingSessionOrderNumLabel = parkingSessionOrderNumLabel;
        this.parkingSessionOrderNumValue = parkingSessionOrderNumValue;
        this.parkingSessionScrollView = parkingSessionScrollView;
        this.parkingSessionStartLabel = parkingSessionStartLabel;
        this.parkingSessionStartTimeValue = parkingSessionStartTimeValue;
        this.parkingSessionTaxesContainer = parkingSessionTaxesContainer;
        this.parkingSessionTaxesLabel = parkingSessionTaxesLabel;
        this.parkingSessionTaxesValue = parkingSessionTaxesValue;
        this.parkingSessionTotalAmountContainer = parkingSessionTotalAmountContainer;
        this.parkingSessionVehicle = parkingSessionVehicle;
        this.parkingSessionVehicleValue = parkingSessionVehicleValue;
        this.parkingSessionZoneContainer = parkingSessionZoneContainer;
        this.parkingSessionZoneLabel = parkingSessionZoneLabel;
        this.parkingSessionZoneValue = parkingSessionZoneValue;
        this.viewPurchaseParent = viewPurchaseParent;
    }

    /**
     * Passes a null component to the four-argument overload, so this path and the deprecated one
     * reach the same inflateInternal call.
     */
    public static ParkingSessionBinding2 inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate( inflater, root, attachToRoot, null );
    }

    /**
     * inflate(inflater, null) resolves to the two-argument overload taking Object, so the result
     * is inflated with no parent and is not attached to one.
     */
    public static ParkingSessionBinding2 inflate(LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate( inflater, null );
    }

    @Deprecated
    public static ParkingSessionBinding2 inflate(LayoutInflater inflater, Object component) {
        // The same layout constant appears here, in the four-argument inflate and in bind; all
        // three must stay equal or inflate and bind would build different layouts.
        return ViewDataBinding.inflateInternal( inflater, 2131492921, null, false, component );
    }

    @Deprecated
    public static ParkingSessionBinding2 inflate(LayoutInflater inflater, ViewGroup root,
                                                 boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal( inflater, 2131492921, root, attachToRoot, component );
    }

    /**
     * Delegates to ViewDataBinding's protected static bind(Object, View, int) and casts the
     * result; the cast throws ClassCastException if a binding of another class comes back.
     */
    @Deprecated
    public static ParkingSessionBinding2 bind(View view, Object component) {
        return (ParkingSessionBinding2) bind( component, view, 2131492921 );
    }

    /**
     * Forwards a null component to the deprecated two-argument bind.
     */
    public static ParkingSessionBinding2 bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind( view, null );
    }

    /**
     * In the shown subclass the implementation only stores the reference in mViewModel.
     */
    public abstract void setViewModel(PurchaseViewModel viewModel);

    /**
     * Returns whatever setViewModel last stored, or null before the first call.
     */
    public PurchaseViewModel getViewModel() {
        return mViewModel;
    }
}
