/*
 * Wraps the add-to-playlist dialog layout, which has a RelativeLayout root. It holds the included
 * app bar's binding and the MusicBaseView the dialog shows. Inflation goes through bind, which
 * finds both children by ID. bind fails with a NullPointerException that names the first child it
 * cannot find.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.musiclibrary.view.MusicBaseView;

public final class DialogAddToPlaylistBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final MusicBaseView playlistDialogView;

  @NonNull
  public static DialogAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddToPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view afterwards means bind always gets
    // the standalone root. parent must not be null when attachToParent is true.
    View root = inflater.inflate(ResourceIds.layout.dialog_add_to_playlist, parent, false);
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

  private DialogAddToPlaylistBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarMainBinding appBar, @NonNull MusicBaseView playlistDialogView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.playlistDialogView = playlistDialogView;
  }

  @NonNull
  public static DialogAddToPlaylistBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the error.
    int id;
    // Each missing lookup breaks out of this block. The ID of that view is left in id, and the
    // message after the block reports it.
    missingId: {
      id = ResourceIds.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar is an included layout, so its own binding resolves its children and may throw
      // its own missing-view error first.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.playlistDialogView;
      // The looked-up view is returned already typed as MusicBaseView. A view with this ID but
      // another class fails at the assignment, not at the null check.
      MusicBaseView playlistDialogView = ViewBindings.findChildViewById(rootView, id);
      if (playlistDialogView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after both lookups succeed, so a wrong root type
      // surfaces as a ClassCastException.
      return new DialogAddToPlaylistBinding((RelativeLayout) rootView, binding_appBar,
          playlistDialogView);
    }
    // The numeric ID becomes a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
