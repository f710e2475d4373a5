/*
 * Extends the library view contract with detail-screen calls: overflow menu clicks, loaded media,
 * playlist deletion, rename and update results, opening a playlist's detail, and leaving add-songs
 * mode. DetailBaseFragment hands its view a presenter through setDetailPresenter and forwards
 * add-songs cancellation through onAddSongsModeCancelled.
 */
package com.galrera.listening.musiclibrary.detail;

import android.support.v4.media.MediaBrowserCompat;

import com.galrera.listening.musiclibrary.detail.presenter.MusicDetailBasePresenter;
import com.galrera.listening.musiclibrary.view.MusicLibraryBase;

import java.util.List;

public interface MusicLibraryDetailBase extends MusicLibraryBase {
    void onOverflowMenuClicked(String mediaId, String mediaTitle,
                               List<MediaBrowserCompat.MediaItem> songsList, int toolbarResId,
                               boolean isTypeChecked);

    void passTracksToAddToPlaylist(List<Object> trackList);

    void onMediaLoaded(String mediaTitle, boolean isTypeChecked, boolean editMode,
                       List<Object> genreList);

    void setDetailPresenter(MusicDetailBasePresenter presenter);

    @Override
    void onPlaylistDeleted(boolean status);

    @Override
    void onPlaylistRenamed(Long oldId, String newMediaId);

    void onPlaylistTracksDeleted(int numTracks);

    @Override
    void onPlaylistUpdated(String mediaTitle, boolean refresh);

    void openPlaylistDetail(String mediaId, String mediaTitle);

    void onAddSongsModeCancelled();
}
