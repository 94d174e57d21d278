/*
 * Binds a file attachment card: a content container, extension, name and size labels, an icon and
 * a progress bar, under a frame-layout root. inflate builds the layout detached, adds it to the
 * parent only when asked, and hands it to bind. bind resolves each child by id in a fixed order
 * and throws, naming the first one that is missing. The attachmentRoot field is not looked up; it
 * is the root itself.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daldario.cloud.ui.ResourceIds;

public final class FileAttachmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout attachmentRoot;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView fileExtension;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public static FileAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding afterwards means the root is attached at most
    // once. attachToParent true requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.file_attachment, parent, false);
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

  private FileAttachmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout attachmentRoot, @NonNull LinearLayout contentView,
      @NonNull TextView fileExtension, @NonNull TextView fileName, @NonNull TextView fileSize,
      @NonNull ImageView icon, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.attachmentRoot = attachmentRoot;
    this.contentView = contentView;
    this.fileExtension = fileExtension;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.icon = icon;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FileAttachmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Taken from the root without a lookup, so it can never be missing and is the same object
      // getRoot returns. A root that is not a FrameLayout fails here with ClassCastException
      // before any child is searched.
      FrameLayout attachmentRoot = (FrameLayout) rootView;

      // From here, each lookup that returns null breaks out with id naming it. For example, a
      // layout lacking file_size but holding everything before it reports file_size.
      id = ResourceIds.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = ResourceIds.id.file_extension;
      TextView fileExtension = ViewBindings.findChildViewById(rootView, id);
      if (fileExtension == null) {
        break missingId;
      }

      id = ResourceIds.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = ResourceIds.id.file_size;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = ResourceIds.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; the earlier cast already guarantees
      // this one succeeds.
      return new FileAttachmentBinding((FrameLayout) rootView, attachmentRoot, contentView,
          fileExtension, fileName, fileSize, icon, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
