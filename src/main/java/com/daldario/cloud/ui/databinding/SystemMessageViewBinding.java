/*
 * Binds one ContentTextView with the system_message ID found under a given root. inflate places
 * the layout directly into a required parent, which then serves as the root. A missing view is
 * reported as a NullPointerException naming its resource.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldario.cloud.ui.ResourceIds;
import com.daldario.cloud.ui.views.ContentTextView;

public final class SystemMessageViewBinding implements ViewBinding {
  private final View rootView;

  public final ContentTextView systemMessage;

  private SystemMessageViewBinding(View rootView,
      ContentTextView systemMessage) {
    this.rootView = rootView;
    this.systemMessage = systemMessage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static SystemMessageViewBinding bind(View rootView) {
    int id = ResourceIds.id.system_message;
    // If this returns null, nothing is built and the resource name of the ID goes into the
    // exception message.
    ContentTextView systemMessage = (ContentTextView) ViewBindings.findChildViewById(rootView, id);
    if (systemMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SystemMessageViewBinding(rootView, systemMessage);
  }

  public static SystemMessageViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Rejected up front because the inflated views are attached to parent and bind searches
    // nowhere else.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceIds.layout.system_message_view, parent);
    return bind(parent);
  }
}
