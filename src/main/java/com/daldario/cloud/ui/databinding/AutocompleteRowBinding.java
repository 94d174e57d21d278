/*
 * Binds the auto_row layout: a FrameLayout root holding one TextView. inflate creates the view
 * unattached, adds it to parent when asked, and delegates to bind. bind finds the TextView by id,
 * or throws a NullPointerException that names the id if it is absent.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.ResourceIds;

public final class AutocompleteRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView autoRow;

  private AutocompleteRowBinding(@NonNull FrameLayout rootView, @NonNull TextView autoRow) {
    this.rootView = rootView;
    this.autoRow = autoRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.autocomplete_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is set before the search so the failure path can name it; with one lookup, a
      // failure always names auto_row.
      id = ResourceIds.id.auto_row;
      TextView autoRow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (autoRow == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a missing child is reported before any
      // type mismatch of the root.
      return new AutocompleteRowBinding((FrameLayout) rootView, autoRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
