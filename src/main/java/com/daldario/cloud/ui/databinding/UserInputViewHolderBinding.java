/*
 * Binds the user input layout: a LinearLayout root containing an EditText, an upload ImageView and
 * a SendView beneath it. The root itself is also exposed as userInputContainer2, so that field
 * needs no ID lookup. Bindings come from inflate or bind, and bind throws with the missing ID's
 * resource name if any of the three child views is absent.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldario.cloud.ui.ResourceIds;
import com.daldario.cloud.ui.views.SendView;

public final class UserInputViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText fragmentConversationInputView;

  @NonNull
  public final ImageView uploadView;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final LinearLayout userInputContainer2;

  @NonNull
  public final SendView userInputSendView;

  private UserInputViewHolderBinding(@NonNull LinearLayout rootView,
      @NonNull EditText fragmentConversationInputView, @NonNull ImageView uploadView,
      @NonNull LinearLayout userInputContainer2, @NonNull SendView userInputSendView) {
    this.rootView = rootView;
    this.fragmentConversationInputView = fragmentConversationInputView;
    this.uploadView = uploadView;
    this.userInputContainer2 = userInputContainer2;
    this.userInputSendView = userInputSendView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInputViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInputViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching separately keeps root as the inflated
    // LinearLayout.
    View root = inflater.inflate(ResourceIds.layout.user_input_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInputViewHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups follow field order, and the first one that returns null leaves id at that ID for
      // the error message.
      id = ResourceIds.id.fragment_conversation_input_view;
      EditText fragmentConversationInputView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConversationInputView == null) {
        break missingId;
      }

      id = ResourceIds.id.upload_view;
      ImageView uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      // Cast rather than looked up, because the container is the root and findChildViewById never
      // matches the root. Because the cast sits between lookups, a wrong root type surfaces as
      // ClassCastException only after the input and upload views were found, and before the send
      // view is searched.
      LinearLayout userInputContainer2 = (LinearLayout) rootView;

      id = ResourceIds.id.user_input_send_view;
      SendView userInputSendView = ViewBindings.findChildViewById(rootView, id);
      if (userInputSendView == null) {
        break missingId;
      }

      return new UserInputViewHolderBinding((LinearLayout) rootView, fragmentConversationInputView,
          uploadView, userInputContainer2, userInputSendView);
    }
    // Example: if only user_input_send_view is missing, the first two lookups succeed, the cast
    // passes, id was last set to user_input_send_view, and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
