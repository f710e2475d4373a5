/*
 * Recycler adapter that binds a list of MediaItems into rows. When shouldShowCreatePlaylist is
 * true, an extra trailing create-playlist row (view type 0) follows them. The row content depends
 * on mediaId, the id of the list being shown, on playlistMode, and on selectionMode, which shows
 * checkboxes and suppresses the now-playing indicator. The caller must set items, numberFormat,
 * requestOptions and activity before binding, because they are used without null checks.
 * updateAdapter replaces the list and redraws every row.
 */
package com.galrera.listening.musiclibrary.view;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.BaseBundle;
import android.support.v4.media.MediaBrowserCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.galrera.listening.ResourceIds;
import com.galrera.listening.helper.ArtworkFetchHelper;
import com.galrera.listening.helper.MediaItemFormatter;
import com.galrera.listening.helper.StringParser;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.helper.ArtworkHelper;
import com.galrera.listening.musiclibrary.helper.ArtworkType;
import com.galrera.listening.musiclibrary.helper.NowPlayingAnimHelper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MusicBaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Raw list of MediaItem. It must be non-null, because getItemCount always calls size on it.
   */
  public List items;
  public String mediaId;
  public boolean createPlaylistHidden;
  public boolean selectionMode;
  public boolean playlistMode;
  public NumberFormat numberFormat;
  public Context context;
  public AppCompatActivity activity;
  /**
   * Hold music id strings matched against each track's id. Null means no track is disabled or
   * checked.
   */
  public ArrayList disabledTrackIds, checkedTrackIds;
  public RequestOptions requestOptions;
  public MusicBaseView musicBaseView;

  public interface OnItemClickListener {
    void onItemClick(View view, int pos);
    void onLongClick(View view, int pos);
  }

  /**
   * True in the playlists list or in playlist mode, unless hidden. For example, mediaId
   * "_PLAYLIST_" with createPlaylistHidden false gives true.
   */
  public final boolean shouldShowCreatePlaylist() {
    return !this.createPlaylistHidden && ("_PLAYLIST_".equals(this.mediaId) ||
        this.playlistMode);
  }

  /**
   * An empty list reports 0 rows, so the create-playlist row never appears alone. Three items in
   * the playlists list give 4 rows.
   */
  public int getItemCount() {
    int count = this.items.size();
    if (count == 0) {
      return 0;
    } else if (shouldShowCreatePlaylist()) {
      count++;
    }

    return count;
  }

  /**
   * Get the adapter ID for the item at the given position. Track items return their track id,
   * every other item returns its position.
   * @param position position of the item in the adapter
   * @return id for the item
   */
  public long getItemId(int position) {
    // The create-playlist row sits at index items.size(), so its id is that position.
    if (shouldShowCreatePlaylist() && position == this.items.size()) {
      return position;
    }

    String id = ((MediaBrowserCompat.MediaItem) this.items.get(position)).getMediaId();
    // Rows in track, recently-added or recently-played lists use their numeric music id; all
    // others use their position.
    if (id != null && (id.startsWith("_TRACKS_") ||
        id.startsWith("_RECENTS_ADDED_") ||
        id.startsWith("_RECENTS_PLAYED_"))) {
      return Long.parseLong(MediaIdHelper.getMusicIdFromMediaId
          (((MediaBrowserCompat.MediaItem) this.items.get(position)).getMediaId()));
    }
    return position;
  }

  /**
   * View type 0 is the create-playlist row and 1 is a media row. onCreateViewHolder inflates
   * layouts based on this split.
   */
  public int getItemViewType(int position) {
    if (shouldShowCreatePlaylist() && position == this.items.size()) {
      return 0;
    }

    return 1;
  }

  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // Save the state of selection mode at the beginning of this method
    final boolean inSelectionMode = this.selectionMode;
    if (holder instanceof MusicItemViewHolder) {
      boolean isDisabled = false;
      MusicItemViewHolder h = (MusicItemViewHolder) holder;
      MediaBrowserCompat.MediaItem item = (MediaBrowserCompat.MediaItem) this.items.get(position);
      // Only non-browsable items are matched against the disabled and checked sets; browsable rows
      // stay unchecked and enabled.
      if (!item.isBrowsable()) {
        String trackId = MediaIdHelper.getMusicIdFromMediaId(item.getMediaId());
        if (this.disabledTrackIds != null) {
          isDisabled = this.disabledTrackIds.contains(trackId);
        }
      }

      boolean isChecked = false;
      if (!item.isBrowsable()) {
        String trackId = MediaIdHelper.getMusicIdFromMediaId(
            item.getMediaId());
        if (this.checkedTrackIds != null) {
          isChecked = this.checkedTrackIds.contains(trackId);
        }
      }

      CheckBox checkBox = h.checkBox;
      TextView textTitle = h.titleView;
      TextView textSubtitle = h.subtitleView;
      TextView textTrack = h.trackNumView;
      LinearLayout layout = h.artworkLayout;
      ImageView imageArtwork = h.artworkView;

      checkBox.setVisibility(inSelectionMode ? View.VISIBLE : View.GONE);
      // In selection mode, disabled tracks appear checked but cannot be toggled.
      checkBox.setChecked(inSelectionMode && (isDisabled || isChecked));
      checkBox.setEnabled(!isDisabled);
      // Only the "_TRACKS_" list shows a number: position + 1, formatted by numberFormat.
      textTrack.setVisibility(
          "_TRACKS_".equals(this.mediaId) ? View.VISIBLE : View.GONE);
      textTrack.setText(
          this.numberFormat.format(position + 1));

      MediaItemFormatter
          .setTitle(this.context, textTitle, item.getDescription().getTitle(), item.getMediaId());
      if ("_ARTIST_".equals(
          this.mediaId)) {
        BaseBundle extras = item.getDescription().getExtras();
        MediaItemFormatter.setArtistSubtitle(this.context, textSubtitle,
            extras == null ? 0 : (int) extras.getLong("num_albums"));
      } else if ("_COMPOSER_".equals(
          this.mediaId) ||
          "_GENRE_".equals(this.mediaId)) {
        // Ignore
      } else {
        MediaItemFormatter.setSubtitle(this.context, this.mediaId, textSubtitle,
            item.getDescription().getSubtitle());

      }

      if ("_FOLDER_".equals(this.mediaId)) {
        imageArtwork.setImageResource(ResourceIds.drawable.ic_default_folder);
      } else if (!this.playlistMode && !"_PLAYLIST_".equals(
          item.getMediaId()) &&
          (item.getMediaId() == null || !item.getMediaId().startsWith("_PLAYLIST_"))) {

        if (!"_COMPOSER_".equals(this.mediaId) &&
            !"_GENRE_".equals(this.mediaId)) {
          if ("_ARTIST_".equals(this.mediaId)) {
            BaseBundle extras = item.getDescription().getExtras();
            if (extras != null) {
              int numAlbums = (int) extras.getLong("num_albums", 0);
              // Views are cleared first because holders are reused, and a rebound row would
              // otherwise stack a second artwork grid.
              layout.removeAllViews();
              ArtworkHelper.addGridArtwork(this.context, ArtworkType.TRACK,
                  item.getMediaId(), this.items, numAlbums, position, layout);
            }
          } else {
            // Set the mediaitem artwork or default image into the artwork image view
            imageArtwork.setImageResource(ArtworkHelper.getArtworkResourceId(
                item.getMediaId()));
            Uri artworkUri = ((MediaBrowserCompat.MediaItem) this.items.get(position))
                .getDescription().getIconUri();
            this.requestOptions =
              ArtworkHelper.isArtistView(this.mediaId) ?
                this.requestOptions.circleCrop() : this.requestOptions.centerCrop();

            if (artworkUri != null) {
              ArtworkFetchHelper.setArtwork(this.context, artworkUri, this.requestOptions,
                  imageArtwork, ArtworkHelper.getArtworkResourceId(item.getMediaId()));
            }

          }
        } else {
          imageArtwork.setVisibility(View.GONE);
          layout.setVisibility(View.GONE);
        }

      } else {
        // Playlist rows parse the song count from the subtitle, show it pluralized, and size the
        // artwork grid by it.
        imageArtwork.setVisibility(View.GONE);
        if (item.getDescription().getExtras() != null) {
          // Show number of songs and grid artwork for playlist
          int numSongs = StringParser.parse(String.valueOf(item.getDescription().getSubtitle()));
          Resources res = this.context.getResources();
          textSubtitle.setText(res.getQuantityString(ResourceIds.plurals.num_songs, numSongs, numSongs));
          layout.removeAllViews();
          ArtworkHelper.addGridArtwork(this.context, ArtworkType.TRACK, item.getMediaId(),
              this.items, numSongs, position, layout);
        }
      }

      // The now-playing state is skipped in selection mode. Playback states 1 and 2 both count as
      // now playing.
      if (!inSelectionMode) {
        int playbackState = MediaIdHelper
            .getMediaItemState(this.activity, item);
        boolean isNowPlaying = playbackState == 2 ||
            playbackState == 1;
        NowPlayingAnimHelper
            .setupNowPlayingView(h.nowPlayingView, isNowPlaying, item.isPlayable(),
                playbackState);
        textTitle.setSelected(isNowPlaying);
        textSubtitle.setSelected(isNowPlaying);
        textTrack.setSelected(isNowPlaying);
      }

    }

  }

  @NonNull
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    // The context is taken from the parent each time, so binding uses the RecyclerView's context.
    this.context = parent.getContext();
    View view;
    if (viewType == 0) {
      view = LayoutInflater.from(this.context)
          .inflate(ResourceIds.layout.create_playlist, parent, false);
      return new CreatePlaylistViewHolder(this, view);
    }

    view = LayoutInflater.from(this.context)
        .inflate(ResourceIds.layout.tracks_item, parent, false);
    return new MusicItemViewHolder(this, view);
  }

  public void setMediaId(String mediaId) {
    this.mediaId = mediaId;
  }

  /**
   * Swaps in the new list and triggers a full redraw, since no per-item change is reported.
   */
  public void updateAdapter(List<MediaBrowserCompat.MediaItem> itemList) {
    this.items = itemList;
    this.notifyDataSetChanged();
  }

}
