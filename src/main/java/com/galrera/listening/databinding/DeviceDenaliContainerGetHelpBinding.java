/*
 * Holds the views of the device_denali_container_get_help section under a ConstraintLayout root:
 * two divider TextViews, two Guidelines and the item TextViews textItemBtnctrls,
 * textItemHowToVideos and textItemUserGuide. inflate creates the views from the layout and calls
 * bind. bind resolves the seven children in a fixed order, throws an exception naming the first
 * absent ID and otherwise passes them to the private constructor. The fields mirror the view IDs
 * looked up in bind, so the first divider and both guidelines keep long layout-prefixed names
 * while bind's locals use shorter ones.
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

public final class DeviceDenaliContainerGetHelpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;
  
  /**
   * Found by the ID device_denali_container_get_help_divider_personalize_1 and held in bind as the
   * local dividerPersonalize1 before it is stored here.
   */
  @NonNull
  public final TextView deviceDenaliContainerGetHelpDividerPersonalize1;
  
  @NonNull
  public final Guideline deviceDenaliContainerGetHelpGuidelineV1;
  
  @NonNull
  public final Guideline deviceDenaliContainerGetHelpGuidelineV2;
  
  @NonNull
  public final TextView dividerPersonalize2;
  
  /**
   * This class attaches no listeners and sets no text on the three item views; it only stores the
   * references found in bind.
   */
  @NonNull
  public final TextView textItemBtnctrls;
  
  @NonNull
  public final TextView textItemHowToVideos;
  
  @NonNull
  public final TextView textItemUserGuide;
  
  @NonNull
  public static DeviceDenaliContainerGetHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static DeviceDenaliContainerGetHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params but does not attach the view. When
    // attachToParent is true the view is added below, which needs a non-null parent.
    View view = inflater.inflate(ResourceIds.layout.device_denali_container_get_help, parent, false);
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
   * The three Guideline-or-TextView runs share types, so the argument order here must match the
   * call in bind. A swap would still compile but would store the wrong view in a field.
   */
  private DeviceDenaliContainerGetHelpBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deviceDenaliContainerGetHelpDividerPersonalize1, @NonNull Guideline deviceDenaliContainerGetHelpGuidelineV1, @NonNull Guideline deviceDenaliContainerGetHelpGuidelineV2, @NonNull TextView dividerPersonalize2, @NonNull TextView textItemBtnctrls, @NonNull TextView textItemHowToVideos, @NonNull TextView textItemUserGuide) {
    this.rootView = rootView;
    this.deviceDenaliContainerGetHelpDividerPersonalize1 = deviceDenaliContainerGetHelpDividerPersonalize1;
    this.deviceDenaliContainerGetHelpGuidelineV1 = deviceDenaliContainerGetHelpGuidelineV1;
    this.deviceDenaliContainerGetHelpGuidelineV2 = deviceDenaliContainerGetHelpGuidelineV2;
    this.dividerPersonalize2 = dividerPersonalize2;
    this.textItemBtnctrls = textItemBtnctrls;
    this.textItemHowToVideos = textItemHowToVideos;
    this.textItemUserGuide = textItemUserGuide;
  }
  
  @NonNull
  public static DeviceDenaliContainerGetHelpBinding bind(@NonNull View view) {
    // id is overwritten before each step, so it always holds the ID being checked. For example, if
    // only text_item_user_guide is absent, the six earlier lookups succeed and the exception names
    // text_item_user_guide.
    int id = ResourceIds.id.device_denali_container_get_help_divider_personalize_1;
    TextView dividerPersonalize1 = ViewBindings.findChildViewById(view, id);
    if (dividerPersonalize1 != null) {
      id = ResourceIds.id.device_denali_container_get_help_guideline_v1;
      Guideline guidelineV1 = ViewBindings.findChildViewById(view, id);
      if (guidelineV1 != null) {
        id = ResourceIds.id.device_denali_container_get_help_guideline_v2;
        Guideline guidelineV2 = ViewBindings.findChildViewById(view, id);
        if (guidelineV2 != null) {
          id = ResourceIds.id.divider_personalize_2;
          TextView dividerPersonalize2 = ViewBindings.findChildViewById(view, id);
          if (dividerPersonalize2 != null) {
            id = ResourceIds.id.text_item_btnctrls;
            TextView textItemBtnctrls = ViewBindings.findChildViewById(view, id);
            if (textItemBtnctrls != null) {
              id = ResourceIds.id.text_item_how_to_videos;
              TextView textItemHowToVideos = ViewBindings.findChildViewById(view, id);
              if (textItemHowToVideos != null) {
                id = ResourceIds.id.text_item_user_guide;
                TextView textItemUserGuide = ViewBindings.findChildViewById(view, id);
                // The root is cast to ConstraintLayout only after all seven children are
                // confirmed; a different root type throws ClassCastException at this point.
                if (textItemUserGuide != null)
                  return new DeviceDenaliContainerGetHelpBinding((ConstraintLayout)view, dividerPersonalize1, guidelineV1, guidelineV2, dividerPersonalize2, textItemBtnctrls, textItemHowToVideos, textItemUserGuide); 
              } 
            } 
          } 
        } 
      } 
    } 
    // Every failed lookup falls through the nested ifs to this point, and the exception is thrown
    // instead of returning a binding with null fields.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
