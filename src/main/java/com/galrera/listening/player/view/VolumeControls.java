/*
 * Drives the player's volume button, showing the volume percentage with a level icon and opening a
 * volume dialog. A tap opens the dialog with a cancel button; a long press opens it without one
 * and keeps steering it with the same press. VolumeManager reports changes through
 * onVolumeChanged, which moves the update onto the UI thread. onStart refreshes the display and
 * registers with the manager; PlayerDetail.onPause unregisters it and cleanup detaches it.
 * PlayerDetail's constructor assigns the public fields, so they must be set before any callback
 * arrives.
 */
package com.galrera.listening.player.view;

import tasks.VolumeUpdateRunnable;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper;
import com.galrera.listening.helper.ui.BlurBuilder;
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper;
import com.galrera.listening.player.volume.VolumeManager;
import com.galrera.listening.player.volume.view.VolumeControlView;

public class VolumeControls implements View.OnClickListener, VolumeControlView.VolumeVisibilityListener, VolumeManager.VolumeChangeListener, View.OnLongClickListener, View.OnTouchListener {
    public AppCompatActivity activity;
    public Context context;
    public PlayerDetail playerDetail;
    public VolumeManager volumeManager;
    public Button volumeButton;
    /**
     * The last dialog shown; PlayerDetail.onPause checks isShowing before dismissing it.
     */
    public Dialog volumeDialog;
    /**
     * Set by showVolumeDialog and cleared by onVolumeViewDismissed; onTouch forwards events only
     * while it is non-null.
     */
    public VolumeControlView volumeView;

    /**
     * Raw screen X of the last ACTION_DOWN on the button; onLongClick passes it to the new view.
     */
    public float touchX;

    public float touchY;

    /**
     * Locks sheet dragging while the dialog is open. onVolumeViewDismissed unlocks it. The dialog
     * background is a blurred snapshot of the sheet. showCancelButton = true shows a cancel button;
     * false is the long-press variant without one.
     */
    public final void showVolumeDialog(boolean showCancelButton) {
        PlayerDetail playerDetail = this.playerDetail;
        playerDetail.bottomSheetBehavior.setTouchLocked(true);
        // The snapshot is taken before the dialog appears, so the blur shows the sheet as it
        // looked just before.
        Bitmap bitmapFromView = BlurBuilder.getBitmapFromView(playerDetail.bottomSheetRoot);
        Bitmap blur = BlurBuilder.blur(playerDetail.context, bitmapFromView);
        AppCompatActivity appCompatActivity = this.activity;
        this.volumeView = new VolumeControlView(appCompatActivity.getBaseContext(), this.volumeManager);
        if (showCancelButton) {
            this.volumeView.showCancelButton();
        } else {
            this.volumeView.hideCancelButton();
        }
        this.volumeDialog = DialogHelper.showVolumeDialog(appCompatActivity, this.volumeView, blur, this);
    }

    /**
     * 0 percent shows mute, 1–33 low, 34–66 medium, and everything else high. Example: 50 shows
     * the medium icon.
     */
    public final void updateVolumeDisplay(int percent) {
        int icon = ResourceIds.drawable.ic_volume_mute;
        // Negative values fail both range checks and fall through to the high icon.
        if (percent != 0) {
            if (percent > 0 && percent <= 33) {
                icon = ResourceIds.drawable.ic_volume_low;
            } else if (percent > 33 && percent <= 66) {
                icon = ResourceIds.drawable.ic_volume_medium;
            } else {
                icon = ResourceIds.drawable.ic_volume_high;
            }
        }
        this.volumeButton.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        // The percent is inserted into the percent string resource through LocaleHelper.
        this.volumeButton.setText(LocaleHelper.INSTANCE.formatString(this.context.getString(ResourceIds.string.percent), Integer.valueOf(percent)));
    }

    public void cleanup() {
        this.volumeManager.cleanup(this);
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.id.volumeButton) {
            showVolumeDialog(true);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (view.getId() != ResourceIds.id.volumeButton) {
            return false;
        }
        // The dialog must exist before the coordinates are passed, because showVolumeDialog
        // creates the view that receives them.
        showVolumeDialog(false);
        this.volumeView.setTouchCoordinates(this.touchX, this.touchY);
        return true;
    }

    public void onStart() {
        // Refreshes before registering, so the label is current even if no change event follows.
        updateVolumeDisplay(this.volumeManager.getCurrentStreamVolumePercent());
        this.volumeManager.register();
    }


    /**
     * Records the raw position on ACTION_DOWN for onLongClick. While a non-cancelable dialog
     * is open, events are forwarded to it and consumed, so the same press keeps adjusting volume.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() != ResourceIds.id.volumeButton) {
            return false;
        }
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.touchX = motionEvent.getRawX();
            this.touchY = motionEvent.getRawY();
        }
        VolumeControlView volumeControlView = this.volumeView;
        if (volumeControlView != null && volumeControlView.isNotCancelable()) {
            this.volumeView.onTouchEvent(motionEvent);
            return true;
        }
        return false;
    }

    @Override
    public void onVolumeChanged(int percent) {
        Activity activity = this.activity;
        // Callbacks that arrive before the fields are assigned are dropped.
        if (activity == null || this.context == null) {
            return;
        }
        // The runnable gets this object and the percent and runs on the activity's UI thread.
        activity.runOnUiThread(new VolumeUpdateRunnable(this, percent, 4));
    }

    @Override
    public void onVolumeViewDismissed() {
        this.volumeView = null;
        this.playerDetail.bottomSheetBehavior.setTouchLocked(false);
    }
}
