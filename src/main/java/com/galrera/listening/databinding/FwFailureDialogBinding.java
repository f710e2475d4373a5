/*
 * Binds the fw_failure_dialog layout, a LinearLayout root holding a message text and a title text.
 * inflate builds the tree and calls bind, which finds the two children by id and throws if either
 * is missing.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class FwFailureDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public static FwFailureDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwFailureDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, and a non-null parent only supplies layout
    // params; attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(ResourceIds.layout.fw_failure_dialog, parent, false);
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

  private FwFailureDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView textMessage,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @NonNull
  public static FwFailureDialogBinding bind(@NonNull View rootView) {
    int id;
    // The message is checked before the title, so if both are missing the error names textMessage.
    missingId: {
      id = ResourceIds.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = ResourceIds.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new FwFailureDialogBinding((LinearLayout) rootView, textMessage, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
