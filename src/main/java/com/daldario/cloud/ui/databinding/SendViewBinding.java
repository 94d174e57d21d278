/*
 * Wraps the send_view layout, whose root is itself a SendView, so getRoot and inputSendView return
 * the same object. Inflation always runs detached, the root is added to the parent only on
 * request, and bind only null-checks and casts.
 */
package com.daldario.cloud.ui.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldario.cloud.ui.ResourceIds;
import com.daldario.cloud.ui.views.SendView;

public final class SendViewBinding implements ViewBinding {
  private final SendView rootView;

  public final SendView inputSendView;

  public static SendViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SendViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false makes the call return the new root instead of parent, which bind
    // needs; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(ResourceIds.layout.send_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public SendView getRoot() {
    return rootView;
  }

  private SendViewBinding(SendView rootView, SendView inputSendView) {
    this.rootView = rootView;
    this.inputSendView = inputSendView;
  }

  public static SendViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SendView fails here with ClassCastException, not with the
    // NullPointerException used for a null root.
    SendView inputSendView = (SendView) rootView;

    return new SendViewBinding((SendView) rootView, inputSendView);
  }
}
