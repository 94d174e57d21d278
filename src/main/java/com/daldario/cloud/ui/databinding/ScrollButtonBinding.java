/*
 * Binds the scroll_button layout, whose root is a single AppCompatButton, exposing it both through
 * getRoot and through the scrollDownFb field. bind only checks for null and casts. It finds no
 * children, so it cannot raise the missing-ID error.
 */
package com.daldario.cloud.ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;

import com.daldario.cloud.ui.ResourceIds;

/**
 * The ScrollButtonBinding of the scroll_button.xml
 */
@SuppressWarnings("unused")
public final class ScrollButtonBinding implements ViewBinding {
  @NonNull
  private final AppCompatButton rootView;

  /**
   * Refers to the root button itself, so a listener or visibility setting applied through this
   * field affects getRoot as well.
   */
  @NonNull
  public final AppCompatButton scrollDownFb;

  private ScrollButtonBinding(@NonNull AppCompatButton rootView,
      @NonNull AppCompatButton scrollDownFb) {
    this.rootView = rootView;
    this.scrollDownFb = scrollDownFb;
  }

  @Override
  @NonNull
  public AppCompatButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the button is returned unattached; true adds it to parent, which
    // must then be non-null.
    View root = inflater.inflate(ResourceIds.layout.scroll_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same cast is applied twice, once for the field and once for the root argument; only the
    // first can fail, with ClassCastException.
    AppCompatButton appCompatButton = (AppCompatButton) rootView;

    return new ScrollButtonBinding((AppCompatButton) rootView, appCompatButton);
  }
}
