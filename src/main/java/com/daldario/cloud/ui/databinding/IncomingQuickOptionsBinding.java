/*
 * Binds the incoming_quick_options layout, whose root is a MaterialCardView, to a single text view
 * field named optionButton. inflate either leaves the card detached or adds it to the given
 * parent, then delegates to bind. bind locates the one child by ID or throws a
 * NullPointerException naming option_button.
 */
package com.daldario.cloud.ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.daldario.cloud.ui.ResourceIds;
import com.google.android.material.card.MaterialCardView;

/**
 * The IncomingQuickOptionsBinding of the incoming_quick_options.xml
 */
@SuppressWarnings("unused")
public final class IncomingQuickOptionsBinding implements ViewBinding {
  /**
   * Typed as MaterialCardView, so getRoot exposes card-specific methods; bind casts the passed
   * view to this class.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatTextView optionButton;

  private IncomingQuickOptionsBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatTextView optionButton) {
    this.rootView = rootView;
    this.optionButton = optionButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomingQuickOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomingQuickOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument inflate reaches here with a null parent and false, so the card gets no
    // layout parameters from a parent and is never attached.
    View root = inflater.inflate(ResourceIds.layout.incoming_quick_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomingQuickOptionsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // With only one child, the labeled block has a single break point, so any failure here reports
    // option_button.
    missingId: {
      id = ResourceIds.id.option_button;
      AppCompatTextView optionButton = ViewBindings.findChildViewById(rootView, id);
      if (optionButton == null) {
        break missingId;
      }

      return new IncomingQuickOptionsBinding((MaterialCardView) rootView, optionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
