/*
 * Binds the unified_bubble_content_view_incoming layout, whose root is a ConstraintLayout, and
 * exposes fifteen of its descendants: two barriers, the bubble background and icon, an inner
 * options row, a read-more text, status and timestamp texts, the chat text, a RelativeLayout, four
 * persistent option buttons and a second timestamp. Unlike the plain content view binding, it
 * inflates detached and binds to the inflated layout itself, attaching to a parent only on
 * request. bind resolves the IDs in declaration order, stops at the first missing one and throws
 * with its resource name, so a binding is never built with a null field.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldario.cloud.ui.ResourceIds;

public final class UnifiedBubbleContentViewIncomingBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the given root to it, so getRoot returns it
   * without a further cast.
   */
  private final ConstraintLayout rootView;

  public final Barrier barrierBubbleBottom;

  public final Barrier barrierIconEnd;

  public final LinearLayout ceBubbleBack;

  public final AppCompatImageView ceBubbleIcon;

  /**
   * The inner options row and each persistentOptionButton field are looked up separately, so every
   * button is reachable directly wherever it sits in the tree.
   */
  public final LinearLayout ceBubbleInnerOptions;

  public final TextView ceBubbleReadmoreText;

  public final AppCompatTextView ceBubbleStatus;

  /**
   * ceBubbleTimestamp and timestamp use distinct IDs, and both are required, so the layout must
   * carry both.
   */
  public final AppCompatTextView ceBubbleTimestamp;

  public final AppCompatTextView chatText;

  public final RelativeLayout linearLayout3;

  public final AppCompatTextView persistentOptionButton1;

  public final AppCompatTextView persistentOptionButton2;

  public final AppCompatTextView persistentOptionButton3;

  public final AppCompatTextView persistentOptionButton4;

  public final AppCompatTextView timestamp;

  public static UnifiedBubbleContentViewIncomingBinding inflate(LayoutInflater inflater) {
    // With no parent, the root gets no layout params until a container adds it.
    return inflate(inflater, null, false);
  }

  public static UnifiedBubbleContentViewIncomingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the return value as the inflated root rather than parent, which bind
    // needs for its ConstraintLayout cast.
    View root = inflater.inflate(ResourceIds.layout.unified_bubble_content_view_incoming, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private UnifiedBubbleContentViewIncomingBinding(ConstraintLayout rootView,
      Barrier barrierBubbleBottom, Barrier barrierIconEnd,
      LinearLayout ceBubbleBack, AppCompatImageView ceBubbleIcon,
      LinearLayout ceBubbleInnerOptions, TextView ceBubbleReadmoreText,
      AppCompatTextView ceBubbleStatus, AppCompatTextView ceBubbleTimestamp,
      AppCompatTextView chatText, RelativeLayout linearLayout3,
      AppCompatTextView persistentOptionButton1,
      AppCompatTextView persistentOptionButton2,
      AppCompatTextView persistentOptionButton3,
      AppCompatTextView persistentOptionButton4, AppCompatTextView timestamp) {
    this.rootView = rootView;
    this.barrierBubbleBottom = barrierBubbleBottom;
    this.barrierIconEnd = barrierIconEnd;
    this.ceBubbleBack = ceBubbleBack;
    this.ceBubbleIcon = ceBubbleIcon;
    this.ceBubbleInnerOptions = ceBubbleInnerOptions;
    this.ceBubbleReadmoreText = ceBubbleReadmoreText;
    this.ceBubbleStatus = ceBubbleStatus;
    this.ceBubbleTimestamp = ceBubbleTimestamp;
    this.chatText = chatText;
    this.linearLayout3 = linearLayout3;
    this.persistentOptionButton1 = persistentOptionButton1;
    this.persistentOptionButton2 = persistentOptionButton2;
    this.persistentOptionButton3 = persistentOptionButton3;
    this.persistentOptionButton4 = persistentOptionButton4;
    this.timestamp = timestamp;
  }

  public static UnifiedBubbleContentViewIncomingBinding bind(View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the shared error path; id always holds the
    // last ID tried, which is the one not found.
    missingId: {
      id = ResourceIds.id.barrier_bubble_bottom;
      Barrier barrierBubbleBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBubbleBottom == null) {
        break missingId;
      }

      id = ResourceIds.id.barrier_icon_end;
      Barrier barrierIconEnd = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierIconEnd == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_back;
      LinearLayout ceBubbleBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleBack == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_icon;
      // The cast names the concrete type the layout must supply; a view of an unrelated type under
      // this ID fails with ClassCastException rather than the missing-view error.
      AppCompatImageView ceBubbleIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_inner_options;
      LinearLayout ceBubbleInnerOptions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleInnerOptions == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_readmore_text;
      TextView ceBubbleReadmoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleReadmoreText == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_status;
      AppCompatTextView ceBubbleStatus = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleStatus == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_timestamp;
      AppCompatTextView ceBubbleTimestamp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleTimestamp == null) {
        break missingId;
      }

      id = ResourceIds.id.chat_text;
      AppCompatTextView chatText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = ResourceIds.id.linearLayout3;
      // The cast requires a RelativeLayout, or a subclass of it, under the linearLayout3 ID.
      RelativeLayout linearLayout3 = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      // The four option buttons are checked in order 1 to 4; if only button3 is absent, buttons 1
      // and 2 have resolved, id ends as persistent_option_button3, and only that name appears in
      // the message.
      id = ResourceIds.id.persistent_option_button1;
      AppCompatTextView persistentOptionButton1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (persistentOptionButton1 == null) {
        break missingId;
      }

      id = ResourceIds.id.persistent_option_button2;
      AppCompatTextView persistentOptionButton2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (persistentOptionButton2 == null) {
        break missingId;
      }

      id = ResourceIds.id.persistent_option_button3;
      AppCompatTextView persistentOptionButton3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (persistentOptionButton3 == null) {
        break missingId;
      }

      id = ResourceIds.id.persistent_option_button4;
      AppCompatTextView persistentOptionButton4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (persistentOptionButton4 == null) {
        break missingId;
      }

      id = ResourceIds.id.timestamp;
      AppCompatTextView timestamp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // The root is cast only after every child resolves, so a root that is not a ConstraintLayout
      // passes all fifteen lookups and then fails here with ClassCastException.
      return new UnifiedBubbleContentViewIncomingBinding((ConstraintLayout) rootView,
          barrierBubbleBottom, barrierIconEnd, ceBubbleBack, ceBubbleIcon, ceBubbleInnerOptions,
          ceBubbleReadmoreText, ceBubbleStatus, ceBubbleTimestamp, chatText, linearLayout3,
          persistentOptionButton1, persistentOptionButton2, persistentOptionButton3,
          persistentOptionButton4, timestamp);
    }
    // getResourceName returns the package:type/entry form, so a failed final lookup produces a
    // message ending in id/timestamp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
