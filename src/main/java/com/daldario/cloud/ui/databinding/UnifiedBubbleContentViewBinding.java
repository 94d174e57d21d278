/*
 * Collects nine required views from the unified_bubble_content_view layout: four constraint
 * barriers, the bubble background container, an icon, and three ViewStubs for text, details and
 * extra content. The layout is inflated straight into a caller-supplied parent and bind then
 * searches under that parent, so the parent is the root. bind checks the IDs one by one in a fixed
 * order and stops at the first absent one, so a layout missing several views reports only the
 * earliest of them.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Barrier;

import com.daldario.cloud.ui.ResourceIds;

public final class UnifiedBubbleContentViewBinding implements ViewBinding {
  /**
   * A plain View because the root is whatever the caller passes to bind, not a type fixed by the
   * layout.
   */
  private final View rootView;

  public final Barrier barrierBubbleBottom;

  public final Barrier barrierIconBottom;

  public final Barrier barrierIconEnd;

  public final Barrier barrierIconStart;

  public final LinearLayout ceBubbleBack;

  /**
   * The stub fields hold the ViewStub objects found at bind time; inflating a stub swaps it out of
   * the hierarchy, and these final references do not follow the view that replaces it.
   */
  public final ViewStub ceBubbleDetailsStub;

  public final ViewStub ceBubbleExtraStub;

  public final ImageView ceBubbleIcon;

  public final ViewStub ceBubbleTextStub;

  private UnifiedBubbleContentViewBinding(View rootView,
      Barrier barrierBubbleBottom, Barrier barrierIconBottom,
      Barrier barrierIconEnd, Barrier barrierIconStart,
      LinearLayout ceBubbleBack, ViewStub ceBubbleDetailsStub,
      ViewStub ceBubbleExtraStub, ImageView ceBubbleIcon,
      ViewStub ceBubbleTextStub) {
    this.rootView = rootView;
    this.barrierBubbleBottom = barrierBubbleBottom;
    this.barrierIconBottom = barrierIconBottom;
    this.barrierIconEnd = barrierIconEnd;
    this.barrierIconStart = barrierIconStart;
    this.ceBubbleBack = ceBubbleBack;
    this.ceBubbleDetailsStub = ceBubbleDetailsStub;
    this.ceBubbleExtraStub = ceBubbleExtraStub;
    this.ceBubbleIcon = ceBubbleIcon;
    this.ceBubbleTextStub = ceBubbleTextStub;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static UnifiedBubbleContentViewBinding bind(View rootView) {
    int id;
    // Labelled block that serves as the one exit for every failed lookup: a break skips the
    // success return, leaving id at the ID that came back null. For example, if the first three
    // barriers resolve but barrier_icon_start does not, id holds barrier_icon_start and the
    // message names it.
    missingId: {
      id = ResourceIds.id.barrier_bubble_bottom;
      Barrier barrierBubbleBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBubbleBottom == null) {
        break missingId;
      }

      id = ResourceIds.id.barrier_icon_bottom;
      Barrier barrierIconBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierIconBottom == null) {
        break missingId;
      }

      id = ResourceIds.id.barrier_icon_end;
      Barrier barrierIconEnd = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierIconEnd == null) {
        break missingId;
      }

      id = ResourceIds.id.barrier_icon_start;
      Barrier barrierIconStart = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierIconStart == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_back;
      LinearLayout ceBubbleBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleBack == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_details_stub;
      ViewStub ceBubbleDetailsStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleDetailsStub == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_extra_stub;
      ViewStub ceBubbleExtraStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleExtraStub == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_icon;
      ImageView ceBubbleIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleIcon == null) {
        break missingId;
      }

      id = ResourceIds.id.ce_bubble_text_stub;
      ViewStub ceBubbleTextStub = (ViewStub) ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleTextStub == null) {
        break missingId;
      }

      // All nine views are non-null by this point; the constructor stores them without further
      // checks.
      return new UnifiedBubbleContentViewBinding(rootView, barrierBubbleBottom, barrierIconBottom,
          barrierIconEnd, barrierIconStart, ceBubbleBack, ceBubbleDetailsStub, ceBubbleExtraStub,
          ceBubbleIcon, ceBubbleTextStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static UnifiedBubbleContentViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Rejected before inflating, since the views would have no container for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(ResourceIds.layout.unified_bubble_content_view, parent);
    return bind(parent);
  }
}
