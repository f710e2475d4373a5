/*
 * Binds the device_denali_container_noise_control section, a ConstraintLayout that holds an
 * ancLevel TextView, two Guidelines, a divider, a CustomSeekBarWithIntervals and two more
 * TextViews. inflate loads the layout and forwards it to bind. bind requires all seven children
 * and returns a binding only when every lookup succeeds. The seek bar field has the app's own
 * CustomSeekBarWithIntervals type, so callers use it directly without a cast.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.devices.main.ui.CustomSeekBarWithIntervals;

public final class DeviceDenaliContainerNoiseControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  
  @NonNull
  public final TextView ancLevel;
  
  /**
   * Layout guidelines, exposed so code holding the binding can reach them. They are required
   * children like the others, so bind fails if either one is missing.
   */
  @NonNull
  public final Guideline deviceContainerNoiseControlGuidelineV1;
  
  @NonNull
  public final Guideline deviceContainerNoiseControlGuidelineV2;
  
  @NonNull
  public final TextView divider3;
  
  @NonNull
  public final CustomSeekBarWithIntervals levelSeekbar;
  
  @NonNull
  public final TextView textEnvironmentLevel;
  
  @NonNull
  public final TextView textItemAnc;
  
  @NonNull
  public static DeviceDenaliContainerNoiseControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached section with no container layout params; a caller must add the root to a
    // parent itself.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static DeviceDenaliContainerNoiseControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater size the root for that container. Attaching is done by
    // hand, so attachToParent true with a null parent throws NullPointerException.
    View view = inflater.inflate(ResourceIds.layout.device_denali_container_noise_control, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }
  
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return this.rootView;
  }
  
  /**
   * Reachable only through bind, so each argument has already passed a null check. Keeping the
   * order in step with bind's call matters because several parameters share a type.
   */
  private DeviceDenaliContainerNoiseControlBinding(@NonNull ConstraintLayout rootView, @NonNull TextView ancLevel, @NonNull Guideline deviceContainerNoiseControlGuidelineV1, @NonNull Guideline deviceContainerNoiseControlGuidelineV2, @NonNull TextView divider3, @NonNull CustomSeekBarWithIntervals levelSeekbar, @NonNull TextView textEnvironmentLevel, @NonNull TextView textItemAnc) {
    this.rootView = rootView;
    this.ancLevel = ancLevel;
    this.deviceContainerNoiseControlGuidelineV1 = deviceContainerNoiseControlGuidelineV1;
    this.deviceContainerNoiseControlGuidelineV2 = deviceContainerNoiseControlGuidelineV2;
    this.divider3 = divider3;
    this.levelSeekbar = levelSeekbar;
    this.textEnvironmentLevel = textEnvironmentLevel;
    this.textItemAnc = textItemAnc;
  }
  
  @NonNull
  public static DeviceDenaliContainerNoiseControlBinding bind(@NonNull View view) {
    // id follows the lookup in progress. If levelSeekbar is missing, the lookups from ancLevel
    // through divider3 have already succeeded, id holds levelSeekbar, and the exception names it.
    int id = ResourceIds.id.ancLevel;
    TextView ancLevel = ViewBindings.findChildViewById(view, id);
    if (ancLevel != null) {
      id = ResourceIds.id.device_container_noise_control_guideline_v1;
      Guideline guidelineV1 = ViewBindings.findChildViewById(view, id);
      if (guidelineV1 != null) {
        id = ResourceIds.id.device_container_noise_control_guideline_v2;
        Guideline guidelineV2 = ViewBindings.findChildViewById(view, id);
        if (guidelineV2 != null) {
          id = ResourceIds.id.divider3;
          TextView divider3 = ViewBindings.findChildViewById(view, id);
          if (divider3 != null) {
            id = ResourceIds.id.levelSeekbar;
            // findChildViewById is generic, so this assignment fixes the type. A view with this ID
            // of another class fails with ClassCastException rather than returning null.
            CustomSeekBarWithIntervals levelSeekbar = ViewBindings.findChildViewById(view, id);
            if (levelSeekbar != null) {
              id = ResourceIds.id.text_environment_level;
              TextView textEnvironmentLevel = ViewBindings.findChildViewById(view, id);
              if (textEnvironmentLevel != null) {
                id = ResourceIds.id.text_item_anc;
                TextView textItemAnc = ViewBindings.findChildViewById(view, id);
                if (textItemAnc != null)
                  return new DeviceDenaliContainerNoiseControlBinding((ConstraintLayout)view, ancLevel, guidelineV1, guidelineV2, divider3, levelSeekbar, textEnvironmentLevel, textItemAnc); 
              } 
            } 
          } 
        } 
      } 
    } 
    // Any null result ends the chain here. The numeric id becomes a resource name, so the message
    // shows which required view the layout lacks.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
