/*
 * Binds the searchview layout, which is inflated straight into a required parent. That parent then
 * serves as the root, and its descendants are searched for an app bar view and a RecyclerView. The
 * app bar view is wrapped through AppBarMainBinding.bind before the RecyclerView is looked up, and
 * bind throws naming the first id it cannot find. The single inflate takes no attach flag because
 * it always adds the views into the parent.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class SearchviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final RecyclerView listSearch;

  private SearchviewBinding(@NonNull View rootView, @NonNull AppBarMainBinding appBar,
      @NonNull RecyclerView listSearch) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.listSearch = listSearch;
  }

  @NonNull
  public static SearchviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The nested binding is created only once appBar has been found, and before listSearch is
      // searched.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.listSearch;
      RecyclerView listSearch = ViewBindings.findChildViewById(rootView, id);
      if (listSearch == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any root type is accepted.
      return new SearchviewBinding(rootView, binding_appBar, listSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent. Binding parent therefore
    // searches the newly added children, and parent becomes the root.
    inflater.inflate(ResourceIds.layout.searchview, parent);
    return bind(parent);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
