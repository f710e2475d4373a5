/*
 * View binding for the about screen layout. It wraps a root RelativeLayout with typed references
 * to its list, text views, divider views and two included layouts. Both inflate overloads inflate
 * without attaching, add the root to the parent only when asked, and finish in bind. bind looks up
 * each required child in a fixed order and throws for the first one absent, so an instance always
 * has every field filled.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final RecyclerView listAbout;

  @NonNull
  public final TextView textLibraryHeader;

  @NonNull
  public final TextView textLicenses;

  @NonNull
  public final TextView textLicenses1;

  @NonNull
  public final TextView textLicensesDesc;

  @NonNull
  public final TextView textVersionHeader;

  @NonNull
  public final TextView textVersionName;

  @NonNull
  public final TextView textVersionTitle;

  @NonNull
  public final CustomToolbarBinding toolbarAbout;

  @NonNull
  public final View viewHorizontal;

  @NonNull
  public final View viewHorizontal1;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private AboutBinding(@NonNull RelativeLayout rootView, @NonNull AppBarMainBinding appBar,
      @NonNull RecyclerView listAbout, @NonNull TextView textLibraryHeader,
      @NonNull TextView textLicenses, @NonNull TextView textLicenses1,
      @NonNull TextView textLicensesDesc, @NonNull TextView textVersionHeader,
      @NonNull TextView textVersionName, @NonNull TextView textVersionTitle,
      @NonNull CustomToolbarBinding toolbarAbout, @NonNull View viewHorizontal,
      @NonNull View viewHorizontal1) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.listAbout = listAbout;
    this.textLibraryHeader = textLibraryHeader;
    this.textLicenses = textLicenses;
    this.textLicenses1 = textLicenses1;
    this.textLicensesDesc = textLicensesDesc;
    this.textVersionHeader = textVersionHeader;
    this.textVersionName = textVersionName;
    this.textVersionTitle = textVersionTitle;
    this.toolbarAbout = toolbarAbout;
    this.viewHorizontal = viewHorizontal;
    this.viewHorizontal1 = viewHorizontal1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull final LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing the parent with attach set to false lets it supply layout params without adding the
    // view; attaching happens below only on request.
    final View root = inflater.inflate(ResourceIds.layout.about, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull final View rootView) {
    // viewId always holds the id of the latest lookup, so after a failed lookup it names the
    // missing view for the exception below.
    int viewId;
    viewId = ResourceIds.id.appBar;
    final View appBar = ViewBindings.findChildViewById(rootView, viewId);
    if (appBar != null) {
      // Included layouts are bound by their own binding classes, which check their children too; a
      // failure there throws before the remaining lookups.
      final AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);
      viewId = ResourceIds.id.listAbout;
      final RecyclerView listAbout = ViewBindings.findChildViewById(rootView, viewId);
      if (listAbout != null) {
        viewId = ResourceIds.id.textLibraryHeader;
        final TextView textLibraryHeader = ViewBindings.findChildViewById(rootView, viewId);
        if (textLibraryHeader != null) {
          viewId = ResourceIds.id.textLicenses;
          final TextView textLicenses = ViewBindings.findChildViewById(rootView, viewId);
          if (textLicenses != null) {
            viewId = ResourceIds.id.textLicenses1;
            final TextView textLicenses1 = ViewBindings.findChildViewById(rootView, viewId);
            if (textLicenses1 != null) {
              viewId = ResourceIds.id.textLicensesDesc;
              final TextView textLicensesDesc = ViewBindings.findChildViewById(rootView, viewId);
              if (textLicensesDesc != null) {
                viewId = ResourceIds.id.textVersionHeader;
                final TextView textVersionHeader = ViewBindings.findChildViewById(rootView, viewId);
                if (textVersionHeader != null) {
                  viewId = ResourceIds.id.textVersionName;
                  final TextView textVersionName = ViewBindings.findChildViewById(rootView, viewId);
                  if (textVersionName != null) {
                    viewId = ResourceIds.id.textVersionTitle;
                    final TextView textVersionTitle = ViewBindings.findChildViewById(rootView, viewId);
                    if (textVersionTitle != null) {
                      viewId = ResourceIds.id.toolbar_about;
                      final View toolbarAbout = ViewBindings.findChildViewById(rootView, viewId);
                      if (toolbarAbout != null) {
                        final CustomToolbarBinding binding_toolbarAbout = CustomToolbarBinding.bind(toolbarAbout);
                        viewId = ResourceIds.id.view_horizontal;
                        final View viewHorizontal = ViewBindings.findChildViewById(rootView, viewId);
                        if (viewHorizontal != null) {
                          viewId = ResourceIds.id.view_horizontal1;
                          final View viewHorizontal1 = ViewBindings.findChildViewById(rootView, viewId);
                          if (viewHorizontal1 != null) {
                            // The cast assumes the layout root is a RelativeLayout; any other root
                            // type throws ClassCastException.
                            return new AboutBinding((RelativeLayout) rootView, binding_appBar, listAbout, textLibraryHeader, textLicenses, textLicenses1, textLicensesDesc, textVersionHeader, textVersionName, textVersionTitle, binding_toolbarAbout, viewHorizontal, viewHorizontal1);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, if textLicenses1 is absent, viewId
    // still holds ResourceIds.id.textLicenses1 and its resource name goes into the message.
    // Lookups stop at the first gap, so only one missing view is reported.
    final String missingId = rootView.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
