/*
 * Binds the progress dialog layout: a ConstraintLayout root holding one progress bar. inflate
 * builds the tree from the layout resource and passes it to bind. bind finds the progress bar by
 * id and throws a NullPointerException naming the id when it is absent.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class ProgressDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressDialog;

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root, not the parent, lets bind look up the child inside it. A true
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ProgressDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressDialog) {
    this.rootView = rootView;
    this.progressDialog = progressDialog;
  }

  @NonNull
  public static ProgressDialogBinding bind(@NonNull View rootView) {
    // With only one required child there is no labeled block: the failure is thrown inline as soon
    // as the lookup returns null.
    int id = ResourceIds.id.progress_dialog;
    ProgressBar progressDialog = ViewBindings.findChildViewById(rootView, id);
    if (progressDialog == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after the lookup succeeds and throws ClassCastException if the root is not a
    // ConstraintLayout.
    return new ProgressDialogBinding((ConstraintLayout) rootView, progressDialog);
  }
}
