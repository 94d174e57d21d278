/*
 * Binds the bubble extra layout: a LinearLayout root holding an included options view, a read-more
 * FrameLayout and a read-more TextView. bind finds the included view and wraps it with
 * InternalOptionsContainerBinding.bind, so callers reach its contents through that child binding
 * rather than through direct fields. A missing required view ends bind with an exception naming
 * its ID, and both inflate overloads only inflate and then delegate to bind.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldario.cloud.ui.ResourceIds;

public final class UnifiedBubbleExtraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View; its root is the view found under
   * ce_bubble_internal_options.
   */
  @NonNull
  public final InternalOptionsContainerBinding ceBubbleInternalOptions;

  @NonNull
  public final FrameLayout ceBubbleReadmoreContainer;

  @NonNull
  public final TextView ceBubbleReadmoreText;

  private UnifiedBubbleExtraBinding(@NonNull LinearLayout rootView,
      @NonNull InternalOptionsContainerBinding ceBubbleInternalOptions,
      @NonNull FrameLayout ceBubbleReadmoreContainer, @NonNull TextView ceBubbleReadmoreText) {
    this.rootView = rootView;
    this.ceBubbleInternalOptions = ceBubbleInternalOptions;
    this.ceBubbleReadmoreContainer = ceBubbleReadmoreContainer;
    this.ceBubbleReadmoreText = ceBubbleReadmoreText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifiedBubbleExtraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifiedBubbleExtraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is separate, so bind always gets the inflated
    // root.
    View root = inflater.inflate(ResourceIds.layout.unified_bubble_extra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifiedBubbleExtraBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = ResourceIds.id.ce_bubble_internal_options;
      // Fetched as a plain View because only the nested binding's bind needs its concrete type.
      View ceBubbleInternalOptions = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleInternalOptions == null) {
        break missingId;
      }
      // The wrap happens before the read-more lookups, so the nested bind runs even when a later
      // lookup then fails and this binding is never built.
      InternalOptionsContainerBinding binding_ceBubbleInternalOptions = InternalOptionsContainerBinding.bind(ceBubbleInternalOptions);

      id = ResourceIds.id.ce_bubble_readmore_container;
      FrameLayout ceBubbleReadmoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleReadmoreContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_readmore_text;
      // Example: on a layout lacking this view, the two earlier lookups succeed, id stays
      // ce_bubble_readmore_text, and the exception message names that ID.
      TextView ceBubbleReadmoreText = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleReadmoreText == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all three lookups pass, so a wrong root type gives
      // ClassCastException instead of the missing-view message.
      return new UnifiedBubbleExtraBinding((LinearLayout) rootView, binding_ceBubbleInternalOptions,
          ceBubbleReadmoreContainer, ceBubbleReadmoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
