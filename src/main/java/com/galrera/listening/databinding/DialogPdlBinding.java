/*
 * Binds a dialog layout whose LinearLayout root also serves as the dialogPdl field, along with its
 * title and message text views. The inflate overloads pass the inflated root to bind. bind takes
 * the root as dialogPdl without a lookup, then finds the two texts by ID and throws a
 * NullPointerException naming the first missing ID.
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

public final class DialogPdlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dialogPdl;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public static DialogPdlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPdlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards means bind always receives the standalone root,
    // whatever attachToParent says.
    View root = inflater.inflate(ResourceIds.layout.dialog_pdl, parent, false);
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

  private DialogPdlBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout dialogPdl,
      @NonNull TextView textMessage, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.dialogPdl = dialogPdl;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @NonNull
  public static DialogPdlBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the error.
    int id;
    missingId: {
      // dialogPdl is the root itself, so no ID lookup is done for it. This cast runs before any
      // lookup, so a non-LinearLayout root throws a ClassCastException before the text views are
      // checked.
      LinearLayout dialogPdl = (LinearLayout) rootView;

      // textMessage is searched before textTitle. If both are missing, the error names
      // textMessage.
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

      // rootView and dialogPdl are the same object; the second cast repeats the first and cannot
      // fail once the first has passed.
      return new DialogPdlBinding((LinearLayout) rootView, dialogPdl, textMessage, textTitle);
    }
    // id is always set by the time control gets here, because the block can only be left early
    // through a failed lookup after an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
