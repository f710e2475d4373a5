/*
 * Wires up the player's bottom sheet in the host activity. It finds the sheet's views, builds the
 * metadata binder, volume controls and player controls, and routes clicks from the mini player and
 * the collapse, queue and more buttons. The host calls onMediaBrowserConnected once the activity
 * has a media controller. That method registers the media callback and copies queue position,
 * playback state, metadata and repeat and shuffle modes from the session into the views. onStop
 * unregisters that callback; onResume and onPause start and stop volume listening. onDestroy
 * releases the queue_info receiver, the progress executor, the volume manager and the equalizer
 * listener.
 */
package com.galrera.listening.player.view;

import receivers.IntentReceiver;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.galrera.listening.ListeningApplication;
import com.galrera.listening.ResourceIds;
import com.galrera.listening.devices.main.model.DeviceManager;
import com.galrera.listening.helper.NumberFormatterHelper;
import com.galrera.listening.mainscreen.view.MainView;
import com.galrera.listening.player.helper.MenuHelper;
import com.galrera.listening.player.types.RepeatMode;
import player.ui.ArtworkSkipListener;
import player.ui.BottomSheetSlideListener;
import player.ui.BottomSheetTouchListener;
import player.ui.EqButtonListener;
import player.ui.MetadataBinder;
import player.ui.NowPlayingQueueCallback;
import player.ui.PlayerFlingListener;
import player.ui.PlayerMediaCallback;
import player.ui.ReplaceQueueDialogListener;
import player.ui.SheetStateTask;
import com.galrera.listening.player.view.artwork.ArtworkView;
import com.galrera.listening.player.view.custom.CustomBottomSheetBehavior;
import com.galrera.listening.player.view.queue.NowPlayingQueue;
import com.galrera.listening.player.volume.VolumeManager;

import modes.ShuffleModes;

import java.util.ArrayList;
import java.util.List;

public class PlayerDetail implements View.OnClickListener {
    public final AppCompatActivity activity;
    public final ImageButton collapseButton;
    public final Context context;
    public boolean isDetached;
    /**
     * True while the sheet is meant to stay hidden; the constructor and hidePlayer set it to true.
     */
    public boolean isPlayerHidden;
    public final RelativeLayout miniPlayerRoot;
    public final ImageButton moreButton;
    /**
     * Null until showQueue first runs, which is why every use here checks for null.
     */
    public NowPlayingQueue nowPlayingQueue;
    /**
     * Starts empty and is replaced by the session queue in onMediaBrowserConnected; showQueue
     * hands it to the queue dialog.
     */
    public List queueList;
    public final ImageButton queueButton;

    public final VolumeControls volumeControls;

    public final MainView mainView;

    /**
     * Sent as the queue_meta extra when onMediaBrowserConnected finds the session has no queue.
     */
    public ArrayList queueMetadata;

    /**
     * Replayed as a queue_info broadcast only when non-empty and the session has no queue of its
     * own.
     */
    public ArrayList queueItems;
    /**
     * Makes the hide-when-nothing-loaded check in onMediaBrowserConnected run on the first connect
     * only.
     */
    public boolean isFirstConnect = true;
    public final MetadataBinder viewHolder;

    /**
     * Index of the current item in queueList, found by matching media ids; showQueue passes it to
     * the dialog.
     */
    public int queuePosition;
    public MenuHelper menuHelper;
    /**
     * Starts at -1 and is sent as the queue_index extra when the saved queue is rebroadcast.
     */
    public int savedQueueIndex;
    public final IntentReceiver queueInfoReceiver;
    public final BottomSheetTouchListener bottomSheetTouchListener;
    public final PlayerMediaCallback mediaCallback;
    public final ReplaceQueueDialogListener replaceQueueDialogListener;
    public final NowPlayingQueueCallback queueSheetCallback;
    public final RelativeLayout fileInfoContainer;
    public final RelativeLayout bottomSheetRoot;
    public final GestureDetector gestureDetector;
    public final PlayerControls playerControls;
    public final EqButtonListener eqListener;
    public final CustomBottomSheetBehavior bottomSheetBehavior;

