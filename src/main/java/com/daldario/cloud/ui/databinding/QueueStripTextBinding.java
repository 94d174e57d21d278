/*
 * Wraps the queue_strip_text layout, whose only view is an AppCompatTextView root, so getRoot
 * returns that text view typed as AppCompatTextView. No children are looked up; bind checks for
 * null and casts.
 */
package com.daldario.cloud.ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.daldario.cloud.ui.ResourceIds;

/**
 * The QueueStripTextBinding of the queue_strip_text.xml
 */
@SuppressWarnings("unused")
public final class QueueStripTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private QueueStripTextBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static QueueStripTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueueStripTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument overload reaches here with a null parent and false, producing an
    // unattached text view.
    View root = inflater.inflate(ResourceIds.layout.queue_strip_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueueStripTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails here with ClassCastException; there is no missing-ID path,
    // because nothing is searched.
    return new QueueStripTextBinding((AppCompatTextView) rootView);
  }
}
