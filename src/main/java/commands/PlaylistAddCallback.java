package commands;

import java.util.List;

/**
 * The screen that opened the add-songs dialog hears the songs picked, or that it was cancelled.
 */
public interface PlaylistAddCallback {
    void addTracksToPlaylist(List<String> tracks);

    void onAddSongsModeCancelled();
}
