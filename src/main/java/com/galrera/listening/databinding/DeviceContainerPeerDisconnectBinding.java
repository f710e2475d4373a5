/*
 * Wraps the peer-disconnect container layout in a binding that holds its two guidelines and two
 * text views as final fields. The inflate overloads create the view tree and pass its root to
 * bind, and bind may also be called directly on a tree that already exists. bind resolves every
 * child by ID in a fixed order and stops at the first one that is absent. Otherwise it builds the
 * binding through the private constructor, so no instance exists with a missing view.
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

public final class DeviceContainerPeerDisconnectBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns the same view that bind received, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline deviceContainerPeerDisconnectGuidelineV1;

  @NonNull
  public final Guideline deviceContainerPeerDisconnectGuidelineV2;

  @NonNull
  public final TextView deviceTipText;

  @NonNull
  public final TextView peerDisconnectTxt;

  @NonNull
  public static DeviceContainerPeerDisconnectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: with no parent, the inflater supplies no parent-specific
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceContainerPeerDisconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's own root rather than the
    // parent. The optional attach happens next and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(ResourceIds.layout.device_container_peer_disconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DeviceContainerPeerDisconnectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline deviceContainerPeerDisconnectGuidelineV1,
      @NonNull Guideline deviceContainerPeerDisconnectGuidelineV2, @NonNull TextView deviceTipText,
      @NonNull TextView peerDisconnectTxt) {
    this.rootView = rootView;
    this.deviceContainerPeerDisconnectGuidelineV1 = deviceContainerPeerDisconnectGuidelineV1;
    this.deviceContainerPeerDisconnectGuidelineV2 = deviceContainerPeerDisconnectGuidelineV2;
    this.deviceTipText = deviceTipText;
    this.peerDisconnectTxt = peerDisconnectTxt;
  }

  @NonNull
  public static DeviceContainerPeerDisconnectBinding bind(@NonNull View rootView) {
    // The last ID looked up names the view that was not found.
    int id;
    // Breaking out of the labelled block skips the constructor call and falls through to the
    // error. For example, if only peerDisconnectTxt is missing, id holds its ID when the break
    // runs.
    missingId: {
      id = ResourceIds.id.device_container_peer_disconnect_guideline_v1;
      Guideline deviceContainerPeerDisconnectGuidelineV1 = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainerPeerDisconnectGuidelineV1 == null) {
        break missingId;
      }

      id = ResourceIds.id.device_container_peer_disconnect_guideline_v2;
      Guideline deviceContainerPeerDisconnectGuidelineV2 = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainerPeerDisconnectGuidelineV2 == null) {
        break missingId;
      }

      id = ResourceIds.id.deviceTipText;
      TextView deviceTipText = ViewBindings.findChildViewById(rootView, id);
      if (deviceTipText == null) {
        break missingId;
      }

      id = ResourceIds.id.peerDisconnectTxt;
      TextView peerDisconnectTxt = ViewBindings.findChildViewById(rootView, id);
      if (peerDisconnectTxt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
      return new DeviceContainerPeerDisconnectBinding((ConstraintLayout) rootView,
          deviceContainerPeerDisconnectGuidelineV1, deviceContainerPeerDisconnectGuidelineV2,
          deviceTipText, peerDisconnectTxt);
    }
    // Converts the numeric ID to its resource name so the exception message says which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
