/*
 * Binds the bubble_local_viewholder layout: a LinearLayout root holding a container LinearLayout
 * and a ChatTextView for the message. inflate creates the tree without attaching it, adds it to
 * parent when attachToParent is true, and passes the layout's root to bind. bind resolves the
 * container and then the text view. It returns a holder with both, or throws a
 * NullPointerException that names the first id not found.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.ResourceIds;
import com.daldario.cloud.ui.views.ChatTextView;

public final class BubbleLocalViewholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewholderLocalBubbleContainer;

  @NonNull
  public final ChatTextView viewholderLocalBubbleMessageTextview;

  private BubbleLocalViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewholderLocalBubbleContainer,
      @NonNull ChatTextView viewholderLocalBubbleMessageTextview) {
    this.rootView = rootView;
    this.viewholderLocalBubbleContainer = viewholderLocalBubbleContainer;
    this.viewholderLocalBubbleMessageTextview = viewholderLocalBubbleMessageTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleLocalViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleLocalViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // From the one-argument inflate, parent is null here, so the root gets no layout params from a
    // parent.
    View root = inflater.inflate(ResourceIds.layout.bubble_local_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleLocalViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the message: a missing container is reported even if the text view is
      // missing too.
      id = ResourceIds.id.viewholder_local_bubble_container;
      LinearLayout viewholderLocalBubbleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewholderLocalBubbleContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.viewholder_local_bubble_message_textview;
      // The cast expects the custom ChatTextView; a plain TextView with this id throws
      // ClassCastException.
      ChatTextView viewholderLocalBubbleMessageTextview = (ChatTextView) ViewBindings.findChildViewById(rootView, id);
      if (viewholderLocalBubbleMessageTextview == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before
      // any root type mismatch.
      return new BubbleLocalViewholderBinding((LinearLayout) rootView,
          viewholderLocalBubbleContainer, viewholderLocalBubbleMessageTextview);
    }
    // The resource name is resolved only on failure, so successful binds do no name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
