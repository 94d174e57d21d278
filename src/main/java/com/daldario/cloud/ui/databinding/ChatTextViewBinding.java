/*
 * Holds the chat text and timestamp-status views of the chat text layout. inflate adds the
 * layout's contents straight into the caller's parent and then binds the parent itself, so getRoot
 * returns that parent rather than a separately inflated root. bind can also be called on any view
 * that already contains both ids.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.daldario.cloud.ui.ResourceIds;
import com.daldario.cloud.ui.views.StatusView;

public final class ChatTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView chatText;

  @NonNull
  public final StatusView timestampStatus;

  private ChatTextViewBinding(@NonNull View rootView, @NonNull AppCompatTextView chatText,
      @NonNull StatusView timestampStatus) {
    this.rootView = rootView;
    this.chatText = chatText;
    this.timestampStatus = timestampStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTextViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run in order, and the first null breaks out of the block, so only the first missing
    // id is reported. For example, if chat_text is found but timestamp_status is not, the message
    // names timestamp_status.
    missingId: {
      id = ResourceIds.id.chat_text;
      AppCompatTextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = ResourceIds.id.timestamp_status;
      StatusView timestampStatus = ViewBindings.findChildViewById(rootView, id);
      if (timestampStatus == null) {
        break missingId;
      }

      return new ChatTextViewBinding(rootView, chatText, timestampStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ChatTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is required because the contents are added to it and it becomes the binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceIds.layout.chat_text_view, parent);
    return bind(parent);
  }
}