    /**
     * The sheet starts hidden (BottomSheetBehavior.STATE_HIDDEN), matching isPlayerHidden = true.
     * The "queue_info" receiver registered here stays registered until onDestroy.
     */
    public PlayerDetail(final AppCompatActivity activity, MainView mainView, DeviceManager deviceManager) {
        this.queueInfoReceiver = new IntentReceiver(this, 7);
        this.bottomSheetTouchListener = new BottomSheetTouchListener(this);
        BottomSheetSlideListener bottomSheetSlideListener = new BottomSheetSlideListener(this);
        this.replaceQueueDialogListener = new ReplaceQueueDialogListener(this);
        this.queueSheetCallback = new NowPlayingQueueCallback(this);
        this.mediaCallback = new PlayerMediaCallback(this);
        this.isDetached = false;
        this.isPlayerHidden = true;
        this.savedQueueIndex = -1;
        this.activity = activity;
        this.context = activity.getBaseContext();
        this.mainView = mainView;
        this.queueList = new ArrayList();
        this.miniPlayerRoot = activity.findViewById(ResourceIds.id.rootMiniPlayer);
        this.fileInfoContainer = activity.findViewById(ResourceIds.id.containerFileInfo);
        this.moreButton = activity.findViewById(ResourceIds.id.buttonMore);
        this.bottomSheetRoot = activity.findViewById(ResourceIds.id.rootBottomSheet);
        this.collapseButton = activity.findViewById(ResourceIds.id.buttonCollapsePlayer);
        this.queueButton = activity.findViewById(ResourceIds.id.buttonQueue);
        this.gestureDetector = new GestureDetector(this.context, new PlayerFlingListener(this));
        this.playerControls = new PlayerControls(activity, this);

        // The binder has no constructor arguments, so its fields are filled in here before the
        // artwork listener is attached.
        MetadataBinder metadataBinder = new MetadataBinder();
        ArtworkSkipListener artworkSkipListener = new ArtworkSkipListener(metadataBinder);
        metadataBinder.activity = activity;
        metadataBinder.playerDetail = this;
        metadataBinder.context = activity.getBaseContext();
        metadataBinder.numberFormat = NumberFormatterHelper.getEnglishNumberFormat();
        // While artwork loads, the default track drawable is shown, and loaded images are
        // center-cropped.
        metadataBinder.requestOptions = new RequestOptions().placeholder(ResourceIds.drawable.ic_default_track).centerCrop();
        ArtworkView artworkView = metadataBinder.artworkView = new ArtworkView(activity);
        metadataBinder.miniTitleText = activity.findViewById(ResourceIds.id.textMiniPlayerTitle);
        metadataBinder.miniSubtitleText = activity.findViewById(ResourceIds.id.textMiniPlayerSubtitle);
        metadataBinder.titleText = activity.findViewById(ResourceIds.id.textPlayerTitle);
        metadataBinder.subtitleText = activity.findViewById(ResourceIds.id.textPlayerSubtitle);
        metadataBinder.smallTitleText = activity.findViewById(ResourceIds.id.smTrackTitle);
        metadataBinder.smallDescText = activity.findViewById(ResourceIds.id.smTrackDesc);
        metadataBinder.fileDetailsText = activity.findViewById(ResourceIds.id.textFileDetails);
        (metadataBinder.miniArtworkImage = activity.findViewById(ResourceIds.id.imageArtworkMini)).setClipToOutline(true);
        metadataBinder.highResImage = activity.findViewById(ResourceIds.id.imageHighRes);
        artworkView.setArtworkListener(artworkSkipListener);
        this.viewHolder = metadataBinder;

        this.eqListener = new EqButtonListener(activity, this);

        VolumeControls volumeControls = new VolumeControls();
        volumeControls.activity = activity;
        volumeControls.context = activity.getBaseContext();
        volumeControls.playerDetail = this;
        (volumeControls.volumeButton = activity.findViewById(ResourceIds.id.volumeButton)).setOnLongClickListener(volumeControls);
        volumeControls.volumeButton.setOnClickListener(volumeControls);
        volumeControls.volumeButton.setOnTouchListener(volumeControls);
        (volumeControls.volumeManager = new VolumeManager(ListeningApplication.getAppContext())).setVolumeChangeListener(volumeControls);
        // Seeds the button label with the current volume, because change callbacks only arrive
        // after later changes.
        volumeControls.updateVolumeDisplay(volumeControls.volumeManager.getCurrentStreamVolumePercent());
        this.volumeControls = volumeControls;

        this.miniPlayerRoot.setOnClickListener(this);
        this.collapseButton.setOnClickListener(this);
        // The cast needs the layout to declare CustomBottomSheetBehavior on this view; any other
        // behavior throws ClassCastException.
        CustomBottomSheetBehavior behavior = (CustomBottomSheetBehavior) BottomSheetBehavior.from(this.bottomSheetRoot);
        this.bottomSheetBehavior = behavior;
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        behavior.addBottomSheetCallback(bottomSheetSlideListener);
        this.queueButton.setOnClickListener(this);
        this.bottomSheetRoot.setOnTouchListener(this.bottomSheetTouchListener);
        this.moreButton.setOnClickListener(this);
        IntentFilter intentFilter = new IntentFilter("queue_info");
        LocalBroadcastManager.getInstance(ListeningApplication.getAppContext()).registerReceiver(this.queueInfoReceiver, intentFilter);
    }

