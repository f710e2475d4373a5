/*
 * Binds a dialog button bar with a RelativeLayout root, holding a negative button, a positive
 * button and a plain View named centerShim. Inflation passes the root to bind. bind finds the
 * three children by ID and throws a NullPointerException naming the first one missing.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DialogButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonNegative;

  @NonNull
  public final Button buttonPositive;

  @NonNull
  public final View centerShim;

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so parent only supplies layout parameters. It is
    // added by hand if requested, and bind sees the same root either way.
    View root = inflater.inflate(ResourceIds.layout.dialog_buttons, parent, false);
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

  private DialogButtonsBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonNegative,
      @NonNull Button buttonPositive, @NonNull View centerShim) {
    this.rootView = rootView;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.centerShim = centerShim;
  }

  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out with that view's ID still in id, so only the first missing view
    // is reported even if several are absent.
    missingId: {
      id = ResourceIds.id.buttonNegative;
      Button buttonNegative = ViewBindings.findChildViewById(rootView, id);
      if (buttonNegative == null) {
        break missingId;
      }

      id = ResourceIds.id.buttonPositive;
      Button buttonPositive = ViewBindings.findChildViewById(rootView, id);
      if (buttonPositive == null) {
        break missingId;
      }

      // centerShim is typed as a plain View, so any view class with this ID is accepted, unlike
      // the two Button lookups above.
      id = ResourceIds.id.centerShim;
      View centerShim = ViewBindings.findChildViewById(rootView, id);
      if (centerShim == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups, so a root of another type throws a
      // ClassCastException instead of the missing-view error.
      return new DialogButtonsBinding((RelativeLayout) rootView, buttonNegative, buttonPositive,
          centerShim);
    }
    // getResourceName turns the failed numeric ID into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
