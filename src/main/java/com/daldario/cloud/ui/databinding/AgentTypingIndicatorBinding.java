/*
 * Wraps an inflated agent_typing_indicator layout, giving typed access to its LinearLayout root
 * and three dot views. inflate creates the view tree unattached, adds it to parent only when
 * asked, and hands the tree to bind. bind looks up each dot by id and builds the holder, or throws
 * a NullPointerException that names the first id it could not find.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.ResourceIds;

public final class AgentTypingIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout agentTypingIndicatorView;

  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  private AgentTypingIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout agentTypingIndicatorView, @NonNull View dot1, @NonNull View dot2,
      @NonNull View dot3) {
    this.rootView = rootView;
    this.agentTypingIndicatorView = agentTypingIndicatorView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentTypingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentTypingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here, so it returns the layout's own root; a non-null parent
    // still supplies that root's layout params.
    View root = inflater.inflate(ResourceIds.layout.agent_typing_indicator, parent, false);
    if (attachToParent) {
      // A parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentTypingIndicatorBinding bind(@NonNull View rootView) {
    // The root itself is the indicator container, so this field and rootView point at one
    // LinearLayout; a root of another type throws ClassCastException.
    LinearLayout agentTypingIndicatorView = (LinearLayout) rootView;

    int id;
    // Each step stores its id before searching, so a break leaves the id of the first missing view
    // for the message; e.g. if dot2 is absent, dot3 is never searched and the message names dot2.
    missingId: {
      id = ResourceIds.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = ResourceIds.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = ResourceIds.id.dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      return new AgentTypingIndicatorBinding((LinearLayout) rootView, agentTypingIndicatorView,
          dot1, dot2, dot3);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
