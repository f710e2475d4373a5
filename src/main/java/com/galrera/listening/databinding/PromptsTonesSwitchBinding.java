/*
 * Binds the prompts-and-tones switch layout: a LinearLayout root with a switch and a title text
 * view. inflate builds the tree and hands it to bind. bind looks up both children by platform id,
 * checkbox first and then title, and throws a NullPointerException naming the first id it cannot
 * find.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class PromptsTonesSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat checkbox;

  @NonNull
  public final TextView title;

  @NonNull
  public static PromptsTonesSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptsTonesSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the layout root. A true attachToParent requires a non-null
    // parent for the addView below.
    View root = inflater.inflate(ResourceIds.layout.prompts_tones_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private PromptsTonesSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat checkbox, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.title = title;
  }

  @NonNull
  public static PromptsTonesSwitchBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      // The id is android.R.id.checkbox, but the view must be a SwitchCompat. A plain checkbox
      // under this id throws ClassCastException at this assignment rather than being reported
      // missing.
      id = android.R.id.checkbox;
      SwitchCompat checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Built only when both lookups succeed. The cast requires the root to be a LinearLayout.
      return new PromptsTonesSwitchBinding((LinearLayout) rootView, checkbox, title);
    }
    // If both children are missing, the message names checkbox, because the break leaves id at the
    // first failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
