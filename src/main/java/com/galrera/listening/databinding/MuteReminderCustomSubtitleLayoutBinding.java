/*
 * Wraps the mute reminder subtitle layout, whose root must be a RelativeLayout and which has no
 * required child views, so bind only checks for null and casts.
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

public final class MuteReminderCustomSubtitleLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private MuteReminderCustomSubtitleLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MuteReminderCustomSubtitleLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MuteReminderCustomSubtitleLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off and adds the view afterwards when asked; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(ResourceIds.layout.mute_reminder_custom_subtitle_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MuteReminderCustomSubtitleLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new MuteReminderCustomSubtitleLayoutBinding((RelativeLayout) rootView);
  }
}
