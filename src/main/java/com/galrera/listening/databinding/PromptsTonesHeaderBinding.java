/*
 * Binds the prompts-and-tones header layout: a RelativeLayout root holding one title text view.
 * inflate builds the tree and passes it to bind. bind finds the title and throws a
 * NullPointerException naming the id when it is absent.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class PromptsTonesHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public static PromptsTonesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptsTonesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root rather than the parent. Attaching is done by addView
    // and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.prompts_tones_header, parent, false);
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

  private PromptsTonesHeaderBinding(@NonNull RelativeLayout rootView, @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public static PromptsTonesHeaderBinding bind(@NonNull View rootView) {
    // The title uses the platform id android.R.id.title, not one from ResourceIds, so the error
    // message names it under the android package.
    int id = android.R.id.title;
    TextView title = ViewBindings.findChildViewById(rootView, id);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Reached only after the title is found. The cast then requires the root to be a
    // RelativeLayout.
    return new PromptsTonesHeaderBinding((RelativeLayout) rootView, title);
  }
}
