/*
 * Holds typed references to the views of the device_button_customization layout, so callers can
 * reach each view without looking it up again. The two inflate overloads build the layout's view
 * tree and pass its root to bind. bind finds each required child by resource id, wraps the app bar
 * in its own AppBarMainBinding and passes everything to the private constructor. bind either
 * returns a fully filled instance or throws, so every public field is non-null once an instance
 * exists. getRoot returns the RelativeLayout that callers attach to a container or set as content.
 */
package com.galrera.listening.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galrera.listening.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every field is final
 * and set once in the constructor, so an instance is fixed to one inflated tree, and a new tree
 * needs a new inflate or bind.
 */
public final class DeviceButtonCustomizationBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as RelativeLayout. bind casts the root to this type, so
   * the layout's top-level view must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a View: the app bar's own children are reached through this
   * object's fields.
   */
  @NonNull
  public final AppBarMainBinding appBar;

  @NonNull
  public final Guideline guidelineV1;

  @NonNull
  public final Guideline guidelineV2;

  @NonNull
  public final Guideline guidelineV3;

  @NonNull
  public final SwitchCompat muteUnmuteState;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textAnswer;

  @NonNull
  public final TextView textAnswer2;

  @NonNull
  public final TextView textDuringCall;

  @NonNull
  public final TextView textDuringCallSubP;

  @NonNull
  public final TextView textDuringCallSubP2;

  @NonNull
  public final TextView textDuringCallSubP3;

  @NonNull
  public final TextView textDuringCallSubP4;

  @NonNull
  public final TextView textHeader;

  @NonNull
  public final TextView textLongPress;

  @NonNull
  public final TextView textMute;

  @NonNull
  public final TextView textMuteDesc;

  @NonNull
  public final TextView textPhoneCallControls;

  @NonNull
  public final TextView textPhoneRinging;

  @NonNull
  public final TextView textPress3x2;

  @NonNull
  public final TextView textRampVolume;

  /**
   * Typed as Button, not TextView. The lookup in bind assigns the result to a Button, so the view
   * with id text_reset must be a Button or a subclass of it, or the assignment raises
   * ClassCastException.
   */
  @NonNull
  public final Button textReset;

  @NonNull
  public final TextView textSubHeader;

  @NonNull
  public final TextView textVolumeControls;

  @NonNull
  public final TextView textVolumeDesc;

  @NonNull
  public final SwitchCompat volumeState;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * argument was found non-null.
   */
  private DeviceButtonCustomizationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarMainBinding appBar, @NonNull Guideline guidelineV1,
      @NonNull Guideline guidelineV2, @NonNull Guideline guidelineV3,
      @NonNull SwitchCompat muteUnmuteState, @NonNull RecyclerView recyclerView,
      @NonNull TextView textAnswer, @NonNull TextView textAnswer2, @NonNull TextView textDuringCall,
      @NonNull TextView textDuringCallSubP, @NonNull TextView textDuringCallSubP2,
      @NonNull TextView textDuringCallSubP3, @NonNull TextView textDuringCallSubP4,
      @NonNull TextView textHeader, @NonNull TextView textLongPress, @NonNull TextView textMute,
      @NonNull TextView textMuteDesc, @NonNull TextView textPhoneCallControls,
      @NonNull TextView textPhoneRinging, @NonNull TextView textPress3x2,
      @NonNull TextView textRampVolume, @NonNull Button textReset,
      @NonNull TextView textSubHeader, @NonNull TextView textVolumeControls,
      @NonNull TextView textVolumeDesc, @NonNull SwitchCompat volumeState) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.guidelineV1 = guidelineV1;
    this.guidelineV2 = guidelineV2;
    this.guidelineV3 = guidelineV3;
    this.muteUnmuteState = muteUnmuteState;
    this.recyclerView = recyclerView;
    this.textAnswer = textAnswer;
    this.textAnswer2 = textAnswer2;
    this.textDuringCall = textDuringCall;
    this.textDuringCallSubP = textDuringCallSubP;
    this.textDuringCallSubP2 = textDuringCallSubP2;
    this.textDuringCallSubP3 = textDuringCallSubP3;
    this.textDuringCallSubP4 = textDuringCallSubP4;
    this.textHeader = textHeader;
    this.textLongPress = textLongPress;
    this.textMute = textMute;
    this.textMuteDesc = textMuteDesc;
    this.textPhoneCallControls = textPhoneCallControls;
    this.textPhoneRinging = textPhoneRinging;
    this.textPress3x2 = textPress3x2;
    this.textRampVolume = textRampVolume;
    this.textReset = textReset;
    this.textSubHeader = textSubHeader;
    this.textVolumeControls = textVolumeControls;
    this.textVolumeDesc = textVolumeDesc;
    this.volumeState = volumeState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes in the XML are not turned into LayoutParams. A
   * caller that later adds the root to a container must supply its own params or accept the
   * defaults.
   */
  @NonNull
  public static DeviceButtonCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceButtonCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams that suit it. attachToRoot is
    // always false, so inflate returns the layout's own root rather than parent, and that root is
    // what bind casts to RelativeLayout.
    View root = inflater.inflate(R.layout.device_button_customization, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The root is added after inflation, so the value handed to bind is still the layout
    // root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceButtonCustomizationBinding bind(@NonNull View rootView) {
    // id always holds the id of the view being looked up, so when a break leaves the labeled block
    // it names the first view that was missing.
    int id;
    // Any break jumps past the return to the exception code below. The block can only end normally
    // through the return.
    missingId: {
      id = R.id.app_bar;
      View appBar = rootView.findViewById(id);
      // This check runs the other way round from the rest. If app_bar is absent, control skips the
      // whole body and falls through to the throw with id still equal to R.id.app_bar.
      if (appBar != null) {
        // Any exception thrown by AppBarMainBinding.bind leaves this method directly, rather than
        // through the missing-id message below. It is raised before any guideline is checked.
        AppBarMainBinding binding_appBar = AppBarMainBinding.bind(appBar);
        // Lookups run in a fixed order and stop at the first miss. For example, if guideline_v1
        // and guideline_v2 exist but guideline_v3 does not, id is R.id.guideline_v3 at the break
        // and the message names only that view; nothing after it is looked up.
        id = R.id.guideline_v1;
        Guideline guidelineV1 = rootView.findViewById(id);
        if (guidelineV1 == null) {
          break missingId;
        }

        id = R.id.guideline_v2;
        Guideline guidelineV2 = rootView.findViewById(id);
        if (guidelineV2 == null) {
          break missingId;
        }

        id = R.id.guideline_v3;
        Guideline guidelineV3 = rootView.findViewById(id);
        if (guidelineV3 == null) {
          break missingId;
        }

        id = R.id.muteUnmuteState;
        SwitchCompat muteUnmuteState = rootView.findViewById(id);
        if (muteUnmuteState == null) {
          break missingId;
        }

        id = R.id.recycler_view;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
          break missingId;
        }

        id = R.id.text_answer;
        TextView textAnswer = rootView.findViewById(id);
        if (textAnswer == null) {
          break missingId;
        }

        id = R.id.text_answer2;
        TextView textAnswer2 = rootView.findViewById(id);
        if (textAnswer2 == null) {
          break missingId;
        }

        id = R.id.text_during_call;
        TextView textDuringCall = rootView.findViewById(id);
        if (textDuringCall == null) {
          break missingId;
        }

        id = R.id.text_during_call_sub_p;
        TextView textDuringCallSubP = rootView.findViewById(id);
        if (textDuringCallSubP == null) {
          break missingId;
        }

        id = R.id.text_during_call_sub_p2;
        TextView textDuringCallSubP2 = rootView.findViewById(id);
        if (textDuringCallSubP2 == null) {
          break missingId;
        }

        id = R.id.text_during_call_sub_p3;
        TextView textDuringCallSubP3 = rootView.findViewById(id);
        if (textDuringCallSubP3 == null) {
          break missingId;
        }

        id = R.id.text_during_call_sub_p4;
        TextView textDuringCallSubP4 = rootView.findViewById(id);
        if (textDuringCallSubP4 == null) {
          break missingId;
        }

        id = R.id.text_header;
        TextView textHeader = rootView.findViewById(id);
        if (textHeader == null) {
          break missingId;
        }

        id = R.id.text_long_press;
        TextView textLongPress = rootView.findViewById(id);
        if (textLongPress == null) {
          break missingId;
        }

        id = R.id.text_mute;
        TextView textMute = rootView.findViewById(id);
        if (textMute == null) {
          break missingId;
        }

        id = R.id.text_mute_desc;
        TextView textMuteDesc = rootView.findViewById(id);
        if (textMuteDesc == null) {
          break missingId;
        }

        id = R.id.text_phone_call_controls;
        TextView textPhoneCallControls = rootView.findViewById(id);
        if (textPhoneCallControls == null) {
          break missingId;
        }

        id = R.id.text_phone_ringing;
        TextView textPhoneRinging = rootView.findViewById(id);
        if (textPhoneRinging == null) {
          break missingId;
        }

        id = R.id.text_press_3x2;
        TextView textPress3x2 = rootView.findViewById(id);
        if (textPress3x2 == null) {
          break missingId;
        }

        id = R.id.text_ramp_volume;
        TextView textRampVolume = rootView.findViewById(id);
        if (textRampVolume == null) {
          break missingId;
        }

        id = R.id.text_reset;
        Button textReset = rootView.findViewById(id);
        if (textReset == null) {
          break missingId;
        }

        id = R.id.text_sub_header;
        TextView textSubHeader = rootView.findViewById(id);
        if (textSubHeader == null) {
          break missingId;
        }

        id = R.id.text_volume_controls;
        TextView textVolumeControls = rootView.findViewById(id);
        if (textVolumeControls == null) {
          break missingId;
        }

        id = R.id.text_volume_desc;
        TextView textVolumeDesc = rootView.findViewById(id);
        if (textVolumeDesc == null) {
          break missingId;
        }

        id = R.id.volumeState;
        SwitchCompat volumeState = rootView.findViewById(id);
        if (volumeState == null) {
          break missingId;
        }

        // Reached only when all required views were found. The root is still cast to
        // RelativeLayout here, which raises ClassCastException if the layout's root has another
        // type.
        return new DeviceButtonCustomizationBinding((RelativeLayout) rootView, binding_appBar,
            guidelineV1, guidelineV2, guidelineV3, muteUnmuteState, recyclerView, textAnswer,
            textAnswer2, textDuringCall, textDuringCallSubP, textDuringCallSubP2, textDuringCallSubP3,
            textDuringCallSubP4, textHeader, textLongPress, textMute, textMuteDesc,
            textPhoneCallControls, textPhoneRinging, textPress3x2, textRampVolume, textReset,
            textSubHeader, textVolumeControls, textVolumeDesc, volumeState);
      }
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound instance. For
    // a missing text_mute, the message is the fixed prefix followed by that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
