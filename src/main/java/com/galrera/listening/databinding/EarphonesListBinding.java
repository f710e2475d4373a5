/*
 * Binds the earphones_list layout, a LinearLayout root containing an included toolbar, a device
 * name text and a RecyclerView. bind resolves the toolbar first and wraps its view in a
 * CustomToolbarBinding, then finds the text and the list. The first ID with no matching descendant
 * stops the sequence and raises an exception carrying that ID's name. The inflate overloads
 * produce the view tree and always delegate to bind.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class EarphonesListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolbarBinding appBar;

  @NonNull
  public final TextView deviceNameText;

  @NonNull
  public final RecyclerView earphonesList;

  private EarphonesListBinding(@NonNull LinearLayout rootView, @NonNull CustomToolbarBinding appBar,
      @NonNull TextView deviceNameText, @NonNull RecyclerView earphonesList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.deviceNameText = deviceNameText;
    this.earphonesList = earphonesList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarphonesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarphonesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root is returned. When attachToParent is true, the root is
    // added by hand, which requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.earphones_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarphonesListBinding bind(@NonNull View rootView) {
    // After a break, holds the failing ID; for example, a missing RecyclerView leaves
    // ResourceIds.id.earphonesList here for the message.
    int id;
    missingId: {
      id = ResourceIds.id.appBar;
      // Looked up as a plain View because the nested binding wraps it; that nested bind runs
      // before the remaining lookups.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      CustomToolbarBinding binding_appBar = CustomToolbarBinding.bind(appBar);

      id = ResourceIds.id.deviceNameText;
      TextView deviceNameText = ViewBindings.findChildViewById(rootView, id);
      if (deviceNameText == null) {
        break missingId;
      }

      id = ResourceIds.id.earphonesList;
      RecyclerView earphonesList = ViewBindings.findChildViewById(rootView, id);
      if (earphonesList == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or the cast fails.
      return new EarphonesListBinding((LinearLayout) rootView, binding_appBar, deviceNameText,
          earphonesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
