/*
 * Shows the play queue as a full-height bottom sheet dialog with a mini player header on top.
 * newInstance stores the queue index, playback state and progress as arguments. onCreateDialog
 * reads them, finds the header views, wires a NowPlayingAdapter to the list and attaches an
 * ItemTouchHelper. Tapping a row plays that item through the activity's MediaControllerCompat, and
 * the header buttons toggle play and pause or close the sheet, notifying bottomSheetCallback. The
 * host keeps the sheet current through setProgress, updateMediaDescription and
 * updatePlaybackState, which need the views built in onCreateDialog, and through setQueueList and
 * onQueueIndexUpdated.
 */
package com.galrera.listening.player.view.queue;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat.QueueItem;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.galrera.listening.ResourceIds;
import com.galrera.listening.helper.MediaItemFormatter;
import com.galrera.listening.helper.OnStartDragListener;
import com.galrera.listening.helper.ui.ListItemTouchHelper;
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import queuesheet.ExpandSheetRunnable;
import queuesheet.ItemTouchCallback;

public class NowPlayingQueue extends BottomSheetDialogFragment implements OnStartDragListener, NowPlayingAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * The dialog made in onCreateDialog; it is null before that, which hideQueueList and
     * isQueueVisible check for.
     */
    public BottomSheetDialog queueSheet;
    public boolean sheetExpanded;
    public View contentView;
    public Context context;
    public ImageButton pauseButton, playButton;
    /**
     * Playback state from the arguments, passed to updatePlaybackState when the header is first
     * filled.
     */
    public int playbackState;
    public NowPlayingAdapter queueAdapter;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView artworkView;
    public RequestOptions requestOptions;
    /**
     * Host that is told when the sheet closes or when the player should collapse; it may be null,
     * and each use checks for that.
     */
    public BottomSheetCallback bottomSheetCallback;
    public ItemTouchHelper itemTouchHelper;
    /**
     * Index of the current item as this sheet knows it; onQueueIndexChanged compares against it
     * and onQueueIndexUpdated sets it.
     */
    public int queueIndex;
    /**
     * setQueueList must fill this before onCreateDialog. The adapter receives this list object
     * itself, and a later setQueueList assigns a new list that the adapter does not hold.
     */
    public ArrayList queueItems = new ArrayList<QueueItem>();
    /**
     * queue list item drag behavior listener
     */
    public final ItemTouchCallback touchCallback = new ItemTouchCallback(this);
    public final Handler handler = new Handler();
    public ProgressBar progressBar;

    public static NowPlayingQueue newInstance(int queueIndex, int state, int progress, int maxProgress) {
        NowPlayingQueue nowPlayingQueue = new NowPlayingQueue();

        //arguments read when the dialog is created
        Bundle bundle = new Bundle();
        bundle.putInt("queue_index", queueIndex);
        bundle.putInt("state", state);
        bundle.putInt("progress", progress);
        bundle.putInt("max_progress", maxProgress);
        nowPlayingQueue.setArguments(bundle);
        return nowPlayingQueue;
    }

    public void hideQueueList() {
        if (queueSheet == null) {
            return;
        }

        // dismiss does not go through onCancel, so bottomSheetCallback is not told here.
        queueSheet.dismiss();
    }

    public boolean isQueueVisible() {
        // False before the dialog exists.
        return queueSheet != null && queueSheet.isShowing();
    }

    /**
     * onClick cancels the dialog, which calls this. So both the sheet hide and onDismiss happen the
     * same way as for a system cancel.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // The sheet view is the material design_bottom_sheet frame inside the dialog.
        BottomSheetDialog dialogSheet = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = dialogSheet.findViewById(R.id.design_bottom_sheet);
        if (null != bottomSheet) {
            // Sets the sheet's behavior to hidden as the dialog closes.
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_HIDDEN);
        }

        if (this.bottomSheetCallback != null) {
            // Runs on every cancel, whether it comes from the system or from queueSheet.cancel in
            // onClick.
            this.bottomSheetCallback.onDismiss();
        }
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public void onClick(View v) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Without a playback state, no button does anything, the collapse and queue buttons
        // included.
        PlaybackStateCompat state = MediaControllerCompat.getMediaController(activity).getPlaybackState();
        if (state == null) {
            return;
        }

        MediaControllerCompat.TransportControls controls = MediaControllerCompat.getMediaController(getActivity()).getTransportControls();

        int id = v.getId();
        if (id == ResourceIds.id.buttonMiniPlayerPause || id == ResourceIds.id.buttonMiniPlayerPlay) {
            // NONE, STOPPED and PAUSED start playback, PLAYING pauses, and any other state does
            // nothing.
            switch (state.getState()) {
                case PlaybackStateCompat.STATE_NONE:
                case PlaybackStateCompat.STATE_STOPPED:
                case PlaybackStateCompat.STATE_PAUSED:
                    controls.play();
                    break;
                case PlaybackStateCompat.STATE_PLAYING:
                    controls.pause();
                    break;
            }
        } else if (id == ResourceIds.id.buttonCollapsePlayer) {
            // Cancelling routes through onCancel, which sends onDismiss; collapsePlayer is an
            // extra notice on top of that.
            queueSheet.cancel();

            if (bottomSheetCallback != null) {
                bottomSheetCallback.collapsePlayer();
            }
        } else if (id == ResourceIds.id.buttonQueue) {
            // The queue button closes the sheet the same way without collapsing the player.
            queueSheet.cancel();
        }
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Header artwork is center-cropped and shows ic_default_track until it loads.
        requestOptions = new RequestOptions().placeholder(ResourceIds.drawable.ic_default_track)
                .centerCrop();

        //set up bottom sheet dialog
        queueSheet = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Inflated with no parent; setContentView on the next line places it in the dialog.
        contentView = LayoutInflater.from(getContext()).inflate(ResourceIds.layout.now_playing_queue, null);
        queueSheet.setContentView(contentView);
        DialogHelper.removeDimBgDialog(queueSheet);

        // All view setup lives in this block. Without arguments the views stay null, so
        // setProgress, updateMediaDescription, updatePlaybackState and onStartDrag cannot be used.
        if (getArguments() != null) {
            int queueIndex = getArguments().getInt("queue_index");
            int state = getArguments().getInt("state");
            int progress = getArguments().getInt("progress");
            int maxProgress = getArguments().getInt("max_progress");

            context = getContext();
            this.queueIndex = queueIndex;
            this.playbackState = state;

            titleView = contentView.findViewById(ResourceIds.id.textMiniPlayerTitle);
            subtitleView = contentView.findViewById(ResourceIds.id.textMiniPlayerSubtitle);
            artworkView = contentView.findViewById(ResourceIds.id.imageArtworkMini);
            playButton = contentView.findViewById(ResourceIds.id.buttonMiniPlayerPlay);
            pauseButton = contentView.findViewById(ResourceIds.id.buttonMiniPlayerPause);
            ImageButton collapseButton = contentView.findViewById(ResourceIds.id.buttonCollapsePlayer);
            ImageButton queueButton = contentView.findViewById(ResourceIds.id.buttonQueue);

            // The queue button shows its enabled icon while the queue is open.
            queueButton.setImageResource(ResourceIds.drawable.ic_queue_enabled);

            //Move progress bar to bottom
            progressBar = contentView.findViewById(ResourceIds.id.progressMiniPlayer);
            RelativeLayout.LayoutParams progressLayout = (RelativeLayout.LayoutParams) progressBar.getLayoutParams();
            // Swaps the alignment rule so the progress bar sits at the bottom of the header
            // instead of the top.
            progressLayout.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            progressLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);


            RecyclerView recyclerView = contentView.findViewById(ResourceIds.id.listQueue);
            TextView header = contentView.findViewById(ResourceIds.id.textNowPlayingHeader);

            // Tells RecyclerView that item changes do not change the list's own size.
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

            // The adapter receives this fragment as its queue; the click listener is wired
            // separately below.
            queueAdapter = new NowPlayingAdapter(getActivity(), this);
            recyclerView.setAdapter(queueAdapter);

            artworkView.setClipToOutline(true);

            // The header is filled only for an index inside queueItems. For -1 or an index past
            // the list, it keeps its inflated content and updatePlaybackState is not called here.
            if (this.queueIndex != -1 && this.queueIndex < queueItems.size() && this.queueIndex < queueItems.size()) {
                QueueItem song = (QueueItem) queueItems.get(this.queueIndex);
                titleView.setText(song.getDescription().getTitle());
                MediaItemFormatter.setTitle(context, subtitleView, song.getDescription().getSubtitle());
                Uri uri = song.getDescription().getIconUri();
                Glide.with(context).load(uri).apply(requestOptions).into(artworkView);
                // Shows the play or pause button to match the state from the arguments.
                updatePlaybackState(playbackState);
            }

            // The adapter shares this list object rather than a copy.
            this.queueAdapter.items = queueItems;
            // Seeded from the argument until a bind finds the playing row.
            this.queueAdapter.nowPlayingIndex = this.queueIndex;
            // Row artwork is center-cropped, and the adapter adds its own placeholder on each
            // bind.
            this.queueAdapter.requestOptions = new RequestOptions().centerCrop();
            this.queueAdapter.notifyDataSetChanged();
            // Binding happens on a later layout pass after notifyDataSetChanged, so rows bound
            // from it report to this listener.
            this.queueAdapter.itemClickListener = this;
            // The up and down flags and the right flag go to ListItemTouchHelper together with
            // touchCallback.
            this.itemTouchHelper = new ItemTouchHelper(new ListItemTouchHelper(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.RIGHT, touchCallback));
            itemTouchHelper.attachToRecyclerView(recyclerView);
            header.setText(ResourceIds.string.next_songs);

            playButton.setOnClickListener(this);
            pauseButton.setOnClickListener(this);
            queueButton.setOnClickListener(this);
            collapseButton.setOnClickListener(this);

            // Relies on progressBar, found above.
            setProgress(progress, maxProgress);
        }

        return queueSheet;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the adapter's list, the same one the row was bound from.
        QueueItem queueItem = (QueueItem) queueAdapter.items.get(position);
        MediaDescriptionCompat description = queueItem.getDescription();

        String mediaId = description.getMediaId();

        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        Bundle extras = new Bundle();
        // Every play request carries now_playing set to true.
        extras.putBoolean("now_playing", true);
        // Playlist entries, whose media id starts with _PLAYLIST_, also forward their play_order
        // value; getLong gives 0 if the extras lack that key.
        if (mediaId != null && mediaId.startsWith("_PLAYLIST_") && description.getExtras() != null) {
            extras.putLong("play_order", description.getExtras().getLong("play_order"));
        }

        MediaControllerCompat.TransportControls controls = MediaControllerCompat.getMediaController(activity)
                .getTransportControls();

        controls.playFromMediaId(mediaId, extras);
        // dismiss skips onCancel, so onDismiss is called directly below.
        queueSheet.dismiss();

        if (bottomSheetCallback != null) {
            bottomSheetCallback.onDismiss();
        }
    }

    @Override
    public void onQueueIndexChanged(int queueIndex) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // For example, with queueIndex 4 and a playing row bound at 6,
        // update_queue_now_playing_index is sent with 6. this.queueIndex stays 4 until
        // onQueueIndexUpdated, so rebinding that row sends the action again.
        if (queueIndex == this.queueIndex) {
            return;
        }

        MediaControllerCompat controller = MediaControllerCompat.getMediaController(activity);
        MediaControllerCompat.TransportControls controls = controller.getTransportControls();

        Bundle args = new Bundle();
        args.putInt("now_playing_index", queueIndex);
        controls.sendCustomAction("update_queue_now_playing_index", args);
    }

    /**
     * Update this queue index when now playing queue index change
     *
     * @param queueIndex received now playing queue index
     */
    public void onQueueIndexUpdated(int queueIndex) {
        if (queueIndex == this.queueIndex) {
            return;
        }

        // Only the field changes; the adapter and header are not refreshed here.
        this.queueIndex = queueIndex;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            View bottomSheet = getDialog().findViewById(R.id.design_bottom_sheet);
            // MATCH_PARENT lets the sheet take the full height of its parent.
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // Posting queues ExpandSheetRunnable on the main thread's message queue instead of running
        // it here.
        contentView.post(new ExpandSheetRunnable(contentView));
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        // Needs itemTouchHelper, which onCreateDialog creates.
        itemTouchHelper.startDrag(viewHolder);
    }

    public void setBottomSheetCallback(BottomSheetCallback bottomSheetCallback) {
        this.bottomSheetCallback = bottomSheetCallback;
    }

    public void setProgress(int progress, int maxProgress) {
        // Max is set before progress, so the new value is not clamped to the old maximum.
        progressBar.setMax(maxProgress);
        progressBar.setProgress(progress);
    }

    public void setQueueList(List<QueueItem> queueList) {
        // Copies the given list into a new ArrayList; see queueItems for when that list reaches
        // the adapter.
        queueItems = new ArrayList<>();
        queueItems.addAll(queueList);
    }

    /**
     * Update the mini player views with the given metadata
     *
     * @param metadata received now playing meta data
     */
    public void updateMediaDescription(MediaMetadataCompat metadata) {
        // Updates only the header views from onCreateDialog; the adapter is not touched.
        titleView.setText(metadata.getDescription().getTitle());
        MediaItemFormatter.setTitle(context, subtitleView, metadata.getDescription().getSubtitle());
        Uri uri = metadata.getDescription().getIconUri();
        Glide.with(context).load(uri).apply(requestOptions).into(artworkView);
    }

    /**
     * Refresh the queue and the play/pause buttons for the given playback state
     *
     * @param state current playback state
     */
    public void updatePlaybackState(int state) {
        // Rebinds the list first, so the playing row and the dimming follow the new state.
        queueAdapter.refreshData();

        // STATE_NONE and any other state leave both buttons as they are.
        switch (state) {
            case PlaybackStateCompat.STATE_STOPPED:
            case PlaybackStateCompat.STATE_PAUSED:
                playButton.setVisibility(View.VISIBLE);
                playButton.setImageResource(ResourceIds.drawable.ic_play_mini);

                pauseButton.setVisibility(View.GONE);
                break;
            case PlaybackStateCompat.STATE_PLAYING:
                pauseButton.setVisibility(View.VISIBLE);
                pauseButton.setImageResource(ResourceIds.drawable.ic_pause_mini);

                playButton.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * collapsePlayer follows the collapse button, and onDismiss follows a cancel or a tap on a
     * row.
     */
    public interface BottomSheetCallback {

        void collapsePlayer();

        void onDismiss();
    }
}
