/*
 * Exposes an app bar, a content frame, a divider, a counter TextView, a header LinearLayout and
 * six buttons from layout 2131492906, plus a nullable LotMapViewModel variable. The bind and
 * inflate overloads without a component fetch and discard DataBindingUtil.getDefaultComponent,
 * then delegate with a null component to deprecated versions that pass the layout id to the
 * ViewDataBinding helpers. MapBindingImpl looks up the views, passes them to the protected
 * constructor, and implements setViewModel, the only writer of mViewModel.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.mapsandlots.LotMapViewModel;

public abstract class MapBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout divideBar;
    @NonNull
    public final android.widget.Button mapActiveSessionsButton;
    @NonNull
    public final android.widget.TextView mapActiveSessionsCounter;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout mapAppBarLayout;
    @NonNull
    public final LinearLayout mapContentFrame;
    @NonNull
    public final android.widget.Button mapCurrentLocationButton;
    @NonNull
    public final android.widget.Button mapPaymentButton;
    @NonNull
    public final android.widget.Button mapPaymentEnterName;
    @NonNull
    public final LinearLayout mapPaymentHeaderButtons;
    @NonNull
    public final android.widget.Button mapPaymentTapLot;
    @NonNull
    public final android.widget.Button mapPaymentYourLots;
    /**
     * Null until setViewModel is called; getViewModel returns it unchanged.
     */
    @Nullable
    protected LotMapViewModel mViewModel;

    public static MapBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static MapBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (MapBinding)bind(bindingComponent, view, 2131492906);
    }

    @Deprecated
    public static MapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // Attaches the inflated root to root only when attachToRoot is true; root may be null.
        return (MapBinding)inflateInternal(inflater, 2131492906, root, attachToRoot, bindingComponent);
    }

    public static MapBinding inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static MapBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent and never attaches, so the caller must add the returned root
        // view itself.
        return (MapBinding)inflateInternal(inflater, 2131492906, null, false, bindingComponent);
    }

    /**
     * Views are matched by parameter position, not by layout order, so a subclass must pass them
     * in exactly this order, as MapBindingImpl does from its slots.
     */
    protected MapBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout divideBar, android.widget.Button mapActiveSessionsButton,
        android.widget.TextView mapActiveSessionsCounter,
        com.google.android.material.appbar.AppBarLayout mapAppBarLayout, LinearLayout mapContentFrame,
        android.widget.Button mapCurrentLocationButton, android.widget.Button mapPaymentButton,
        android.widget.Button mapPaymentEnterName, LinearLayout mapPaymentHeaderButtons,
        android.widget.Button mapPaymentTapLot, android.widget.Button mapPaymentYourLots) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divideBar = divideBar;
        this.mapActiveSessionsButton = mapActiveSessionsButton;
        this.mapActiveSessionsCounter = mapActiveSessionsCounter;
        this.mapAppBarLayout = mapAppBarLayout;
        this.mapContentFrame = mapContentFrame;
        this.mapCurrentLocationButton = mapCurrentLocationButton;
        this.mapPaymentButton = mapPaymentButton;
        this.mapPaymentEnterName = mapPaymentEnterName;
        this.mapPaymentHeaderButtons = mapPaymentHeaderButtons;
        this.mapPaymentTapLot = mapPaymentTapLot;
        this.mapPaymentYourLots = mapPaymentYourLots;
    }

    @androidx.annotation.Nullable
    public LotMapViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Each implementation decides what a new view model triggers; MapBindingImpl only stores it.
     */
    public abstract void setViewModel(@androidx.annotation.Nullable LotMapViewModel viewModel);
}
