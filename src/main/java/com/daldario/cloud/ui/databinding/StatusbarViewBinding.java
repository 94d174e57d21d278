/*
 * Finds a status view and a timestamp text view in a layout that is inflated straight into the
 * caller's parent, so that parent becomes the binding's root. bind resolves the two IDs in order
 * and throws at the first one missing.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.daldario.cloud.ui.ResourceIds;
import com.daldario.cloud.ui.views.StatusView;

public final class StatusbarViewBinding implements ViewBinding {
  private final View rootView;

  public final StatusView statusbarStatus;

  public final AppCompatTextView statusbarTimestamp;

  private StatusbarViewBinding(View rootView, StatusView statusbarStatus,
      AppCompatTextView statusbarTimestamp) {
    this.rootView = rootView;
    this.statusbarStatus = statusbarStatus;
    this.statusbarTimestamp = statusbarTimestamp;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static StatusbarViewBinding bind(View rootView) {
    int id;
    // Each lookup overwrites id, so after a break it holds the ID that came back null, and the
    // message below names it.
    missingId: {
      id = ResourceIds.id.statusbar_status;
      StatusView statusbarStatus = (StatusView) ViewBindings.findChildViewById(rootView, id);
      if (statusbarStatus == null) {
        break missingId;
      }

      id = ResourceIds.id.statusbar_timestamp;
      AppCompatTextView statusbarTimestamp = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusbarTimestamp == null) {
        break missingId;
      }

      return new StatusbarViewBinding(rootView, statusbarStatus, statusbarTimestamp);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static StatusbarViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, so bind must search parent rather
    // than a returned root.
    inflater.inflate(ResourceIds.layout.statusbar_view, parent);
    return bind(parent);
  }
}
