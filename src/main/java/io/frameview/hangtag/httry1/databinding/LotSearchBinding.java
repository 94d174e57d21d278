/*
 * Holds typed references to the four views of one layout: a header, a wrapper LinearLayout, a
 * results ListView and a TextView. It has no bindable view model. The static factories inflate the
 * layout or bind an existing view, and every path ends in ViewDataBinding with one shared layout
 * id.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LotSearchBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Typed as plain View, so callers that need a specific widget must cast it themselves.
   */
  @NonNull
  public final View csHeader;

  @NonNull
  public final LinearLayout customSearchableWrapper;

  @NonNull
  public final ListView lotSearchResultsView;

  @NonNull
  public final TextView yourLotsEmptyElement;

  /**
   * _localFieldCount is passed on to the base class; the four views are stored in parameter order,
   * which a subclass must follow.
   */
  protected LotSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View csHeader, LinearLayout customSearchableWrapper, ListView lotSearchResultsView,
      TextView yourLotsEmptyElement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.csHeader = csHeader;
    this.customSearchableWrapper = customSearchableWrapper;
    this.lotSearchResultsView = lotSearchResultsView;
    this.yourLotsEmptyElement = yourLotsEmptyElement;
  }

  @NonNull
  public static LotSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default component's value is unused; null is passed on as the component.
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static LotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout with this id under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<LotSearchBinding>inflateInternal(inflater, 2131492923, root, attachToRoot, component);
  }

  @NonNull
  public static LotSearchBinding inflate(@NonNull LayoutInflater inflater) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static LotSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the result is detached and the caller must add it
    // to a parent.
    return ViewDataBinding.<LotSearchBinding>inflateInternal(inflater, 2131492923, null, false, component);
  }

  public static LotSearchBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static LotSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from the layout with this id.
    return (LotSearchBinding)bind(component, view, 2131492923);
  }
}
