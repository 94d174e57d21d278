/*
 * Binds a system-message text view flanked by left and right divider views. inflate adds the
 * layout into the required parent and binds that parent, which makes the parent the binding root.
 * bind requires all three ids beneath the given root and throws, naming the first one missing.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.daldario.cloud.ui.ResourceIds;
import com.daldario.cloud.ui.views.ContentTextView;

public final class DividedSystemMessageViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerLeft;

  @NonNull
  public final View dividerRight;

  @NonNull
  public final ContentTextView systemMessage;

  private DividedSystemMessageViewBinding(@NonNull View rootView, @NonNull View dividerLeft,
      @NonNull View dividerRight, @NonNull ContentTextView systemMessage) {
    this.rootView = rootView;
    this.dividerLeft = dividerLeft;
    this.dividerRight = dividerRight;
    this.systemMessage = systemMessage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividedSystemMessageViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // The three lookups run left divider, right divider, then message. A break skips the
    // constructor, so any binding that is returned holds no null view.
    missingId: {
      id = ResourceIds.id.divider_left;
      View dividerLeft = ViewBindings.findChildViewById(rootView, id);
      if (dividerLeft == null) {
        break missingId;
      }

      id = ResourceIds.id.divider_right;
      View dividerRight = ViewBindings.findChildViewById(rootView, id);
      if (dividerRight == null) {
        break missingId;
      }

      id = ResourceIds.id.system_message;
      ContentTextView systemMessage = ViewBindings.findChildViewById(rootView, id);
      if (systemMessage == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so any view type may serve as the root here.
      return new DividedSystemMessageViewBinding(rootView, dividerLeft, dividerRight, systemMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DividedSystemMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail at once with the message parent, before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceIds.layout.divided_system_message_view, parent);
    return bind(parent);
  }
}