    /**
     * True only when the dialog exists and reports its list as visible.
     */
    public final boolean isQueueShown() {
        NowPlayingQueue nowPlayingQueue = this.nowPlayingQueue;
        return nowPlayingQueue != null && nowPlayingQueue.isQueueVisible();
    }

    /**
     * The dialog is created with the values current right now, not updated ones. With no playback
     * state yet, it is given PlaybackStateCompat.STATE_PAUSED.
     */
    public final void showQueue() {
        this.queueButton.setSelected(true);
        this.queueButton.setImageResource(ResourceIds.drawable.ic_queue_enabled);
        PlaybackStateCompat playbackStateCompat = this.playerControls.playbackState;
        // Seeds the dialog with the wave view's progress and max, so its progress starts where the
        // player shows it.
        this.nowPlayingQueue = NowPlayingQueue.newInstance(this.queuePosition, playbackStateCompat == null ? PlaybackStateCompat.STATE_PAUSED : playbackStateCompat.getState(), this.playerControls.waveProgressView.getProgress(), this.playerControls.waveProgressView.getMax());
        this.nowPlayingQueue.setBottomSheetCallback(this.queueSheetCallback);
        this.nowPlayingQueue.setQueueList(this.queueList);
        this.nowPlayingQueue.show(this.activity.getSupportFragmentManager(), "dialog");
    }

