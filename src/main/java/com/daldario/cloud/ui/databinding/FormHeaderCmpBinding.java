/*
 * Binds the additional-heading text view of a form header. inflate adds the layout's contents into
 * the required parent and binds that parent, which then serves as the root. bind throws with the
 * id's resource name when the heading is absent.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.daldario.cloud.ui.ResourceIds;

public final class FormHeaderCmpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bcFormAdditionalHeading;

  private FormHeaderCmpBinding(@NonNull View rootView,
      @NonNull TextView bcFormAdditionalHeading) {
    this.rootView = rootView;
    this.bcFormAdditionalHeading = bcFormAdditionalHeading;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormHeaderCmpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The single lookup either falls through to the constructor or breaks to the error path with
    // id still set to the heading.
    missingId: {
      id = ResourceIds.id.bc_form_additional_heading;
      TextView bcFormAdditionalHeading = ViewBindings.findChildViewById(rootView, id);
      if (bcFormAdditionalHeading == null) {
        break missingId;
      }

      return new FormHeaderCmpBinding(rootView, bcFormAdditionalHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormHeaderCmpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails at once with the message parent, since the parent is both the inflation
    // target and the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceIds.layout.form_header_cmp, parent);
    return bind(parent);
  }
}
