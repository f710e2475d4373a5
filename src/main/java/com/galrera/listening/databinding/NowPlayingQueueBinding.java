/*
 * Binds the now playing queue layout: a root LinearLayout, a queue list, a header text and a
 * nested mini player binding. inflate builds the view tree unattached, adds it to a parent only
 * when asked, then hands it to bind. bind looks up each required child in a fixed order and throws
 * with the resource name of the first one missing. The mini player subtree is passed to
 * QueueMiniPlayerBinding.bind instead of being stored as a plain view.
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

public final class NowPlayingQueueBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listQueue;

  @NonNull
  public final LinearLayout playQueueContainer;

  /**
   * Holds the binding for the mini player subtree, so that subtree's views are reached through
   * this object.
   */
  @NonNull
  public final QueueMiniPlayerBinding rootMiniPlayer;

  @NonNull
  public final TextView textNowPlayingHeader;

  private NowPlayingQueueBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listQueue,
      @NonNull LinearLayout playQueueContainer, @NonNull QueueMiniPlayerBinding rootMiniPlayer,
      @NonNull TextView textNowPlayingHeader) {
    this.rootView = rootView;
    this.listQueue = listQueue;
    this.playQueueContainer = playQueueContainer;
    this.rootMiniPlayer = rootMiniPlayer;
    this.textNowPlayingHeader = textNowPlayingHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NowPlayingQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NowPlayingQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater use it for layout params during inflation, while the
    // false flag leaves the actual add to the step just below.
    View root = inflater.inflate(ResourceIds.layout.now_playing_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NowPlayingQueueBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = ResourceIds.id.listQueue;
      RecyclerView listQueue = ViewBindings.findChildViewById(rootView, id);
      if (listQueue == null) {
        break missingId;
      }
      // The root layout itself is the play queue container.
      LinearLayout playQueueContainer = (LinearLayout) rootView;
      id = ResourceIds.id.rootMiniPlayer;
      View rootMiniPlayer = ViewBindings.findChildViewById(rootView, id);
      if (rootMiniPlayer == null) {
        break missingId;
      }
      // This runs before the header lookup, so anything it throws leaves this method before
      // textNowPlayingHeader is checked.
      QueueMiniPlayerBinding binding_rootMiniPlayer = QueueMiniPlayerBinding.bind(rootMiniPlayer);
      id = ResourceIds.id.textNowPlayingHeader;
      TextView textNowPlayingHeader = ViewBindings.findChildViewById(rootView, id);
      if (textNowPlayingHeader == null) {
        break missingId;
      }
      // rootView and playQueueContainer are the same object, so both fields refer to the root
      // LinearLayout.
      return new NowPlayingQueueBinding((LinearLayout) rootView, listQueue, playQueueContainer,
          binding_rootMiniPlayer, textNowPlayingHeader);
    }
    // For example, if listQueue and rootMiniPlayer are found but the header is not, id still holds
    // the textNowPlayingHeader id, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
