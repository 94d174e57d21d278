/*
 * Binds a selection field: a spinner, its label and an error text view. inflate places the layout
 * into the required parent and binds that parent, so the parent is the root. bind resolves the
 * three views in a fixed order and throws, naming the first absent id, so a binding that is
 * returned holds no null field.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.daldario.cloud.ui.ResourceIds;

public final class FormSelectCmpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Spinner bcFormSelectSpinner;

  @NonNull
  public final TextView bcFormSelectionLabel;

  @NonNull
  public final TextView selectionErrorTextView;

  private FormSelectCmpBinding(@NonNull View rootView, @NonNull Spinner bcFormSelectSpinner,
      @NonNull TextView bcFormSelectionLabel, @NonNull TextView selectionErrorTextView) {
    this.rootView = rootView;
    this.bcFormSelectSpinner = bcFormSelectSpinner;
    this.bcFormSelectionLabel = bcFormSelectionLabel;
    this.selectionErrorTextView = selectionErrorTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormSelectCmpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Order is spinner, label, then error text. With only the error text missing, both earlier
    // lookups succeed and the message names selectionErrorTextView.
    missingId: {
      id = ResourceIds.id.bc_form_select_spinner;
      Spinner bcFormSelectSpinner = ViewBindings.findChildViewById(rootView, id);
      if (bcFormSelectSpinner == null) {
        break missingId;
      }

      id = ResourceIds.id.bc_form_selection_label;
      TextView bcFormSelectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (bcFormSelectionLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.selectionErrorTextView;
      TextView selectionErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectionErrorTextView == null) {
        break missingId;
      }

      // rootView stays an unchecked plain View, so any container holding the three ids can be
      // bound.
      return new FormSelectCmpBinding(rootView, bcFormSelectSpinner, bcFormSelectionLabel,
          selectionErrorTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormSelectCmpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceIds.layout.form_select_cmp, parent);
    return bind(parent);
  }
}
