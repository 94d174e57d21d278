/*
 * Binds the six views of an extended chat bubble: an outer frame container, a second linear
 * container, a content icon, the content text, an inner options row and a read-more label. inflate
 * places the layout's contents into the required parent and binds that parent, so the parent
 * becomes getRoot. bind may also be given any view that already holds the six ids. Each field is
 * resolved once at bind time and afterwards read directly from the binding.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.daldario.cloud.ui.ResourceIds;
import com.daldario.cloud.ui.views.ChatTextView;

public final class ExtendedBubbleContentViewBinding implements ViewBinding {
  /**
   * Kept as a plain View because the root is whatever view bind received; on the inflate path it
   * is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout ceExBubbleContainer;

  @NonNull
  public final LinearLayout ceExBubbleContainer2;

  @NonNull
  public final ImageView ceExBubbleContentIcon;

  @NonNull
  public final ChatTextView ceExBubbleContentText;

  @NonNull
  public final LinearLayout ceExBubbleInnerOptions;

  @NonNull
  public final TextView ceExBubbleReadmoreText;

  private ExtendedBubbleContentViewBinding(@NonNull View rootView,
      @NonNull FrameLayout ceExBubbleContainer, @NonNull LinearLayout ceExBubbleContainer2,
      @NonNull ImageView ceExBubbleContentIcon, @NonNull ChatTextView ceExBubbleContentText,
      @NonNull LinearLayout ceExBubbleInnerOptions, @NonNull TextView ceExBubbleReadmoreText) {
    this.rootView = rootView;
    this.ceExBubbleContainer = ceExBubbleContainer;
    this.ceExBubbleContainer2 = ceExBubbleContainer2;
    this.ceExBubbleContentIcon = ceExBubbleContentIcon;
    this.ceExBubbleContentText = ceExBubbleContentText;
    this.ceExBubbleInnerOptions = ceExBubbleInnerOptions;
    this.ceExBubbleReadmoreText = ceExBubbleReadmoreText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedBubbleContentViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Six lookups run in a fixed order. Each null jumps past the constructor to the error path
    // with id still set to that lookup, so if the icon and text are both absent, only
    // ce_ex_bubble_content_icon is named.
    missingId: {
      id = ResourceIds.id.ce_ex_bubble_container;
      FrameLayout ceExBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ceExBubbleContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_ex_bubble_container2;
      LinearLayout ceExBubbleContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (ceExBubbleContainer2 == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_ex_bubble_content_icon;
      ImageView ceExBubbleContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ceExBubbleContentIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_ex_bubble_content_text;
      ChatTextView ceExBubbleContentText = ViewBindings.findChildViewById(rootView, id);
      if (ceExBubbleContentText == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_ex_bubble_inner_options;
      LinearLayout ceExBubbleInnerOptions = ViewBindings.findChildViewById(rootView, id);
      if (ceExBubbleInnerOptions == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_ex_bubble_readmore_text;
      TextView ceExBubbleReadmoreText = ViewBindings.findChildViewById(rootView, id);
      if (ceExBubbleReadmoreText == null) {
        break missingId;
      }

      return new ExtendedBubbleContentViewBinding(rootView, ceExBubbleContainer,
          ceExBubbleContainer2, ceExBubbleContentIcon, ceExBubbleContentText,
          ceExBubbleInnerOptions, ceExBubbleReadmoreText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ExtendedBubbleContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with the message parent, before inflating, because the parent becomes the
    // binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceIds.layout.extended_bubble_content_view, parent);
    return bind(parent);
  }
}
