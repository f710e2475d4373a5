/*
 * Wraps the inflated container_track_title_timer layout, a RelativeLayout. It exposes a more
 * button, four text views, a WaveProgressView and the root container itself as fields. The inflate
 * methods inflate the layout and call bind. bind looks up the children by ID and throws a
 * NullPointerException naming the first one missing. Because the constructor is private and only
 * bind calls it, each instance holds a non-null reference for every field.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.player.waveprogress.view.WaveProgressView;

public final class ContainerTrackTitleTimerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonMore;

  /**
   * Holds the same object as rootView, since bind passes the root view for both. Code can reach
   * the container through this public field as well as through getRoot.
   */
  @NonNull
  public final RelativeLayout containerTrackNameTimer;

  @NonNull
  public final TextView textCurrentPosition;

  @NonNull
  public final TextView textPlayerSubtitle;

  @NonNull
  public final TextView textPlayerTitle;

  @NonNull
  public final TextView textRemainingPosition;

  @NonNull
  public final WaveProgressView waveProgressView;

  private ContainerTrackTitleTimerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonMore, @NonNull RelativeLayout containerTrackNameTimer,
      @NonNull TextView textCurrentPosition, @NonNull TextView textPlayerSubtitle,
      @NonNull TextView textPlayerTitle, @NonNull TextView textRemainingPosition,
      @NonNull WaveProgressView waveProgressView) {
    this.rootView = rootView;
    this.buttonMore = buttonMore;
    this.containerTrackNameTimer = containerTrackNameTimer;
    this.textCurrentPosition = textCurrentPosition;
    this.textPlayerSubtitle = textPlayerSubtitle;
    this.textPlayerTitle = textPlayerTitle;
    this.textRemainingPosition = textRemainingPosition;
    this.waveProgressView = waveProgressView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerTrackTitleTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerTrackTitleTimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root, while attaching happens only through the
    // addView below. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.container_track_title_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerTrackTitleTimerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that, after a break out of the block, it names the view
    // that was not found.
    missingId: {
      id = ResourceIds.id.buttonMore;
      ImageButton buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      // No lookup is made here because the root view is itself the container. The cast does not
      // touch id, and it throws ClassCastException if the root is not a RelativeLayout, before any
      // later child is checked.
      RelativeLayout containerTrackNameTimer = (RelativeLayout) rootView;

      id = ResourceIds.id.textCurrentPosition;
      TextView textCurrentPosition = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentPosition == null) {
        break missingId;
      }

      id = ResourceIds.id.textPlayerSubtitle;
      TextView textPlayerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textPlayerSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.id.textPlayerTitle;
      TextView textPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPlayerTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.textRemainingPosition;
      TextView textRemainingPosition = ViewBindings.findChildViewById(rootView, id);
      if (textRemainingPosition == null) {
        break missingId;
      }

      // Looked up by the same generic helper as the other views and typed as WaveProgressView from
      // the variable it is assigned to.
      id = ResourceIds.id.waveProgressView;
      WaveProgressView waveProgressView = ViewBindings.findChildViewById(rootView, id);
      if (waveProgressView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The same root object fills both the rootView and
      // containerTrackNameTimer parameters.
      return new ContainerTrackTitleTimerBinding((RelativeLayout) rootView, buttonMore,
          containerTrackNameTimer, textCurrentPosition, textPlayerSubtitle, textPlayerTitle,
          textRemainingPosition, waveProgressView);
    }
    // Turns the failed numeric ID into its full resource name. For example, a missing
    // textPlayerTitle lets buttonMore, textCurrentPosition and textPlayerSubtitle pass, then
    // breaks with id set to textPlayerTitle's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
