/*
 * Wraps the inflated custom_list_pref_item layout, whose root is a single TextView. bind uses that
 * root directly instead of searching for children, so both fields end up referring to the same
 * object.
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

public final class CustomListPrefItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView. It is exposed publicly because rootView is private and reachable only
   * through getRoot.
   */
  @NonNull
  public final TextView text;

  private CustomListPrefItemBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomListPrefItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomListPrefItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here. A true attachToParent needs a non-null
    // parent for the addView call below.
    View root = inflater.inflate(ResourceIds.layout.custom_list_pref_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomListPrefItemBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only missing-view case, so it is rejected here
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView. The same reference is then passed
    // as both constructor arguments.
    TextView text = (TextView) rootView;

    return new CustomListPrefItemBinding(text, text);
  }
}
