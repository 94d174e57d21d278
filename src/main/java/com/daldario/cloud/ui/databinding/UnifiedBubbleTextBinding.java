/*
 * Binds a layout made of a single BubbleTextView that is both the root and the
 * ceBubbleContentTextView field. There are no children to find, so bind only rejects null and
 * casts, and both inflate overloads end there.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldario.cloud.ui.ResourceIds;
import com.daldario.cloud.ui.views.BubbleTextView;

public final class UnifiedBubbleTextBinding implements ViewBinding {
  @NonNull
  private final BubbleTextView rootView;

  @NonNull
  public final BubbleTextView ceBubbleContentTextView;

  private UnifiedBubbleTextBinding(@NonNull BubbleTextView rootView,
      @NonNull BubbleTextView ceBubbleContentTextView) {
    this.rootView = rootView;
    // Both fields hold the same view, so a change through either one affects the single widget.
    this.ceBubbleContentTextView = ceBubbleContentTextView;
  }

  @Override
  @NonNull
  public BubbleTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static UnifiedBubbleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifiedBubbleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is separate, so bind receives the
    // BubbleTextView itself.
    View root = inflater.inflate(ResourceIds.layout.unified_bubble_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifiedBubbleTextBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass the casts below
    // and produce a binding with null fields; the check makes it fail immediately with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is any view other than a BubbleTextView.
    BubbleTextView ceBubbleContentTextView = (BubbleTextView) rootView;
    return new UnifiedBubbleTextBinding((BubbleTextView) rootView, ceBubbleContentTextView);
  }
}
