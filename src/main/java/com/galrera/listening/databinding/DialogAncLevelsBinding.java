/*
 * Gives typed access to a dialog for choosing a level with two radio buttons, their radio group
 * and a title, under a RelativeLayout root. Both inflate overloads end in bind, which looks up
 * each of the four views in turn. bind throws a NullPointerException naming the first ID it does
 * not find. Callers then read the views from final fields without further lookups.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class DialogAncLevelsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton radioButtonMax;

  @NonNull
  public final RadioButton radioButtonNormal;

  @NonNull
  public final RadioGroup radioGroupAncLevel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public static DialogAncLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAncLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added only on request, so bind always binds the same
    // root.
    View root = inflater.inflate(ResourceIds.layout.dialog_anc_levels, parent, false);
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

  private DialogAncLevelsBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioButtonMax, @NonNull RadioButton radioButtonNormal,
      @NonNull RadioGroup radioGroupAncLevel, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.radioButtonMax = radioButtonMax;
    this.radioButtonNormal = radioButtonNormal;
    this.radioGroupAncLevel = radioGroupAncLevel;
    this.titleText = titleText;
  }

  @NonNull
  public static DialogAncLevelsBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the error.
    int id;
    // Lookups run in declaration order, and the first null leaves the block. For example, if both
    // radio buttons are found but radioGroupAncLevel is not, id holds radioGroupAncLevel's ID and
    // titleText is never searched.
    missingId: {
      id = ResourceIds.id.radioButtonMax;
      RadioButton radioButtonMax = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonMax == null) {
        break missingId;
      }

      id = ResourceIds.id.radioButtonNormal;
      RadioButton radioButtonNormal = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonNormal == null) {
        break missingId;
      }

      // The group is looked up separately from its buttons and stored in its own field, and bind
      // requires it like the other views.
      id = ResourceIds.id.radioGroupAncLevel;
      RadioGroup radioGroupAncLevel = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAncLevel == null) {
        break missingId;
      }

      id = ResourceIds.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups succeed; any other root
      // type throws a ClassCastException.
      return new DialogAncLevelsBinding((RelativeLayout) rootView, radioButtonMax, radioButtonNormal,
          radioGroupAncLevel, titleText);
    }
    // The failed ID is converted to its resource name so the message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
