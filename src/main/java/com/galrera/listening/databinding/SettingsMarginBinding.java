/*
 * Binds the settings_margin layout, a LinearLayout root with one required child,
 * view_about_divider. inflate produces the root and bind resolves the child, or throws if it is
 * missing.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class SettingsMarginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewAboutDivider;

  private SettingsMarginBinding(@NonNull LinearLayout rootView, @NonNull View viewAboutDivider) {
    this.rootView = rootView;
    this.viewAboutDivider = viewAboutDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsMarginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned on its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the root instead of the parent. The parent is
    // needed only for layout params, and must be non-null if attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.settings_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsMarginBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block; the check throws directly. The lookup assigns
    // to a plain View, so any view type carrying this id is accepted.
    int id = ResourceIds.id.view_about_divider;
    View viewAboutDivider = ViewBindings.findChildViewById(rootView, id);
    if (viewAboutDivider == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(id)));
    }
    // The LinearLayout cast is the last step, so a root of another type throws ClassCastException.
    return new SettingsMarginBinding((LinearLayout) rootView, viewAboutDivider);
  }
}
