/*
 * Wraps the equalizer main layout, whose root view is an EqPresetViewImpl that serves both as the
 * binding root and as the eqPresetViewImpl field.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.R;
import com.galrera.listening.equalizer.base.presets.view.EqPresetViewImpl;

/**
 * A view binding class for the layout {@code equalizer_main.xml}.
 */
public final class EqualizerMainBinding implements ViewBinding {
  @NonNull
  private final EqPresetViewImpl rootView;

  @NonNull
  public final EqPresetViewImpl eqPresetViewImpl;

  private EqualizerMainBinding(@NonNull EqPresetViewImpl rootView,
      @NonNull EqPresetViewImpl eqPresetViewImpl) {
    this.rootView = rootView;
    this.eqPresetViewImpl = eqPresetViewImpl;
  }

  @Override
  @NonNull
  public EqPresetViewImpl getRoot() {
    return rootView;
  }

  @NonNull
  public static EqualizerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EqualizerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.equalizer_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EqualizerMainBinding bind(@NonNull View rootView) {
    // The check is explicit because no lookup would otherwise touch rootView, and casting null
    // succeeds, which would leave both fields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not an EqPresetViewImpl.
    EqPresetViewImpl eqPresetViewImpl = (EqPresetViewImpl) rootView;

    return new EqualizerMainBinding((EqPresetViewImpl) rootView, eqPresetViewImpl);
  }
}
