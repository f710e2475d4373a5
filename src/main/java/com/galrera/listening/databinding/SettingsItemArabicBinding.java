/*
 * Holds typed references to the nine child views of the settings_item_arabic layout, whose root is
 * a ConstraintLayout. Both inflate overloads inflate that layout and pass the root to bind. bind
 * resolves each child by id in a fixed order and builds the instance through the private
 * constructor, so every public field is set exactly once and is never null. bind can also be
 * called directly on a view inflated elsewhere. A missing child ends it with an exception that
 * names that child's id.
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

public final class SettingsItemArabicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView listItemSubTitle;

  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final TextView listItemTitleValue;

  @NonNull
  public final Guideline settingsGuideV1;

  @NonNull
  public final Guideline settingsGuideV2;

  @NonNull
  public final Guideline settingsGuideV3;

  @NonNull
  public final ImageView settingsListItemArrow;

  @NonNull
  public final TextView settingsListItemDivider;

  private SettingsItemArabicBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView headerTitle, @NonNull TextView listItemSubTitle,
      @NonNull TextView listItemTitle, @NonNull TextView listItemTitleValue,
      @NonNull Guideline settingsGuideV1, @NonNull Guideline settingsGuideV2,
      @NonNull Guideline settingsGuideV3, @NonNull ImageView settingsListItemArrow,
      @NonNull TextView settingsListItemDivider) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
    this.listItemSubTitle = listItemSubTitle;
    this.listItemTitle = listItemTitle;
    this.listItemTitleValue = listItemTitleValue;
    this.settingsGuideV1 = settingsGuideV1;
    this.settingsGuideV2 = settingsGuideV2;
    this.settingsGuideV3 = settingsGuideV3;
    this.settingsListItemArrow = settingsListItemArrow;
    this.settingsListItemDivider = settingsListItemDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsItemArabicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The inflater therefore has no parent to build layout params
    // from, and the root comes back detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsItemArabicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is used only so the inflater can create layout
    // params for the root, and attaching is done explicitly below. Passing true would make the
    // inflater return the parent instead of the inflated root that bind needs.
    View root = inflater.inflate(ResourceIds.layout.settings_item_arabic, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing the exception comes when the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static SettingsItemArabicBinding bind(@NonNull View rootView) {
    // On the first missing child, break out with its id so it can be reported.
    int id;
    missingId: {
      // id always holds the id currently being checked. For example, if header_title and
      // list_item_sub_title resolve but list_item_title does not, the break leaves
      // list_item_title's id in id, and the six later views are never looked up.
      id = ResourceIds.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.list_item_sub_title;
      TextView listItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemSubTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.list_item_title;
      TextView listItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.list_item_title_value;
      TextView listItemTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (listItemTitleValue == null) {
        break missingId;
      }

      id = ResourceIds.id.settings_guide_v1;
      Guideline settingsGuideV1 = ViewBindings.findChildViewById(rootView, id);
      if (settingsGuideV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.settings_guide_v2;
      Guideline settingsGuideV2 = ViewBindings.findChildViewById(rootView, id);
      if (settingsGuideV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.settings_guide_v3;
      Guideline settingsGuideV3 = ViewBindings.findChildViewById(rootView, id);
      if (settingsGuideV3 == null) {
        break missingId;
      }

      id = ResourceIds.id.settings_list_item_arrow;
      ImageView settingsListItemArrow = ViewBindings.findChildViewById(rootView, id);
      if (settingsListItemArrow == null) {
        break missingId;
      }

      id = ResourceIds.id.settings_list_item_divider;
      TextView settingsListItemDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingsListItemDivider == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast comes last, so a root that is not a
      // ConstraintLayout throws ClassCastException instead of the missing-view message.
      return new SettingsItemArabicBinding((ConstraintLayout) rootView, headerTitle,
          listItemSubTitle, listItemTitle, listItemTitleValue, settingsGuideV1, settingsGuideV2,
          settingsGuideV3, settingsListItemArrow, settingsListItemDivider);
    }
    // getResourceName turns the numeric id into its package:type/name form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
