/*
 * Binds the bubble_content_view layout, whose views are inflated directly into a parent the caller
 * supplies. inflate attaches them to that parent and then binds the parent itself, so getRoot
 * returns the caller's ViewGroup. bind looks up an icon ImageView and a ChatTextView by id, and
 * throws a NullPointerException naming the first one missing.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.ResourceIds;
import com.daldario.cloud.ui.views.ChatTextView;

public final class BubbleContentViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ceBubbleContentIcon;

  @NonNull
  public final ChatTextView ceBubbleContentText;

  private BubbleContentViewBinding(@NonNull View rootView, @NonNull ImageView ceBubbleContentIcon,
      @NonNull ChatTextView ceBubbleContentText) {
    this.rootView = rootView;
    this.ceBubbleContentIcon = ceBubbleContentIcon;
    this.ceBubbleContentText = ceBubbleContentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into a NullPointerException named "parent" before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views; its return value is the
    // parent, so it is ignored.
    inflater.inflate(ResourceIds.layout.bubble_content_view, parent);
    return bind(parent);
  }

  @NonNull
  public static BubbleContentViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon is searched first, so if both views are absent the message names
      // ce_bubble_content_icon.
      id = ResourceIds.id.ce_bubble_content_icon;
      ImageView ceBubbleContentIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleContentIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_content_text;
      // The cast expects the custom ChatTextView; a plain TextView under this id throws
      // ClassCastException.
      ChatTextView ceBubbleContentText = (ChatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleContentText == null) {
        break missingId;
      }

      return new BubbleContentViewBinding(rootView, ceBubbleContentIcon, ceBubbleContentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
