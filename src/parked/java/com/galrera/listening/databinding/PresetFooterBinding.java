/*
 * Wraps the preset_footer layout, a RelativeLayout root holding one add-new-preset button, in a
 * typed holder. inflate creates the view detached, attaches it to the parent when asked, and
 * passes it to bind. bind finds the button by id and throws if it is absent.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.galrera.listening.R;

public final class PresetFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonAddNewPreset;

  private PresetFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton buttonAddNewPreset) {
    this.rootView = rootView;
    this.buttonAddNewPreset = buttonAddNewPreset;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PresetFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PresetFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching is done by addView, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.preset_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PresetFooterBinding bind(@NonNull View rootView) {
    int id;
    // Only one view is required: if buttonAddNewPreset is missing, the code breaks out and reaches
    // the throw with its id.
    missingId: {
      id = R.id.buttonAddNewPreset;
      MaterialButton buttonAddNewPreset = rootView.findViewById(id);
      if (buttonAddNewPreset == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or the cast fails.
      return new PresetFooterBinding((RelativeLayout) rootView, buttonAddNewPreset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
