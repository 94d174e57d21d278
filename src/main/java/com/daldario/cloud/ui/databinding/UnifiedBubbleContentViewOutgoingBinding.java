/*
 * Wraps an inflated outgoing-bubble layout whose root is a ConstraintLayout and exposes seventeen
 * of its descendant views as final fields, so callers reach them without repeated lookups. A
 * binding comes from either inflate overload, both of which end in bind, or from calling bind on a
 * root that is already inflated. bind finds every required view in a fixed order and calls the
 * private constructor only when all of them are present. Otherwise it throws with the resource
 * name of the first ID it could not find, so no partly filled binding is ever returned.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daldario.cloud.ui.ResourceIds;

public final class UnifiedBubbleContentViewOutgoingBinding implements ViewBinding {
  /**
   * The root that was passed to bind, kept private and reachable only through getRoot, typed as
   * the ConstraintLayout it was cast to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This barrier and every public field below is a descendant of the root found by its ID in bind,
   * so none is null once construction succeeds.
   */
  @NonNull
  public final Barrier barrierBubbleBottom;

  @NonNull
  public final Barrier barrierIconBottom;

  @NonNull
  public final Barrier barrierIconEnd;

  @NonNull
  public final Barrier barrierIconStart;

  @NonNull
  public final LinearLayout ceBubbleBack;

  @NonNull
  public final AppCompatImageView ceBubbleIcon;

  @NonNull
  public final LinearLayout ceBubbleInnerOptions;

  @NonNull
  public final TextView ceBubbleReadmoreText;

  @NonNull
  public final AppCompatTextView ceBubbleStatus;

  @NonNull
  public final AppCompatTextView ceBubbleTimestamp;

  @NonNull
  public final AppCompatTextView chatText;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final AppCompatTextView persistentOptionButton1;

  @NonNull
  public final AppCompatTextView persistentOptionButton2;

  @NonNull
  public final AppCompatTextView persistentOptionButton3;

  @NonNull
  public final AppCompatTextView persistentOptionButton4;

  @NonNull
  public final AppCompatTextView timestamp;

  /**
   * Private so that instances come only from bind, which has already checked every view argument
   * for null; it only stores references, so all fields point into the same view tree as rootView.
   */
  private UnifiedBubbleContentViewOutgoingBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBubbleBottom, @NonNull Barrier barrierIconBottom,
      @NonNull Barrier barrierIconEnd, @NonNull Barrier barrierIconStart,
      @NonNull LinearLayout ceBubbleBack, @NonNull AppCompatImageView ceBubbleIcon,
      @NonNull LinearLayout ceBubbleInnerOptions, @NonNull TextView ceBubbleReadmoreText,
      @NonNull AppCompatTextView ceBubbleStatus, @NonNull AppCompatTextView ceBubbleTimestamp,
      @NonNull AppCompatTextView chatText, @NonNull LinearLayout linearLayout3,
      @NonNull AppCompatTextView persistentOptionButton1,
      @NonNull AppCompatTextView persistentOptionButton2,
      @NonNull AppCompatTextView persistentOptionButton3,
      @NonNull AppCompatTextView persistentOptionButton4, @NonNull AppCompatTextView timestamp) {
    this.rootView = rootView;
    this.barrierBubbleBottom = barrierBubbleBottom;
    this.barrierIconBottom = barrierIconBottom;
    this.barrierIconEnd = barrierIconEnd;
    this.barrierIconStart = barrierIconStart;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that bind cast to ConstraintLayout, not a copy.
    return rootView;
  }

  @NonNull
  public static UnifiedBubbleContentViewOutgoingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout_ attributes on the root get no parent to build layout
    // params from, and the view stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifiedBubbleContentViewOutgoingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from the parent's type without attaching it; attaching separately below keeps root as the
    // inflated layout itself, since with attachToRoot true inflate would return parent and bind
    // would run on the wrong view.
    View root = inflater.inflate(ResourceIds.layout.unified_bubble_content_view_outgoing, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnifiedBubbleContentViewOutgoingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return; id is assigned
    // before every search, so after a break it holds the ID that failed. Example: if
    // barrier_icon_end is absent, the two barriers already found are discarded, id equals
    // barrier_icon_end, and the remaining fourteen lookups never run.
    missingId: {
      id = ResourceIds.id.barrier_bubble_bottom;
      // findChildViewById searches the root's children and their descendants but never matches the
      // root itself, and it returns null when the root is not a ViewGroup, so such a root fails at
      // this first check.
      Barrier barrierBubbleBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBubbleBottom == null) {
        break missingId;
      }

      id = ResourceIds.id.barrier_icon_bottom;
      Barrier barrierIconBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierIconBottom == null) {
        break missingId;
      }

      id = ResourceIds.id.barrier_icon_end;
      Barrier barrierIconEnd = ViewBindings.findChildViewById(rootView, id);
      if (barrierIconEnd == null) {
        break missingId;
      }

      id = ResourceIds.id.barrier_icon_start;
      Barrier barrierIconStart = ViewBindings.findChildViewById(rootView, id);
      if (barrierIconStart == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_back;
      LinearLayout ceBubbleBack = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleBack == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_icon;
      AppCompatImageView ceBubbleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_inner_options;
      LinearLayout ceBubbleInnerOptions = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleInnerOptions == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_readmore_text;
      TextView ceBubbleReadmoreText = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleReadmoreText == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_status;
      AppCompatTextView ceBubbleStatus = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleStatus == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_timestamp;
      AppCompatTextView ceBubbleTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleTimestamp == null) {
        break missingId;
      }

      id = ResourceIds.id.chat_text;
      AppCompatTextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      id = ResourceIds.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = ResourceIds.id.persistent_option_button1;
      AppCompatTextView persistentOptionButton1 = ViewBindings.findChildViewById(rootView, id);
      if (persistentOptionButton1 == null) {
        break missingId;
      }

      id = ResourceIds.id.persistent_option_button2;
      AppCompatTextView persistentOptionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (persistentOptionButton2 == null) {
        break missingId;
      }

      id = ResourceIds.id.persistent_option_button3;
      AppCompatTextView persistentOptionButton3 = ViewBindings.findChildViewById(rootView, id);
      if (persistentOptionButton3 == null) {
        break missingId;
      }

      id = ResourceIds.id.persistent_option_button4;
      AppCompatTextView persistentOptionButton4 = ViewBindings.findChildViewById(rootView, id);
      if (persistentOptionButton4 == null) {
        break missingId;
      }

      id = ResourceIds.id.timestamp;
      AppCompatTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root that has all children but is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-view message.
      return new UnifiedBubbleContentViewOutgoingBinding((ConstraintLayout) rootView,
          barrierBubbleBottom, barrierIconBottom, barrierIconEnd, barrierIconStart, ceBubbleBack,
          ceBubbleIcon, ceBubbleInnerOptions, ceBubbleReadmoreText, ceBubbleStatus,
          ceBubbleTimestamp, chatText, linearLayout3, persistentOptionButton1,
          persistentOptionButton2, persistentOptionButton3, persistentOptionButton4, timestamp);
    }
    // getResourceName gives a "package:type/entry" string, so the message names the absent view,
    // for example ending in id/barrier_icon_end, instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown on every path that leaves the block by break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
