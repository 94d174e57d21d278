/*
 * Wraps unified_bubble_chat_text, whose root is a ChatTextView exposed both as the root and as
 * ceBubbleContentChatText. The three-argument inflate inflates detached, attaches on request, then
 * hands the root to bind, which only null-checks and casts.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldario.cloud.ui.ResourceIds;
import com.daldario.cloud.ui.views.ChatTextView;

public final class UnifiedBubbleChatTextBinding implements ViewBinding {
  private final ChatTextView rootView;

  public final ChatTextView ceBubbleContentChatText;

  public static UnifiedBubbleChatTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UnifiedBubbleChatTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.unified_bubble_chat_text, parent, false);
    // The view is added here, after inflating with attach false, so inflate has already returned
    // the new root rather than parent; bind needs that root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ChatTextView getRoot() {
    return rootView;
  }

  private UnifiedBubbleChatTextBinding(ChatTextView rootView,
      ChatTextView ceBubbleContentChatText) {
    this.rootView = rootView;
    this.ceBubbleContentChatText = ceBubbleContentChatText;
  }

  public static UnifiedBubbleChatTextBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ChatTextView ceBubbleContentChatText = (ChatTextView) rootView;

    return new UnifiedBubbleChatTextBinding((ChatTextView) rootView, ceBubbleContentChatText);
  }
}
