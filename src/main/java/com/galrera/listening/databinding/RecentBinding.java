/*
 * Binds a LinearLayout screen made of two headers and two track lists, each an included layout
 * with its own binding class. bind finds each included root by id and checks that it is present.
 * It then binds it at once with HeaderRecentBinding or RecentCommonBinding, so the outer binding
 * exposes nested bindings rather than raw views. A missing include throws naming its own id.
 * Anything thrown inside a nested bind comes from that nested class instead.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class RecentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a View; its views are reached through that binding's own fields.
   */
  @NonNull
  public final HeaderRecentBinding headerRecentAdded;

  @NonNull
  public final HeaderRecentBinding headerRecentPlayed;

  /**
   * Wraps the include with id recentAdded, whose single child tracksList is a RecyclerView.
   */
  @NonNull
  public final RecentCommonBinding recentAdded;

  @NonNull
  public final RecentCommonBinding recentPlayed;

  private RecentBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderRecentBinding headerRecentAdded,
      @NonNull HeaderRecentBinding headerRecentPlayed, @NonNull RecentCommonBinding recentAdded,
      @NonNull RecentCommonBinding recentPlayed) {
    this.rootView = rootView;
    this.headerRecentAdded = headerRecentAdded;
    this.headerRecentPlayed = headerRecentPlayed;
    this.recentAdded = recentAdded;
    this.recentPlayed = recentPlayed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentBinding bind(@NonNull View rootView) {
    // Any required child that is not found breaks out with its id for the error message.
    int id;
    missingId: {
      id = ResourceIds.id.headerRecentAdded;
      // Fetched as a plain View because the nested binding's bind decides the concrete types
      // inside it.
      View headerRecentAdded = ViewBindings.findChildViewById(rootView, id);
      if (headerRecentAdded == null) {
        break missingId;
      }
      // Bound right after its null check, so the next lookup only runs once this include has been
      // bound.
      HeaderRecentBinding binding_headerRecentAdded = HeaderRecentBinding.bind(headerRecentAdded);

      id = ResourceIds.id.headerRecentPlayed;
      View headerRecentPlayed = ViewBindings.findChildViewById(rootView, id);
      if (headerRecentPlayed == null) {
        break missingId;
      }
      HeaderRecentBinding binding_headerRecentPlayed = HeaderRecentBinding.bind(headerRecentPlayed);

      id = ResourceIds.id.recentAdded;
      View recentAdded = ViewBindings.findChildViewById(rootView, id);
      if (recentAdded == null) {
        break missingId;
      }
      // RecentCommonBinding.bind throws its own NullPointerException naming tracksList if that
      // list is absent inside this include, before recentPlayed is looked up.
      RecentCommonBinding binding_recentAdded = RecentCommonBinding.bind(recentAdded);

      id = ResourceIds.id.recentPlayed;
      View recentPlayed = ViewBindings.findChildViewById(rootView, id);
      if (recentPlayed == null) {
        break missingId;
      }
      RecentCommonBinding binding_recentPlayed = RecentCommonBinding.bind(recentPlayed);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new RecentBinding((LinearLayout) rootView, binding_headerRecentAdded,
          binding_headerRecentPlayed, binding_recentAdded, binding_recentPlayed);
    }
    // Example: if both headers are found but recentAdded is not, id holds
    // ResourceIds.id.recentAdded here and recentPlayed is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