    public void collapsePlayer() {
        this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * The flag changes at once, but the sheet change is posted to the view's queue and runs after
     * the UI work already waiting there.
     */
    public void hidePlayer() {
        this.isPlayerHidden = true;
        this.bottomSheetRoot.post(new SheetStateTask(this, 0));
    }

    /**
     * Dragging, settling, collapsed and hidden states all return false.
     */
    public boolean isExpanded() {
        return this.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // One listener serves four views, so the action is picked by view id.
        if (id == ResourceIds.id.buttonCollapsePlayer) {
            collapsePlayer();
        } else if (id == ResourceIds.id.rootMiniPlayer) {
            this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (id == ResourceIds.id.buttonQueue) {
            // The button's selected state is the toggle; hiding leaves nowPlayingQueue set, so
            // isQueueShown relies on isQueueVisible afterwards.
            if (!this.queueButton.isSelected()) {
                showQueue();
            } else {
                this.queueButton.setSelected(false);
                this.queueButton.setImageResource(ResourceIds.drawable.ic_queue);
                NowPlayingQueue nowPlayingQueue = this.nowPlayingQueue;
                if (nowPlayingQueue != null) {
                    nowPlayingQueue.hideQueueList();
                }
            }
        } else if (id == ResourceIds.id.buttonMore) {
            // Needs setMenuSubscribeListener to have run and the activity to have a media
            // controller, since neither is checked here.
            this.menuHelper.showMenu(MediaControllerCompat.getMediaController(this.activity).getMetadata());
        }
    }

    /**
     * Resets the queue button the same way the hide branch of onClick does before tearing down.
     */
    public void onDestroy() {
        this.queueButton.setSelected(false);
        this.queueButton.setImageResource(ResourceIds.drawable.ic_queue);
        NowPlayingQueue nowPlayingQueue = this.nowPlayingQueue;
        if (nowPlayingQueue != null) {
            nowPlayingQueue.hideQueueList();
        }
        LocalBroadcastManager.getInstance(ListeningApplication.getAppContext()).unregisterReceiver(this.queueInfoReceiver);
        PlayerControls playerControls = this.playerControls;
        playerControls.cancelProgressUpdates();
        // After shutdown the executor accepts no new tasks, so progress updates cannot be
        // restarted on this instance.
        playerControls.executor.shutdown();
        this.volumeControls.cleanup();
        EqButtonListener eqListener = this.eqListener;
        eqListener.eqHost.getEqBasePresenter().removeDetailedPlayerEqListener(eqListener);
    }

    public void onMediaBrowserConnected() {
        AppCompatActivity appCompatActivity = this.activity;
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(appCompatActivity);
        if (mediaController != null) {
            // Registered on each connect; onStop unregisters it, so connect and stop are expected
            // to alternate.
            mediaController.registerCallback(this.mediaCallback);
        }
        MediaControllerCompat sessionController = MediaControllerCompat.getMediaController(appCompatActivity);
        if (this.isFirstConnect) {
            this.isFirstConnect = false;
            // On the first connect, a missing controller or empty metadata hides the sheet.
            if (sessionController == null || sessionController.getMetadata() == null) {
                hidePlayer();
            }
        }
        if (sessionController != null) {
            List<MediaSessionCompat.QueueItem> queue = sessionController.getQueue();
            MediaMetadataCompat metadata = sessionController.getMetadata();
            MediaControllerCompat.TransportControls transportControls = sessionController.getTransportControls();
            if (queue != null) {
                this.queueList = queue;
                // The artwork view gets the previous queuePosition here; setQueueIndex below
                // corrects it once the current item is found.
                this.viewHolder.artworkView.setQueueInfo(queue, this.queuePosition);
                if (metadata != null) {
                    String currentMediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID);
                    int index = 0;
                    for (MediaSessionCompat.QueueItem queueItem : queue) {
                        String mediaId = queueItem.getDescription().getMediaId();
                        // Example: a playlist that holds one track at play_order 3 and again at
                        // play_order 7, with metadata play_order 7, skips the first id match and
                        // picks the second.
                        if (currentMediaId.startsWith("_PLAYLIST_")) {
                            // Playlist entries may repeat a media id, so the play order must match too
                            if (currentMediaId.equals(mediaId)) {
                                BaseBundle extras = queueItem.getDescription().getExtras();
                                long playOrder = metadata.getLong("play_order");
                                if (extras != null && playOrder == extras.getLong("play_order")) {
                                    this.queuePosition = index;
                                    this.viewHolder.artworkView.setQueueIndex(index);
                                    break;
                                }
                            }
                        } else if (currentMediaId.equals(mediaId)) {
                            this.queuePosition = index;
                            this.viewHolder.artworkView.setQueueIndex(index);
                            break;
                        }
                        // Counts every item checked, so index is the index into the queue. Example: a
                        // match on the third item sets queuePosition to 2.
                        index++;
                    }
                }
            }
            PlaybackStateCompat playbackState = sessionController.getPlaybackState();
            this.playerControls.updatePlaybackState(playbackState);
            if (isQueueShown()) {
                // A null state is reported to the dialog as STATE_NONE, while showQueue uses
                // STATE_PAUSED for the same case.
                this.nowPlayingQueue.updatePlaybackState(playbackState == null ? PlaybackStateCompat.STATE_NONE : playbackState.getState());
            }
            if (metadata != null) {
                if (transportControls != null) {
                    // Sent to the session with no extras on every connect that has metadata.
                    transportControls.sendCustomAction("action_audio_attrib", null);
                }
                this.viewHolder.updateMetadata(metadata);
            }
            PlayerControls playerControls = this.playerControls;
            SharedPreferences sharedPreferences = playerControls.preferences;
            if (metadata != null) {
                int repeatMode = sessionController.getRepeatMode();
                int shuffleMode = sessionController.getShuffleMode();
                // Session ONE maps to REPEAT_ONE and ALL to REPEAT_ALL; NONE, GROUP and any other
                // value give REPEAT_NONE.
                playerControls.repeatMode = repeatMode != PlaybackStateCompat.REPEAT_MODE_ONE ? repeatMode != PlaybackStateCompat.REPEAT_MODE_ALL ? RepeatMode.REPEAT_NONE : RepeatMode.REPEAT_ALL : RepeatMode.REPEAT_ONE;
                playerControls.updateNextButtonState();
                Integer repeatIcon = PlayerControls.repeatIcons[repeatMode];
                playerControls.updateRepeatButtons();
                // Session ALL gives 3 and GROUP gives 2; anything else gives 1. Example:
                // SHUFFLE_MODE_NONE (0) gives 1.
                playerControls.shuffleMode = shuffleMode != PlaybackStateCompat.SHUFFLE_MODE_ALL ? shuffleMode != PlaybackStateCompat.SHUFFLE_MODE_GROUP ? 1 : 2 : 3;
                Integer shuffleIcon = PlayerControls.shuffleIcons[shuffleMode];
                playerControls.updateShuffleButtons();
            } else {
                // Defaults apply when nothing was saved: REPEAT_NONE's ordinal and shuffle 0.
                int savedRepeatMode = sharedPreferences.getInt("repeat_mode", RepeatMode.REPEAT_NONE.ordinal());
                int savedShuffleMode = sharedPreferences.getInt("shuffle_mode", 0);
                if (transportControls != null) {
                    transportControls.setShuffleMode(savedShuffleMode);
                    transportControls.setRepeatMode(savedRepeatMode);
                    int lastPlayedPos = sharedPreferences.getInt("last_played_pos", -1);
                    // The default -1 and a saved 0 both skip the seek; only positive positions are
                    // restored.
                    if (lastPlayedPos > 0) {
                        transportControls.seekTo(lastPlayedPos);
                    }
                }
            }
            // This instance's own receiver also listens for queue_info, so this broadcast reaches
            // it as well as any other listeners.
            if (queue == null && this.queueItems != null && this.queueItems.size() > 0) {
                Intent intent = new Intent("queue_info");
                intent.putExtra("queue_index", this.savedQueueIndex);
                intent.putParcelableArrayListExtra("queue_items", this.queueItems);
                intent.putParcelableArrayListExtra("queue_meta", this.queueMetadata);
                LocalBroadcastManager.getInstance(ListeningApplication.getAppContext()).sendBroadcast(intent);
            }
            // The position is refreshed every time, but the repeating progress updates start only
            // while playing.
            playerControls.refreshPosition();
            if (playerControls.isPlaying()) {
                playerControls.startProgressUpdates();
            }
        }
    }

    /**
     * Dismisses any open volume dialog and stops volume listening; onResume restarts listening
     * through VolumeControls.onStart.
     */
    public void onPause() {
        VolumeControls volumeControls = this.volumeControls;
        Dialog dialog = volumeControls.volumeDialog;
        if (dialog != null && dialog.isShowing()) {
            volumeControls.volumeDialog.dismiss();
        }
        volumeControls.volumeManager.unregister();
    }

    public void onResume() {
        this.volumeControls.onStart();
    }

    /**
     * Leaves the volume manager registered; only onPause unregisters it.
     */
    public void onStop() {
        MediaControllerCompat mediaController = MediaControllerCompat.getMediaController(this.activity);
        if (mediaController != null) {
            mediaController.unregisterCallback(this.mediaCallback);
        }
        this.playerControls.cancelProgressUpdates();
    }

    public void savePlaybackState() {
        PlayerControls playerControls = this.playerControls;
        // Only the shuffle mode is written, converted to its session value; the repeat mode is not
        // saved here.
        playerControls.preferences.edit().putInt("shuffle_mode", ShuffleModes.toSessionShuffleMode(playerControls.shuffleMode)).apply();
    }

    public void setMenuSubscribeListener(MenuHelper.PlayerMenuActionListener playerMenuActionListener) {
        // Each call builds a new MenuHelper and replaces the previous one, along with its
        // listener.
        MenuHelper menuHelper = new MenuHelper(this);
        this.menuHelper = menuHelper;
        menuHelper.setActivity(this.activity);
        this.menuHelper.setPlayerMenuActionListener(playerMenuActionListener);
    }

}
