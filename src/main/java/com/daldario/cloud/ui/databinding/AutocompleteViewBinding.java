/*
 * Binds the autocomplete_view layout, whose views are inflated straight into a caller-supplied
 * parent rather than under a root of their own. The parent therefore becomes rootView. bind
 * searches it for the back image, upload view, custom autocomplete text view and input_views
 * container, in that order. The first id not found is reported in a NullPointerException. Only the
 * two-argument inflate is offered, since the layout needs a parent to live in.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.ResourceIds;
import com.daldario.cloud.ui.views.autocomplete.CustomedAutocompleteTextView;

public final class AutocompleteViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final AppCompatImageView inputUploadView;

  @NonNull
  public final CustomedAutocompleteTextView inputView;

  @NonNull
  public final LinearLayout inputViews;

  private AutocompleteViewBinding(@NonNull View rootView, @NonNull ImageView backImage,
      @NonNull AppCompatImageView inputUploadView, @NonNull CustomedAutocompleteTextView inputView,
      @NonNull LinearLayout inputViews) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.inputUploadView = inputUploadView;
    this.inputView = inputView;
    this.inputViews = inputViews;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected by name before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views to it and returns parent
    // itself, so the result is not needed.
    inflater.inflate(ResourceIds.layout.autocomplete_view, parent);
    // Binding parent means getRoot returns the caller's own ViewGroup, not a view owned by this
    // layout.
    return bind(parent);
  }

  @NonNull
  public static AutocompleteViewBinding bind(@NonNull View rootView) {
    int id;
    // Because lookups run back_image, input_upload_view, input_view, input_views, a layout missing
    // both input_view and input_views gets a message naming input_view.
    missingId: {
      id = ResourceIds.id.back_image;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ResourceIds.id.input_upload_view;
      AppCompatImageView inputUploadView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (inputUploadView == null) {
        break missingId;
      }

      id = ResourceIds.id.input_view;
      CustomedAutocompleteTextView inputView = (CustomedAutocompleteTextView) ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = ResourceIds.id.input_views;
      LinearLayout inputViews = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputViews == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so no cast of the parent is needed and any ViewGroup
      // type works.
      return new AutocompleteViewBinding(rootView, backImage, inputUploadView, inputView,
          inputViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
