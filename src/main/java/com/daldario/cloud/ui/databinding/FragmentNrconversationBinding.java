/*
 * Binds the fragment_nrconversation layout, a FrameLayout root, to five child views: a
 * RecyclerView, a ChatLinearLayout container, a text view for a message, a FrameLayout and a
 * background image. Callers get an instance either from inflate, which inflates without attaching
 * and optionally adds the root to a parent, or from bind on a view that is already inflated. bind
 * searches for the children by ID in a fixed order and stops at the first absent one, so once one
 * fails, the later views are never looked up.
 */
package com.daldario.cloud.ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldario.cloud.ui.ResourceIds;
import com.daldario.cloud.ui.views.ChatLinearLayout;

/**
 * The FragmentNrconversationBinding of the fragment_nrconversation.xml
 */
@SuppressWarnings("unused")
public final class FragmentNrconversationBinding implements ViewBinding {
  /**
   * getRoot returns this typed as FrameLayout, so callers can use FrameLayout methods without a
   * cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView chatRecyclerView;

  /**
   * Typed to ChatLinearLayout, so the view found under conversation_container must be of that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ChatLinearLayout conversationContainer;

  @NonNull
  public final TextView customSnackMsg;

  @NonNull
  public final FrameLayout floatingCmp;

  @NonNull
  public final ImageView fragmentConversationBackground;

  private FragmentNrconversationBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView chatRecyclerView, @NonNull ChatLinearLayout conversationContainer,
      @NonNull TextView customSnackMsg, @NonNull FrameLayout floatingCmp,
      @NonNull ImageView fragmentConversationBackground) {
    this.rootView = rootView;
    this.chatRecyclerView = chatRecyclerView;
    this.conversationContainer = conversationContainer;
    this.customSnackMsg = customSnackMsg;
    this.floatingCmp = floatingCmp;
    this.fragmentConversationBackground = fragmentConversationBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNrconversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNrconversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached, and it is added to parent only when attachToParent is
    // true; parent must then be non-null.
    View root = inflater.inflate(ResourceIds.layout.fragment_nrconversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNrconversationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    // The order of lookups decides which ID is reported. With both custom_snack_msg and
    // floating_cmp absent, the error names custom_snack_msg, because the block breaks there first.
    missingId: {
      id = ResourceIds.id.chatRecyclerView;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = ResourceIds.id.conversation_container;
      ChatLinearLayout conversationContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.custom_snack_msg;
      TextView customSnackMsg = ViewBindings.findChildViewById(rootView, id);
      if (customSnackMsg == null) {
        break missingId;
      }

      id = ResourceIds.id.floating_cmp;
      FrameLayout floatingCmp = ViewBindings.findChildViewById(rootView, id);
      if (floatingCmp == null) {
        break missingId;
      }

      id = ResourceIds.id.fragment_conversation_background;
      ImageView fragmentConversationBackground = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConversationBackground == null) {
        break missingId;
      }

      return new FragmentNrconversationBinding((FrameLayout) rootView, chatRecyclerView,
          conversationContainer, customSnackMsg, floatingCmp, fragmentConversationBackground);
    }
    // getResourceName turns the integer ID held in id into its full resource name, so the message
    // names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
