/*
 * Wraps the marquee_text layout, whose whole content is a single TextView root, so the binding has
 * no child fields and getRoot returns that TextView. inflate creates it and optionally adds it to
 * a parent before calling bind.
 */
package com.daldario.cloud.ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldario.cloud.ui.ResourceIds;

/**
 * The MarqueeTextBinding of the marquee_text.xml
 */
@SuppressWarnings("unused")
public final class MarqueeTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private MarqueeTextBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarqueeTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarqueeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.marquee_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarqueeTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast is the only type check here: a root that is not a TextView throws
    // ClassCastException after the explicit null check above.
    return new MarqueeTextBinding((TextView) rootView);
  }
}
