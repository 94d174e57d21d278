/*
 * Binds the bot_complete_view layout, whose root is itself an AutocompleteView and which has no
 * children to look up. inflate creates it unattached, adds it to parent when asked, and passes it
 * to bind. bind casts the root once and stores it as both rootView and completionInput.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daldario.cloud.ui.ResourceIds;
import com.daldario.cloud.ui.views.autocomplete.AutocompleteView;

public final class BotCompleteViewBinding implements ViewBinding {
  @NonNull
  private final AutocompleteView rootView;

  @NonNull
  public final AutocompleteView completionInput;

  private BotCompleteViewBinding(@NonNull AutocompleteView rootView,
      @NonNull AutocompleteView completionInput) {
    this.rootView = rootView;
    this.completionInput = completionInput;
  }

  @Override
  @NonNull
  public AutocompleteView getRoot() {
    return rootView;
  }

  @NonNull
  public static BotCompleteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotCompleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.bot_complete_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotCompleteViewBinding bind(@NonNull View rootView) {
    // With no child id to report, a null root is rejected by the parameter's name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AutocompleteView fails here with ClassCastException, and both fields
    // share this one view.
    AutocompleteView completionInput = (AutocompleteView) rootView;
    return new BotCompleteViewBinding(completionInput, completionInput);
  }
}
