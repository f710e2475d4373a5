/*
 * Binds the home_view layout, whose children are inflated straight into a caller-supplied parent
 * rather than under a root of their own. inflate adds the layout's views to parent and then binds
 * against parent. bind finds the recents frame, the library list and two texts by id, in order,
 * and throws, naming the first id it cannot find.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class HomeViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever container the views were placed in, not a
   * view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frameRecents;

  @NonNull
  public final RecyclerView libraryList;

  @NonNull
  public final TextView textEdit;

  @NonNull
  public final TextView textLibrary;

  private HomeViewBinding(@NonNull View rootView, @NonNull FrameLayout frameRecents,
      @NonNull RecyclerView libraryList, @NonNull TextView textEdit,
      @NonNull TextView textLibrary) {
    this.rootView = rootView;
    this.frameRecents = frameRecents;
    this.libraryList = libraryList;
    this.textEdit = textEdit;
    this.textLibrary = textLibrary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.frameRecents;
      FrameLayout frameRecents = ViewBindings.findChildViewById(rootView, id);
      if (frameRecents == null) {
        break missingId;
      }

      id = ResourceIds.id.libraryList;
      RecyclerView libraryList = ViewBindings.findChildViewById(rootView, id);
      if (libraryList == null) {
        break missingId;
      }

      id = ResourceIds.id.textEdit;
      TextView textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      id = ResourceIds.id.textLibrary;
      TextView textLibrary = ViewBindings.findChildViewById(rootView, id);
      if (textLibrary == null) {
        break missingId;
      }

      // rootView is stored uncast, so any container type works as long as the four children are
      // under it.
      return new HomeViewBinding(rootView, frameRecents, libraryList, textEdit, textLibrary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * A parent is required and there is no attachToParent choice, because the inflated views always
   * end up inside parent.
   */
  @NonNull
  public static HomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent,
    // so bind must search parent to find them.
    inflater.inflate(ResourceIds.layout.home_view, parent);
    return bind(parent);
  }
}
