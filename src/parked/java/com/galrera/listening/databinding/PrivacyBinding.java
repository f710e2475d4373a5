/*
 * Binds the privacy layout: a ScrollView root with an included toolbar and three texts for a
 * header, a link and the body. inflate creates the view detached, adds it to the parent when
 * asked, and calls bind. bind resolves the toolbar include first and wraps it in a
 * CustomToolbarBinding before checking the texts. Any missing view stops bind with a
 * NullPointerException naming its id.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.R;

public final class PrivacyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Nested binding for the included toolbar; the toolbar's own views are reached through this
   * object.
   */
  @NonNull
  public final CustomToolbarBinding appBar;

  @NonNull
  public final TextView textPrivacyHeaderText;

  @NonNull
  public final TextView textPrivacyLink;

  @NonNull
  public final TextView textPrivacyText;

  private PrivacyBinding(@NonNull ScrollView rootView, @NonNull CustomToolbarBinding appBar,
      @NonNull TextView textPrivacyHeaderText, @NonNull TextView textPrivacyLink,
      @NonNull TextView textPrivacyText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.textPrivacyHeaderText = textPrivacyHeaderText;
    this.textPrivacyLink = textPrivacyLink;
    this.textPrivacyText = textPrivacyText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params, and addView does the
    // attach when requested.
    View root = inflater.inflate(R.layout.privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appBar;
      // Looked up as a plain View, because the include is bound separately just below.
      View appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }
      // The include is bound before the text lookups, so its binding is built even if a later text
      // turns out to be missing.
      CustomToolbarBinding binding_appBar = CustomToolbarBinding.bind(appBar);

      id = R.id.textPrivacyHeaderText;
      TextView textPrivacyHeaderText = rootView.findViewById(id);
      if (textPrivacyHeaderText == null) {
        break missingId;
      }

      id = R.id.textPrivacyLink;
      TextView textPrivacyLink = rootView.findViewById(id);
      if (textPrivacyLink == null) {
        break missingId;
      }

      id = R.id.textPrivacyText;
      TextView textPrivacyText = rootView.findViewById(id);
      if (textPrivacyText == null) {
        break missingId;
      }

      // The cast fails if the given root is not a ScrollView.
      return new PrivacyBinding((ScrollView) rootView, binding_appBar, textPrivacyHeaderText,
          textPrivacyLink, textPrivacyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
