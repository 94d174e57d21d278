/*
 * Binds a linear-layout root and the custom button inside it. inflate builds the layout with
 * parent only supplying layout parameters, adds it to the parent afterwards when asked, and then
 * hands the root to bind. bind finds the button by id and wraps it together with the root,
 * throwing with the button's resource name when it is absent.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.daldario.cloud.ui.ResourceIds;

public final class CustomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton customButton;

  @NonNull
  public final LinearLayout customViews;

  @NonNull
  public static CustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private CustomViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton customButton,
      @NonNull LinearLayout customViews) {
    this.rootView = rootView;
    this.customButton = customButton;
    this.customViews = customViews;
  }

  @NonNull
  public static CustomViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = ResourceIds.id.custom_button;
      AppCompatButton customButton = ViewBindings.findChildViewById(rootView, id);
      if (customButton == null) {
        break missingId;
      }

      // customViews is not looked up by id: it is the root itself, so customViews and getRoot()
      // return the same LinearLayout. A root of any other type fails here with ClassCastException.
      LinearLayout customViews = (LinearLayout) rootView;

      return new CustomViewBinding((LinearLayout) rootView, customButton, customViews);
    }
    // Only reachable via break, so id still names the button lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
