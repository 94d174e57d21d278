/*
 * Declares the intro screen's binding type: fields for an image, a progress spinner and the parent
 * layout, a protected IntroViewModel, and static inflate and bind factories that all use one
 * layout id. Overloads without a component fetch the default component, discard it, and forward
 * null.
 */
package io.frameview.hangtag.httry1.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.frameview.hangtag.httry1.IntroViewModel;

/**
 * Abstract so a subclass implements setIntroViewModel and decides when views are rebound.
 */
public abstract class IntroActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView introImage;

  @NonNull
  public final ProgressBar introSpinner;

  @NonNull
  public final LinearLayout parentLayout;

  /**
   * Written by the subclass setter and returned by getIntroViewModel; null until set.
   */
  protected IntroViewModel mIntroViewModel;

  /**
   * Each view argument is stored unchanged; _localFieldCount is passed through for the base class
   * to track observed fields.
   */
  protected IntroActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView introImage, ProgressBar introSpinner, LinearLayout parentLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.introImage = introImage;
    this.introSpinner = introSpinner;
    this.parentLayout = parentLayout;
  }

  public abstract void setIntroViewModel(@Nullable IntroViewModel introViewModel);

  @Nullable
  public IntroViewModel getIntroViewModel() {
    return mIntroViewModel;
  }

  @NonNull
  public static IntroActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched but not passed on; null is used instead.
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static IntroActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate and bind paths in this class use this layout id, so each returns a binding for
    // the same layout.
    return ViewDataBinding.<IntroActivityBinding>inflateInternal(inflater, 2131492902, root, attachToRoot, component);
  }

  @NonNull
  public static IntroActivityBinding inflate(@NonNull LayoutInflater inflater) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return inflate(inflater, null);
  }

  @NonNull
  @Deprecated
  public static IntroActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false: the view is returned detached.
    return ViewDataBinding.<IntroActivityBinding>inflateInternal(inflater, 2131492902, null, false, component);
  }

  public static IntroActivityBinding bind(@NonNull View view) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @Deprecated
  public static IntroActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to an already inflated view; the cast narrows the base-class result to this type.
    return (IntroActivityBinding)bind(component, view, 2131492902);
  }
}
