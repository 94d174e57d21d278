/*
 * Wraps the internal_options_container layout's root as a plain View with no child fields, so the
 * binding offers only getRoot. bind accepts any non-null view and performs no lookups or casts.
 */
package com.daldario.cloud.ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldario.cloud.ui.ResourceIds;

/**
 * The InternalOptionsContainerBinding of the internal_options_container.xml
 */
@SuppressWarnings("unused")
public final class InternalOptionsContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private InternalOptionsContainerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InternalOptionsContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InternalOptionsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only on request, so the binding always
    // holds the layout's own root, not parent.
    View root = inflater.inflate(ResourceIds.layout.internal_options_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InternalOptionsContainerBinding bind(@NonNull View rootView) {
    // This is the only check bind makes: because the root stays a View, any inflated root passes,
    // and no missing-ID error can occur.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InternalOptionsContainerBinding(rootView);
  }
}
