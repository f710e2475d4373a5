/*
 * Wraps settings_custom_subtitle_layout and exposes only its RelativeLayout root. No child view is
 * bound, so bind just null-checks and casts whatever root inflate or a caller passes in.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.ResourceIds;

public final class SettingsCustomSubtitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public static SettingsCustomSubtitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsCustomSubtitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added only if asked, which requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.settings_custom_subtitle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private SettingsCustomSubtitleLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static SettingsCustomSubtitleLayoutBinding bind(@NonNull View rootView) {
    // Null is rejected here with the message rootView, since the cast below would let it through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root other than a RelativeLayout throws ClassCastException.
    return new SettingsCustomSubtitleLayoutBinding((RelativeLayout) rootView);
  }
}
