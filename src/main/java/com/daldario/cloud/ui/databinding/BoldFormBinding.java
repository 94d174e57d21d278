/*
 * Binds the bold_form layout: a FrameLayout root with a title, a scroll view, a fields container,
 * a submit button and a progress bar. inflate creates the tree unattached, adds it to parent only
 * when attachToParent is true, and passes it to bind. bind resolves the five children in a fixed
 * order and builds the holder only when all are present; otherwise it throws, naming the first
 * missing id.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.ResourceIds;

public final class BoldFormBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout formFieldsContainer;

  @NonNull
  public final ScrollView formFieldsScrollview;

  @NonNull
  public final AppCompatButton formSubmitButton;

  @NonNull
  public final TextView formTitle;

  @NonNull
  public final ProgressBar inProgress;

  private BoldFormBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout formFieldsContainer, @NonNull ScrollView formFieldsScrollview,
      @NonNull AppCompatButton formSubmitButton, @NonNull TextView formTitle,
      @NonNull ProgressBar inProgress) {
    this.rootView = rootView;
    this.formFieldsContainer = formFieldsContainer;
    this.formFieldsScrollview = formFieldsScrollview;
    this.formSubmitButton = formSubmitButton;
    this.formTitle = formTitle;
    this.inProgress = inProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoldFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoldFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by the addView below, not by the inflater, so bind receives the layout's
    // own root in both cases.
    View root = inflater.inflate(ResourceIds.layout.bold_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoldFormBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is fields container, scroll view, submit button, title, progress bar; e.g. with
    // the title and progress bar both absent, the message names form_title because the search
    // stops there.
    missingId: {
      id = ResourceIds.id.form_fields_container;
      LinearLayout formFieldsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formFieldsContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.form_fields_scrollview;
      ScrollView formFieldsScrollview = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (formFieldsScrollview == null) {
        break missingId;
      }

      id = ResourceIds.id.form_submit_button;
      // These casts assume the exact declared classes; a view of another class under the same id
      // throws ClassCastException rather than the missing-id exception.
      AppCompatButton formSubmitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (formSubmitButton == null) {
        break missingId;
      }

      id = ResourceIds.id.form_title;
      TextView formTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (formTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.in_progress;
      ProgressBar inProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (inProgress == null) {
        break missingId;
      }

      // Fields are final and set once here, so the holder reflects the views as found at bind
      // time; a new inflation needs a new binding.
      return new BoldFormBinding((FrameLayout) rootView, formFieldsContainer, formFieldsScrollview,
          formSubmitButton, formTitle, inProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
