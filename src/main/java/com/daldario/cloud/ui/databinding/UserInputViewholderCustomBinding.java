/*
 * Binds the custom user input layout, whose FrameLayout root has an image view, a LinearLayout, an
 * AppCompatEditText, an upload image and a SendView beneath it. Unlike UserInputViewHolderBinding,
 * userInputContainer2 here is a child found by ID, and it is the root that is exposed a second
 * time, as userInputCustomContainer. Both inflate overloads end in bind, which returns a binding
 * only when all five child lookups succeed and otherwise throws with the first missing ID's
 * resource name.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.daldario.cloud.ui.ResourceIds;
import com.daldario.cloud.ui.views.SendView;

public final class UserInputViewholderCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatEditText fragmentConversationInputView;

  @NonNull
  public final AppCompatImageView uploadView;

  /**
   * A descendant LinearLayout here, unlike the same-named field in UserInputViewHolderBinding,
   * which is the root.
   */
  @NonNull
  public final LinearLayout userInputContainer2;

  /**
   * The same object as rootView.
   */
  @NonNull
  public final FrameLayout userInputCustomContainer;

  @NonNull
  public final SendView userInputSendView;

  private UserInputViewholderCustomBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView backImage,
      @NonNull AppCompatEditText fragmentConversationInputView,
      @NonNull AppCompatImageView uploadView, @NonNull LinearLayout userInputContainer2,
      @NonNull FrameLayout userInputCustomContainer, @NonNull SendView userInputSendView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.fragmentConversationInputView = fragmentConversationInputView;
    this.uploadView = uploadView;
    this.userInputContainer2 = userInputContainer2;
    this.userInputCustomContainer = userInputCustomContainer;
    this.userInputSendView = userInputSendView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInputViewholderCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInputViewholderCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching separately keeps root as the inflated
    // FrameLayout.
    View root = inflater.inflate(ResourceIds.layout.user_input_viewholder_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInputViewholderCustomBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the first one in that
      // order is reported.
      id = ResourceIds.id.back_image;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = ResourceIds.id.fragment_conversation_input_view;
      AppCompatEditText fragmentConversationInputView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConversationInputView == null) {
        break missingId;
      }

      id = ResourceIds.id.upload_view;
      AppCompatImageView uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      id = ResourceIds.id.user_input_container2;
      // Searched as a descendant, so this layout must give the LinearLayout the
      // user_input_container2 ID, or bind fails here.
      LinearLayout userInputContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (userInputContainer2 == null) {
        break missingId;
      }

      // The root is cast rather than searched, because findChildViewById never matches the root; a
      // root that is not a FrameLayout fails here with ClassCastException, before the send view is
      // searched.
      FrameLayout userInputCustomContainer = (FrameLayout) rootView;

      id = ResourceIds.id.user_input_send_view;
      SendView userInputSendView = ViewBindings.findChildViewById(rootView, id);
      if (userInputSendView == null) {
        break missingId;
      }

      return new UserInputViewholderCustomBinding((FrameLayout) rootView, backImage,
          fragmentConversationInputView, uploadView, userInputContainer2, userInputCustomContainer,
          userInputSendView);
    }
    // id holds the last ID assigned before the break, for example user_input_send_view when every
    // other view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
