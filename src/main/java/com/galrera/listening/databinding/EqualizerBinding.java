/*
 * Binds the equalizer layout, whose children are inflated straight into a parent the caller
 * supplies, to a nested banner binding and a NestedScrollView. bind finds both by id and throws,
 * naming the first one it could not find.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class EqualizerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final EqBannerBinding bannerEq;

  @NonNull
  public final NestedScrollView scrollView;

  private EqualizerBinding(@NonNull View rootView, @NonNull EqBannerBinding bannerEq,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.bannerEq = bannerEq;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EqualizerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout can only be inflated into an existing container, so a null parent is rejected
    // before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent, so bind runs on parent and
    // the parent itself becomes the binding's root.
    inflater.inflate(ResourceIds.layout.equalizer, parent);
    return bind(parent);
  }

  @NonNull
  public static EqualizerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = ResourceIds.id.banner_eq;
      View bannerEq = ViewBindings.findChildViewById(rootView, id);
      if (bannerEq == null) {
        break missingId;
      }
      // The banner view that was found is handed to EqBannerBinding.bind, and the field keeps that
      // binding rather than the raw view.
      EqBannerBinding binding_bannerEq = EqBannerBinding.bind(bannerEq);

      id = ResourceIds.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      return new EqualizerBinding(rootView, binding_bannerEq, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
