/*
 * Exposes a header view, a wrapper LinearLayout, a TextView and a ListView from layout 2131492905
 * as public final fields. The bind and inflate overloads without a component argument call
 * DataBindingUtil.getDefaultComponent, discard its result, and delegate with a null component to
 * the deprecated overloads, which pass the layout id to the ViewDataBinding helpers. A subclass
 * such as LotSearchBindingImpl2 looks up the views and hands them to the protected constructor.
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

public abstract class LotSearchBinding2 extends ViewDataBinding {
    @NonNull
    public final View csHeader;
    @NonNull
    public final LinearLayout customSearchableWrapper;
    @NonNull
    public final android.widget.TextView lotSearchEmptyElement;
    @NonNull
    public final android.widget.ListView lotSearchResultsView;

    public static LotSearchBinding2 bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static LotSearchBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @Deprecated
    public static LotSearchBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LotSearchBinding2)bind(bindingComponent, view, 2131492905);
    }

    @Deprecated
    public static LotSearchBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object bindingComponent) {
        // Attaches the inflated root to root only when attachToRoot is true; root may be null.
        return (LotSearchBinding2)inflateInternal(inflater, 2131492905, root, attachToRoot, bindingComponent);
    }

    public static LotSearchBinding2 inflate(@NonNull LayoutInflater inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }

    @Deprecated
    public static LotSearchBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Inflates with no parent and never attaches, so the caller must add the returned root
        // view itself.
        return (LotSearchBinding2)inflateInternal(inflater, 2131492905, null, false, bindingComponent);
    }

    /**
     * _localFieldCount is how many observables the subclass tracks; LotSearchBindingImpl2 passes
     * 0.
     */
    protected LotSearchBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        View csHeader, LinearLayout customSearchableWrapper,
        android.widget.TextView lotSearchEmptyElement, android.widget.ListView lotSearchResultsView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.csHeader = csHeader;
        this.customSearchableWrapper = customSearchableWrapper;
        this.lotSearchEmptyElement = lotSearchEmptyElement;
        this.lotSearchResultsView = lotSearchResultsView;
    }
}
