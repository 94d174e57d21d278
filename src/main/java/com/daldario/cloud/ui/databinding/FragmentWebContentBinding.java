/*
 * Binds the fragment_web_content layout, a FrameLayout root holding a WebView and a ProgressBar,
 * so callers can reach both without repeated lookups. inflate creates the root, optionally
 * attaches it and passes it to bind. bind finds the two children by ID and throws a
 * NullPointerException naming the first one missing.
 */
package com.daldario.cloud.ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.daldario.cloud.ui.ResourceIds;

/**
 * The FragmentWebContentBinding of the fragment_web_content.xml
 */
@SuppressWarnings("unused")
public final class FragmentWebContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webContentView;

  /**
   * bind requires this view as well as the WebView, so a layout without a view under
   * webLoadingView fails binding even when the WebView is present.
   */
  @NonNull
  public final ProgressBar webLoadingView;

  private FragmentWebContentBinding(@NonNull FrameLayout rootView,
      @NonNull WebView webContentView, @NonNull ProgressBar webLoadingView) {
    this.rootView = rootView;
    this.webContentView = webContentView;
    this.webLoadingView = webLoadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the view to parent only on request means the binding always
    // wraps the layout's own root rather than parent.
    View root = inflater.inflate(ResourceIds.layout.fragment_web_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebContentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = ResourceIds.id.webContentView;
      WebView webContentView = ViewBindings.findChildViewById(rootView, id);
      if (webContentView == null) {
        break missingId;
      }

      id = ResourceIds.id.webLoadingView;
      ProgressBar webLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingView == null) {
        break missingId;
      }

      // Both children are found before the FrameLayout cast, so a root of another class fails with
      // ClassCastException only after the lookups succeed.
      return new FragmentWebContentBinding((FrameLayout) rootView, webContentView, webLoadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
