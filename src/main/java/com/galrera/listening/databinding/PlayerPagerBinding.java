/*
 * Binds a layout whose root is itself a ViewPager. pagerAlbumArt and the root are the same object,
 * and bind does no child lookup.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.galrera.listening.ResourceIds;

public final class PlayerPagerBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  @NonNull
  public final ViewPager pagerAlbumArt;

  @NonNull
  public static PlayerPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.player_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  private PlayerPagerBinding(@NonNull ViewPager rootView, @NonNull ViewPager pagerAlbumArt) {
    this.rootView = rootView;
    this.pagerAlbumArt = pagerAlbumArt;
  }

  @NonNull
  public static PlayerPagerBinding bind(@NonNull View rootView) {
    // With no lookup to fail on, this check is the only guard against a null root. It throws
    // before the cast, with "rootView" as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ViewPager.
    ViewPager pagerAlbumArt = (ViewPager) rootView;

    return new PlayerPagerBinding((ViewPager) rootView, pagerAlbumArt);
  }
}
