/*
 * Holds typed references to the views of the fragment_customize_slider layout, whose root is a
 * NestedScrollView. inflate creates the tree and passes its root to bind. bind resolves the app
 * bar and two preset sections as nested bindings and the text views and guidelines directly,
 * stopping at the first absent ID with a NullPointerException naming it. Unlike the two bindings
 * above, the root has no second public field and is reached only through getRoot.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class FragmentCustomizeSliderBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Nested binding for the included app bar; its views are reached through that binding's own
   * fields.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  /**
   * Field name is singular while the type is the plural presets binding; both refer to the view
   * found under containerSliderPreset.
   */
  @NonNull
  public final ContainerSliderPresetsBinding containerSliderPreset;

  @NonNull
  public final ContainerSliderPresetDetailsBinding containerSliderPresetDetails;

  @NonNull
  public final TextView divider1;

  /**
   * The three guidelines are layout anchors that draw nothing, yet bind fails if any of them is
   * missing.
   */
  @NonNull
  public final Guideline fragmentCustomizeSliderGuidelineV1;

  @NonNull
  public final Guideline fragmentCustomizeSliderGuidelineV2;

  @NonNull
  public final Guideline fragmentCustomizeSliderGuidelineV3;

  @NonNull
  public final TextView textSliderPresets;

  @NonNull
  public final TextView textSliderPresetsDesc;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private FragmentCustomizeSliderBinding(@NonNull NestedScrollView rootView,
      @NonNull AppBarMainBinding appBar,
      @NonNull ContainerSliderPresetsBinding containerSliderPreset,
      @NonNull ContainerSliderPresetDetailsBinding containerSliderPresetDetails,
      @NonNull TextView divider1, @NonNull Guideline fragmentCustomizeSliderGuidelineV1,
      @NonNull Guideline fragmentCustomizeSliderGuidelineV2,
      @NonNull Guideline fragmentCustomizeSliderGuidelineV3, @NonNull TextView textSliderPresets,
      @NonNull TextView textSliderPresetsDesc) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.containerSliderPreset = containerSliderPreset;
    this.containerSliderPresetDetails = containerSliderPresetDetails;
    this.divider1 = divider1;
    this.fragmentCustomizeSliderGuidelineV1 = fragmentCustomizeSliderGuidelineV1;
    this.fragmentCustomizeSliderGuidelineV2 = fragmentCustomizeSliderGuidelineV2;
    this.fragmentCustomizeSliderGuidelineV3 = fragmentCustomizeSliderGuidelineV3;
    this.textSliderPresets = textSliderPresets;
    this.textSliderPresetsDesc = textSliderPresetsDesc;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomizeSliderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must place the returned root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomizeSliderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params since attachToRoot is false; when attachToParent
    // is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(ResourceIds.layout.fragment_customize_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomizeSliderBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    missingId: {
      id = ResourceIds.id.appBar;
      // Included views are found as plain View and then bound; a null here reports the include ID
      // itself.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Bound right away, so each nested bind runs before the later top-level lookups, in the
      // order listed.
      AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);

      id = ResourceIds.id.containerSliderPreset;
      View containerSliderPreset = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderPreset == null) {
        break missingId;
      }
      ContainerSliderPresetsBinding binding_containerSliderPreset = ContainerSliderPresetsBinding.bind(containerSliderPreset);

      id = ResourceIds.id.containerSliderPresetDetails;
      View containerSliderPresetDetails = ViewBindings.findChildViewById(rootView, id);
      if (containerSliderPresetDetails == null) {
        break missingId;
      }
      ContainerSliderPresetDetailsBinding binding_containerSliderPresetDetails = ContainerSliderPresetDetailsBinding.bind(containerSliderPresetDetails);

      id = ResourceIds.id.divider1;
      TextView divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      // The Java field names drop the underscores of these resource IDs, so search for the ID
      // names when tracing them in the layout.
      id = ResourceIds.id.fragment_customize_slider_guideline_v1;
      Guideline fragmentCustomizeSliderGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCustomizeSliderGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.fragment_customize_slider_guideline_v2;
      Guideline fragmentCustomizeSliderGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCustomizeSliderGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.fragment_customize_slider_guideline_v3;
      Guideline fragmentCustomizeSliderGuidelineV3 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCustomizeSliderGuidelineV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.textSliderPresets;
      TextView textSliderPresets = ViewBindings.findChildViewById(rootView, id);
      if (textSliderPresets == null) {
        break missingId;
      }

      id = ResourceIds.id.textSliderPresetsDesc;
      TextView textSliderPresetsDesc = ViewBindings.findChildViewById(rootView, id);
      if (textSliderPresetsDesc == null) {
        break missingId;
      }

      // The cast to NestedScrollView happens only here, after every lookup succeeded, so a root of
      // another type fails with ClassCastException only when all children were found.
      return new FragmentCustomizeSliderBinding((NestedScrollView) rootView, binding_appBar,
          binding_containerSliderPreset, binding_containerSliderPresetDetails, divider1,
          fragmentCustomizeSliderGuidelineV1, fragmentCustomizeSliderGuidelineV2,
          fragmentCustomizeSliderGuidelineV3, textSliderPresets, textSliderPresetsDesc);
    }
    // getResourceName gives the package:type/entry form of the failing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never get a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
