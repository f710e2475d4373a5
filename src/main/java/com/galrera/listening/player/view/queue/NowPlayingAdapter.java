/*
 * Binds the now-playing queue into RecyclerView rows, each with its track number, title, subtitle,
 * artwork and a playing indicator. Each row's state comes from MediaIdHelper. Rows in state 1 or 2
 * count as now playing: they set nowPlayingIndex and are reported to itemClickListener through
 * onQueueIndexChanged. Rows before nowPlayingIndex are dimmed. refreshData recomputes the index
 * across every item before rebinding, so dimming does not depend on which rows bind first. items
 * and requestOptions are assigned from outside and must be set before binding.
 */
package com.galrera.listening.player.view.queue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.session.MediaSessionCompat.QueueItem;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galrera.listening.ResourceIds;
import com.galrera.listening.helper.MediaItemFormatter;
import com.galrera.listening.helper.NumberFormatterHelper;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.helper.NowPlayingAnimHelper;

import java.text.NumberFormat;
import java.util.ArrayList;

import queuesheet.ItemTouchListener;

public class NowPlayingAdapter extends RecyclerView.Adapter<NowPlayingViewHolder> {
    public final FragmentActivity activity;
    public final NumberFormat numberFormat;
    public final NowPlayingQueue queueUnused;
    /**
     * Taken from the parent in onCreateViewHolder, which runs before any bind, and used for Glide
     * and subtitle formatting.
     */
    public Context context;
    /**
     * Position of the last item found in state 1 or 2; rows above it are dimmed.
     */
    public int nowPlayingIndex;
    /**
     * A raw list of QueueItem objects, read with casts; NowPlayingQueue assigns it.
     */
    public ArrayList items;
    public RequestOptions requestOptions;
    public NowPlayingQueue itemClickListener;

    public NowPlayingAdapter(FragmentActivity activity, NowPlayingQueue queue) {
        this.activity = activity;
        this.items = new ArrayList<>();
        this.queueUnused = queue;
        this.numberFormat = NumberFormatterHelper.getEnglishNumberFormat();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull final NowPlayingViewHolder holder, int position) {

        final QueueItem song = (QueueItem) items.get(position);
        MediaDescriptionCompat description = song.getDescription();


        // Numbers are 1-based and use the English number format, so position 0 shows as 1.
        holder.trackNum.setText(numberFormat.format(position + 1));
        holder.title.setText(description.getTitle());
        MediaItemFormatter.setSubtitle(context, null, holder.subtitle, description.getSubtitle());

        Uri artworkUri = song.getDescription().getIconUri();
        // ic_default_track shows in the row until its artwork loads.
        Glide.with(context).load(artworkUri)
                .apply(requestOptions.placeholder(ResourceIds.drawable.ic_default_track))
                .into(holder.artworkView);

        // A new ItemTouchListener is attached on every bind, tied to this adapter and the current
        // holder.
        holder.sortButton.setOnTouchListener(new ItemTouchListener(this, holder));

        int state = MediaIdHelper.getQueueItemState(activity, song);

        //Display now playing overlay
        holder.itemView.setAlpha(0.5f);
        boolean isPlaying = state == 2 || state == 1;
        if (isPlaying) {
            // Because the index changes during binding, rows bound earlier in the same pass used
            // the previous value; refreshData avoids this by calling setNewIndex first.
            nowPlayingIndex = position;

            OnItemClickListener listener = itemClickListener;
            if (listener != null) {
                // NowPlayingQueue forwards the index to the media session only when it differs
                // from its own queueIndex.
                listener.onQueueIndexChanged(nowPlayingIndex);
            }
        }

        NowPlayingAnimHelper.setupNowPlayingView(holder.playlistView, isPlaying, false, state);
        //Update selected state for view
        holder.title.setSelected(isPlaying);
        holder.subtitle.setSelected(isPlaying);
        holder.trackNum.setSelected(isPlaying);

        // For example, with nowPlayingIndex 2, rows 0 and 1 are drawn at half opacity and rows 2
        // onward are fully opaque.
        if (position < nowPlayingIndex) {
            holder.itemView.setAlpha(0.5f);
        } else {
            holder.itemView.setAlpha(1f);
        }
    }

    @NonNull
    @Override
    public NowPlayingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(ResourceIds.layout.queue_item, parent, false);
        return new NowPlayingViewHolder(this, view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void refreshData() {
        setNewIndex();
        notifyDataSetChanged();
    }

    public void setNewIndex() {
        // Scans the whole list. If several items are in state 1 or 2, the last one wins; if none
        // is, nowPlayingIndex keeps its old value.
        for (int i = 0; i < items.size(); i++) {
            QueueItem song = (QueueItem) items.get(i);

            int state = MediaIdHelper.getQueueItemState(activity, song);

            if (state == 2 || state == 1) {
                nowPlayingIndex = i;
            }
        }
    }

    /**
     * Implemented by NowPlayingQueue, which receives both row clicks and now-playing index
     * changes.
     */
    public interface OnItemClickListener {
        /**
         * Called when a queue item is clicked
         *
         * @param view     clicked view
         * @param position queue position
         */
        void onItemClick(View view, int position);

        /**
         * Called when the now playing item is bound to a view
         *
         * @param index current now playing queue index
         */
        void onQueueIndexChanged(int index);
    }
}
