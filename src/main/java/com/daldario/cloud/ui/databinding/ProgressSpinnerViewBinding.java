/*
 * Binds the progress_spinner_view layout: a FrameLayout root with one ProgressBar child exposed as
 * progressSpinner. It follows the same inflate-then-bind sequence. bind either returns a binding
 * holding both views or throws a NullPointerException naming progress_spinner.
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
import android.widget.ProgressBar;

import com.daldario.cloud.ui.ResourceIds;

/**
 * The ProgressSpinnerViewBinding of the progress_spinner_view.xml
 */
@SuppressWarnings("unused")
public final class ProgressSpinnerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Required: bind throws if no view under the root carries the progress_spinner ID.
   */
  @NonNull
  public final ProgressBar progressSpinner;

  private ProgressSpinnerViewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressSpinner) {
    this.rootView = rootView;
    this.progressSpinner = progressSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressSpinnerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressSpinnerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returned detached unless attachToParent is true, in which case parent must be non-null for
    // addView.
    View root = inflater.inflate(ResourceIds.layout.progress_spinner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressSpinnerViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID for the error message.
    int id;
    missingId: {
      id = ResourceIds.id.progress_spinner;
      ProgressBar progressSpinner = ViewBindings.findChildViewById(rootView, id);
      if (progressSpinner == null) {
        break missingId;
      }

      return new ProgressSpinnerViewBinding((FrameLayout) rootView, progressSpinner);
    }
    // Reached only through the break, when the spinner is absent; getResourceName resolves the int
    // ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
