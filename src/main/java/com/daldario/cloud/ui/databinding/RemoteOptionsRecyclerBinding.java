/*
 * Binds the remote_options_recycler layout, whose root is itself a RecyclerView. The
 * viewholderRemoteBubbleOptionsRecycler field holds that same root, so the field and getRoot
 * return one object. bind checks for null and casts, with no child lookups.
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
 * The RemoteOptionsRecyclerBinding of the remote_options_recycler.xml
 */
@SuppressWarnings("unused")
public final class RemoteOptionsRecyclerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Not a child view: bind fills this with the cast root, so setting an adapter or layout manager
   * here applies to the root.
   */
  @NonNull
  public final RecyclerView viewholderRemoteBubbleOptionsRecycler;

  private RemoteOptionsRecyclerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView viewholderRemoteBubbleOptionsRecycler) {
    this.rootView = rootView;
    this.viewholderRemoteBubbleOptionsRecycler = viewholderRemoteBubbleOptionsRecycler;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteOptionsRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteOptionsRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; it is added to parent only when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.remote_options_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteOptionsRecyclerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class throws ClassCastException here; after the null check, this is the
    // only way bind can fail.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new RemoteOptionsRecyclerBinding((RecyclerView) rootView, recyclerView);
  }
}
