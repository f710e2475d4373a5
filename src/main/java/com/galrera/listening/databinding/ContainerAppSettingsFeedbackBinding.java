/*
 * Connects the views of the feedback settings layout to typed final fields so callers reach them
 * without their own lookups. Both inflate overloads build the tree from
 * ResourceIds.layout.container_app_settings_feedback and hand its root to bind, which also works
 * on a tree inflated elsewhere. bind looks up all eight required children in turn and constructs
 * the object only after every one is found, so no public field is ever null. The first absent
 * child stops binding with a NullPointerException naming its ID.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class ContainerAppSettingsFeedbackBinding implements ViewBinding {
  /**
   * Private and returned by getRoot, which gives back the same view bind received, now typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemImageArrow;

  @NonNull
  public final TextView rateOurApp;

  @NonNull
  public final ImageView rateOurAppArrow;

  @NonNull
  public final TextView sendFeedback;

  @NonNull
  public final View separatorSendFeedback;

  @NonNull
  public final Guideline settingsGuideFeedbackV1;

  @NonNull
  public final Guideline settingsGuideFeedbackV2;

  @NonNull
  public final TextView titleFeedback;

  @NonNull
  public static ContainerAppSettingsFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the inflated root detached, so the caller must place getRoot()
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerAppSettingsFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, because with attachToRoot true it would return
    // parent instead of the layout's own root and bind would search the wrong tree; parent here
    // only supplies layout parameters.
    View root = inflater.inflate(ResourceIds.layout.container_app_settings_feedback, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true requires a non-null parent, because addView is invoked on
      // it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ContainerAppSettingsFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemImageArrow, @NonNull TextView rateOurApp,
      @NonNull ImageView rateOurAppArrow, @NonNull TextView sendFeedback,
      @NonNull View separatorSendFeedback, @NonNull Guideline settingsGuideFeedbackV1,
      @NonNull Guideline settingsGuideFeedbackV2, @NonNull TextView titleFeedback) {
    this.rootView = rootView;
    this.itemImageArrow = itemImageArrow;
    this.rateOurApp = rateOurApp;
    this.rateOurAppArrow = rateOurAppArrow;
    this.sendFeedback = sendFeedback;
    this.separatorSendFeedback = separatorSendFeedback;
    this.settingsGuideFeedbackV1 = settingsGuideFeedbackV1;
    this.settingsGuideFeedbackV2 = settingsGuideFeedbackV2;
    this.titleFeedback = titleFeedback;
  }

  @NonNull
  public static ContainerAppSettingsFeedbackBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out past the return below, leaving id set to the ID that was not
    // found.
    missingId: {
      id = ResourceIds.id.item_image_arrow;
      ImageView itemImageArrow = ViewBindings.findChildViewById(rootView, id);
      if (itemImageArrow == null) {
        break missingId;
      }

      id = ResourceIds.id.rateOurApp;
      TextView rateOurApp = ViewBindings.findChildViewById(rootView, id);
      if (rateOurApp == null) {
        break missingId;
      }

      id = ResourceIds.id.rateOurAppArrow;
      ImageView rateOurAppArrow = ViewBindings.findChildViewById(rootView, id);
      if (rateOurAppArrow == null) {
        break missingId;
      }

      id = ResourceIds.id.sendFeedback;
      TextView sendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedback == null) {
        break missingId;
      }

      id = ResourceIds.id.separatorSendFeedback;
      View separatorSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (separatorSendFeedback == null) {
        break missingId;
      }

      id = ResourceIds.id.settingsGuideFeedbackV1;
      Guideline settingsGuideFeedbackV1 = ViewBindings.findChildViewById(rootView, id);
      if (settingsGuideFeedbackV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.settingsGuideFeedbackV2;
      Guideline settingsGuideFeedbackV2 = ViewBindings.findChildViewById(rootView, id);
      if (settingsGuideFeedbackV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.titleFeedback;
      TextView titleFeedback = ViewBindings.findChildViewById(rootView, id);
      if (titleFeedback == null) {
        break missingId;
      }

      return new ContainerAppSettingsFeedbackBinding((ConstraintLayout) rootView, itemImageArrow,
          rateOurApp, rateOurAppArrow, sendFeedback, separatorSendFeedback,
          settingsGuideFeedbackV1, settingsGuideFeedbackV2, titleFeedback);
    }
    // For example, if sendFeedback is absent, the three lookups before it passed, id still holds
    // ResourceIds.id.sendFeedback, and getResourceName turns it into the full resource name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
