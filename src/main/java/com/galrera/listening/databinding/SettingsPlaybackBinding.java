/*
 * Binds the settings_playback layout under a RelativeLayout root. Its app bar child is exposed as
 * a nested AppBarMainBinding, and the crossfade switch and two text views are exposed directly.
 * inflate produces the root and calls bind. bind resolves the app bar first and wraps it, then
 * checks the remaining three children in order. It throws naming the first one absent.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class SettingsPlaybackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final SwitchCompat switchCrossfade;

  @NonNull
  public final TextView textCrossfadeTime;

  @NonNull
  public final TextView textCrossfadeTimeMs;

  private SettingsPlaybackBinding(@NonNull RelativeLayout rootView, @NonNull AppBarMainBinding appBar,
      @NonNull SwitchCompat switchCrossfade, @NonNull TextView textCrossfadeTime,
      @NonNull TextView textCrossfadeTimeMs) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.switchCrossfade = switchCrossfade;
    this.textCrossfadeTime = textCrossfadeTime;
    this.textCrossfadeTimeMs = textCrossfadeTimeMs;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation returns a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the root that bind casts. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.settings_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPlaybackBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id so it can be reported.
    int id;
    missingId: {
      id = ResourceIds.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The wrapping happens before the crossfade views are looked up. Anything
      // AppBarMainBinding.bind throws therefore propagates as it is, bypassing the missingId path
      // and the later checks.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.switchCrossfade;
      // findChildViewById is generic, so the SwitchCompat type is checked by a cast at this
      // assignment. A view of another type with this id throws ClassCastException here.
      SwitchCompat switchCrossfade = ViewBindings.findChildViewById(rootView, id);
      if (switchCrossfade == null) {
        break missingId;
      }

      id = ResourceIds.id.textCrossfadeTime;
      TextView textCrossfadeTime = ViewBindings.findChildViewById(rootView, id);
      if (textCrossfadeTime == null) {
        break missingId;
      }

      id = ResourceIds.id.textCrossfadeTimeMs;
      TextView textCrossfadeTimeMs = ViewBindings.findChildViewById(rootView, id);
      if (textCrossfadeTimeMs == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast to RelativeLayout happens last.
      return new SettingsPlaybackBinding((RelativeLayout) rootView, binding_appBar, switchCrossfade,
          textCrossfadeTime, textCrossfadeTimeMs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
