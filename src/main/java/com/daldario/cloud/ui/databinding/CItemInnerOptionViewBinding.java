/*
 * Binds the c_item_inner_option_view layout, whose root is a single AppCompatTextView. inflate
 * creates it unattached, adds it to parent when asked, and hands it to bind. bind checks for null,
 * casts the root and stores it twice, as rootView and cItemInnerOptionsText, so both fields refer
 * to one view.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.daldario.cloud.ui.ResourceIds;

public final class CItemInnerOptionViewBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView cItemInnerOptionsText;

  private CItemInnerOptionViewBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView cItemInnerOptionsText) {
    this.rootView = rootView;
    this.cItemInnerOptionsText = cItemInnerOptionsText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CItemInnerOptionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CItemInnerOptionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.c_item_inner_option_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CItemInnerOptionViewBinding bind(@NonNull View rootView) {
    // With no child id to name, a null root is reported by the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    AppCompatTextView cItemInnerOptionsText = (AppCompatTextView) rootView;
    return new CItemInnerOptionViewBinding(cItemInnerOptionsText, cItemInnerOptionsText);
  }
}
