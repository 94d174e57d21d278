/*
 * Binds the preview_attachment layout, a FrameLayout root, exposing the root a second time as
 * attachmentRoot along with four children: a content FrameLayout, two ImageViews and a
 * ProgressBar. inflate creates the root detached, attaches it only on request and calls bind. bind
 * finds the children by ID in order and throws a NullPointerException naming the first one
 * missing.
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
import android.widget.ProgressBar;

import com.daldario.cloud.ui.ResourceIds;

/**
 * The PreviewAttachmentBinding of the preview_attachment.xml
 */
@SuppressWarnings("unused")
public final class PreviewAttachmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, not a separate child: bind assigns the cast root to it,
   * so changes made through either field affect one view.
   */
  @NonNull
  public final FrameLayout attachmentRoot;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView previewImageView;

  @NonNull
  public final ProgressBar progressBar;

  private PreviewAttachmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout attachmentRoot, @NonNull FrameLayout contentView,
      @NonNull ImageView icon, @NonNull ImageView previewImageView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.attachmentRoot = attachmentRoot;
    this.contentView = contentView;
    this.icon = icon;
    this.previewImageView = previewImageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviewAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.preview_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviewAttachmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      // attachmentRoot needs no lookup because it is the root. The cast runs first, so a root that
      // is not a FrameLayout fails with ClassCastException before any child is searched.
      FrameLayout attachmentRoot = (FrameLayout) rootView;

      // From here, every lookup sets id before searching, so a break always reports the child just
      // sought. For example, a present contentView and an absent icon reports icon.
      id = ResourceIds.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ResourceIds.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.id.previewImageView;
      ImageView previewImageView = ViewBindings.findChildViewById(rootView, id);
      if (previewImageView == null) {
        break missingId;
      }

      id = ResourceIds.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView already passed the same cast above, so this second cast cannot fail.
      return new PreviewAttachmentBinding((FrameLayout) rootView, attachmentRoot, contentView,
          icon, previewImageView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
