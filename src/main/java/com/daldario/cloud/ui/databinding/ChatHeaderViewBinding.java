/*
 * Binds the date-separator text view of the chat header layout to a typed holder. Callers either
 * inflate the layout through inflate, which hands the new root to bind, or pass an existing root
 * to bind directly. bind looks up the child by id and throws with that id's resource name when it
 * is absent, so a binding that is returned always holds both views.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.daldario.cloud.ui.ResourceIds;

public final class ChatHeaderViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView dateSeparator;

  @NonNull
  public static ChatHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here and is never attached to by the inflater. The
    // view is added below only when attachToParent is true, so a null parent works when it is
    // false but fails at addView when it is true.
    View root = inflater.inflate(ResourceIds.layout.chat_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ChatHeaderViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView dateSeparator) {
    this.rootView = rootView;
    this.dateSeparator = dateSeparator;
  }

  @NonNull
  public static ChatHeaderViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.id.date_separator;
      AppCompatTextView dateSeparator = ViewBindings.findChildViewById(rootView, id);
      if (dateSeparator == null) {
        break missingId;
      }

      return new ChatHeaderViewBinding((FrameLayout) rootView, dateSeparator);
    }
    // Reached only through a break, so id still names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
