/*
 * Binds the bubble details layout, whose root LinearLayout is exposed both as the root and as
 * ceBubbleDetailsContainer, along with status and timestamp text views found beneath it. Both
 * inflate overloads end in bind, which builds a binding only when both text views exist and
 * otherwise throws with the resource name of the missing one.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.daldario.cloud.ui.ResourceIds;

public final class UnifiedBubbleDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ceBubbleDetailsContainer;

  @NonNull
  public final AppCompatTextView ceBubbleStatus;

  @NonNull
  public final AppCompatTextView ceBubbleTimestamp;

  private UnifiedBubbleDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ceBubbleDetailsContainer, @NonNull AppCompatTextView ceBubbleStatus,
      @NonNull AppCompatTextView ceBubbleTimestamp) {
    // rootView and ceBubbleDetailsContainer receive the same object, so getRoot and the container
    // field reach one view.
    this.rootView = rootView;
    this.ceBubbleDetailsContainer = ceBubbleDetailsContainer;
    this.ceBubbleStatus = ceBubbleStatus;
    this.ceBubbleTimestamp = ceBubbleTimestamp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifiedBubbleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifiedBubbleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens separately, so bind receives the
    // inflated root and not parent.
    View root = inflater.inflate(ResourceIds.layout.unified_bubble_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifiedBubbleDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The container is the root itself, so it is cast rather than searched, because
      // findChildViewById looks only below the root and would never match the root's own ID. The
      // cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException first.
      @SuppressWarnings("UnnecessaryLocalVariable")
      LinearLayout ceBubbleDetailsContainer = (LinearLayout) rootView;
      id = ResourceIds.id.ce_bubble_status;
      AppCompatTextView ceBubbleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleStatus == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_timestamp;
      AppCompatTextView ceBubbleTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleTimestamp == null) {
        break missingId;
      }

      return new UnifiedBubbleDetailsBinding((LinearLayout) rootView, ceBubbleDetailsContainer,
          ceBubbleStatus, ceBubbleTimestamp);
    }
    // id holds the ID last assigned before the break: ce_bubble_status if the first lookup failed,
    // otherwise ce_bubble_timestamp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
