/*
 * Binds an option row made of a name label and an availability label inside a linear-layout root.
 * The layout is inflated detached, attached to the parent only on request, and then passed to
 * bind. bind resolves both labels by id and returns a binding only when both exist.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldario.cloud.ui.ResourceIds;

public final class FormOptCmpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView optionAvailableLabel;

  @NonNull
  public final TextView optionName;

  @NonNull
  public static FormOptCmpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormOptCmpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters here but is not attached to. attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(ResourceIds.layout.form_opt_cmp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private FormOptCmpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView optionAvailableLabel, @NonNull TextView optionName) {
    this.rootView = rootView;
    this.optionAvailableLabel = optionAvailableLabel;
    this.optionName = optionName;
  }

  @NonNull
  public static FormOptCmpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // optionAvailableLabel is checked before optionName, so when both are absent the message names
    // optionAvailableLabel.
    missingId: {
      id = ResourceIds.id.optionAvailableLabel;
      TextView optionAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (optionAvailableLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.optionName;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      // Casting the root means a root that is not a LinearLayout fails with ClassCastException
      // after both labels were found.
      return new FormOptCmpBinding((LinearLayout) rootView, optionAvailableLabel, optionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
