/*
 * Binds the fragment_item_list layout, whose root is itself the RecyclerView. There are no
 * children to look up, so bind only checks for null and casts. The list field and getRoot
 * therefore return the same object.
 */
package com.daldario.cloud.ui.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.daldario.cloud.ui.ResourceIds;

/**
 * The FragmentItemListBinding of the fragment_item_list.xml
 */
@SuppressWarnings("unused")
public final class FragmentItemListBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private FragmentItemListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.fragment_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemListBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming rootView; unlike the bindings
    // that look up children, this one has no missing-ID path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // list is the root view cast again, not a child found by ID, so a root that is not a
    // RecyclerView fails here with ClassCastException.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentItemListBinding((RecyclerView) rootView, list);
  }
}
