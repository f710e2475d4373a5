/*
 * Wraps a layout whose root is itself a single TextView. bind needs no child lookups, and both
 * getRoot() and headerTitle return that same TextView.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.ResourceIds;

public final class SmHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView headerTitle;

  private SmHeaderLayoutBinding(@NonNull TextView rootView, @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent has to be non-null for the addView call.
    View root = inflater.inflate(ResourceIds.layout.sm_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmHeaderLayoutBinding bind(@NonNull View rootView) {
    // A null root is rejected here, because the cast below would let null through.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the bound view is not a TextView.
    TextView headerTitle = (TextView) rootView;

    return new SmHeaderLayoutBinding((TextView) rootView, headerTitle);
  }
}
