/*
 * Wraps the unified_bubble_bottom_statusbar layout, whose root is a BottomStatusbarView that is
 * also the single exposed view, so getRoot and ceBubbleBottomStatusbar are one object. Inflation
 * runs unattached and adds the root to the parent only on request. bind needs no child lookups.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldario.cloud.ui.ResourceIds;
import com.daldario.cloud.ui.views.BottomStatusbarView;

public final class UnifiedBubbleBottomStatusbarBinding implements ViewBinding {
  private final BottomStatusbarView rootView;

  public final BottomStatusbarView ceBubbleBottomStatusbar;

  /**
   * Without a parent, the inflated root has no layout params until a container adds it.
   */
  public static UnifiedBubbleBottomStatusbarBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UnifiedBubbleBottomStatusbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.unified_bubble_bottom_statusbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public BottomStatusbarView getRoot() {
    return rootView;
  }

  private UnifiedBubbleBottomStatusbarBinding(BottomStatusbarView rootView,
      BottomStatusbarView ceBubbleBottomStatusbar) {
    this.rootView = rootView;
    this.ceBubbleBottomStatusbar = ceBubbleBottomStatusbar;
  }

  public static UnifiedBubbleBottomStatusbarBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields come from the same cast, so a root of another type fails with
    // ClassCastException.
    BottomStatusbarView ceBubbleBottomStatusbar = (BottomStatusbarView) rootView;

    return new UnifiedBubbleBottomStatusbarBinding((BottomStatusbarView) rootView, ceBubbleBottomStatusbar);
  }
}
