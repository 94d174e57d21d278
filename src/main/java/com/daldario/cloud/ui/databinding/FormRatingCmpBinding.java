/*
 * Binds a rating bar and its title text view for a form rating component. inflate puts the layout
 * into the required parent and binds that parent as the root, while bind alone can wrap any view
 * that already contains both ids. Either way, a missing view ends in a NullPointerException
 * carrying its resource name.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.daldario.cloud.ui.ResourceIds;

public final class FormRatingCmpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RatingBar bcFormRating;

  @NonNull
  public final AppCompatTextView bcFormRatingTitle;

  private FormRatingCmpBinding(@NonNull View rootView, @NonNull RatingBar bcFormRating,
      @NonNull AppCompatTextView bcFormRatingTitle) {
    this.rootView = rootView;
    this.bcFormRating = bcFormRating;
    this.bcFormRatingTitle = bcFormRatingTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormRatingCmpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // bc_form_rating is looked up first, so if the bar and the title are both missing, the bar's
    // id is reported.
    missingId: {
      id = ResourceIds.id.bc_form_rating;
      RatingBar bcFormRating = ViewBindings.findChildViewById(rootView, id);
      if (bcFormRating == null) {
        break missingId;
      }

      id = ResourceIds.id.bc_form_rating_title;
      AppCompatTextView bcFormRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (bcFormRatingTitle == null) {
        break missingId;
      }

      // No cast here: the root is stored as a plain View, so its type is not checked.
      return new FormRatingCmpBinding(rootView, bcFormRating, bcFormRatingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FormRatingCmpBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails immediately with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceIds.layout.form_rating_cmp, parent);
    return bind(parent);
  }
}
