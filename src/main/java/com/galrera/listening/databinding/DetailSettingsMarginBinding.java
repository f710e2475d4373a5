/*
 * Binds the detail_settings_margin layout, whose root is a LinearLayout holding one required
 * divider view, and exposes that divider as a field. Both inflate overloads end in bind, which
 * looks the divider up by ID and either builds the binding or throws an exception naming the
 * missing ID.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.R;

public final class DetailSettingsMarginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View viewAboutDivider;

  private DetailSettingsMarginBinding(@NonNull LinearLayout rootView,
      @NonNull View viewAboutDivider) {
    this.rootView = rootView;
    this.viewAboutDivider = viewAboutDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSettingsMarginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailSettingsMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout's own root rather than the
    // parent. Attaching is then done by hand, so a non-null parent is required whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.detail_settings_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailSettingsMarginBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.view_about_divider;
      View viewAboutDivider = rootView.findViewById(id);
      if (viewAboutDivider == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, because any other view type fails this
      // cast.
      return new DetailSettingsMarginBinding((LinearLayout) rootView, viewAboutDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
