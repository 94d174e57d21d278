/*
 * Holds typed references to the root and three child views of the form_text_cmp layout: a heading
 * text view, a Material text field and the input layout around it. The root is kept as a plain
 * View, and there is no parent-free inflate. inflate adds the layout's content into a required
 * parent and then binds against that parent, so the parent becomes the root. bind looks up each
 * child by resource ID in a fixed order and throws on the first one that is absent.
 */
package com.daldario.cloud.ui.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.daldario.cloud.ui.ResourceIds;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The FormTextCmpBinding of the form_text_cmp.xml
 */
@SuppressWarnings("unused")
public final class FormTextCmpBinding implements ViewBinding {
  /**
   * The view passed to bind; when reached through inflate this is the parent, not a newly inflated
   * view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView additionalHeading;

  @NonNull
  public final TextInputEditText bcFormTextField;

  @NonNull
  public final TextInputLayout bcFormTextLayout;

  private FormTextCmpBinding(@NonNull View rootView, @NonNull AppCompatTextView additionalHeading,
      @NonNull TextInputEditText bcFormTextField, @NonNull TextInputLayout bcFormTextLayout) {
    this.rootView = rootView;
    this.additionalHeading = additionalHeading;
    this.bcFormTextField = bcFormTextField;
    this.bcFormTextLayout = bcFormTextLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormTextCmpBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // Each lookup stores its ID in id before searching, so on a break id names exactly the child
    // that was missing. For example, if the text field is absent, the break happens with id set to
    // bc_form_text_field, and the layout lookup never runs.
    missingId: {
      id = ResourceIds.id.additional_heading;
      AppCompatTextView additionalHeading = ViewBindings.findChildViewById(rootView, id);
      if (additionalHeading == null) {
        break missingId;
      }

      id = ResourceIds.id.bc_form_text_field;
      TextInputEditText bcFormTextField = ViewBindings.findChildViewById(rootView, id);
      if (bcFormTextField == null) {
        break missingId;
      }

      id = ResourceIds.id.bc_form_text_layout;
      TextInputLayout bcFormTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (bcFormTextLayout == null) {
        break missingId;
      }

      return new FormTextCmpBinding(rootView, additionalHeading, bcFormTextField, bcFormTextLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormTextCmpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check rejects a null parent despite the annotation, because both inflation and
    // binding run against parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind is then
    // given parent rather than a separate root.
    inflater.inflate(ResourceIds.layout.form_text_cmp, parent);
    return FormTextCmpBinding.bind(parent);
  }
}
