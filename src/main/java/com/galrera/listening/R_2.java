package com.galrera.listening;

/**
 * Copies of the app's R values for the library listeners, which read them through this class.
 */
public final class R_2 {
    private R_2() {
    }

    /**
     * Fields here are non-final statics copied from R when the nested class loads, so they are not
     * compile-time constants and cannot be used as switch case labels.
     */
    public static final class id {
        public static int buttonDelete = R.id.buttonDelete;
        public static int buttonViewAlbum = R.id.buttonViewAlbum;
        public static int buttonViewArtist = R.id.buttonViewArtist;
        public static int menu_item = R.id.menu_item;
        public static int radioButtonArtist = R.id.radioButtonArtist;
        public static int radioButtonDate = R.id.radioButtonDate;
        public static int radioButtonName = R.id.radioButtonName;
        public static int radioButtonUpdated = R.id.radioButtonUpdated;
        public static int radioButtonYear = R.id.radioButtonYear;
        public static int textAddToPlaylist = R.id.textAddToPlaylist;
        public static int textDeletePlaylist = R.id.textDeletePlaylist;
        public static int textEditPlaylist = R.id.textEditPlaylist;
        public static int textPlayLater = R.id.textPlayLater;
        public static int textPlayNext = R.id.textPlayNext;
        public static int textRename = R.id.textRename;

        private id() {
        }
    }

    public static final class string {
        public static int cancel = R.string.cancel;
        public static int delete = R.string.delete;
        public static int delete_album_msg = R.string.delete_album_msg;
        public static int delete_album_title = R.string.delete_album_title;
        public static int delete_artist_msg = R.string.delete_artist_msg;
        public static int delete_artist_title = R.string.delete_artist_title;
        public static int delete_playlist_confirm_msg = R.string.delete_playlist_confirm_msg;
        public static int delete_playlist_confirm_title = R.string.delete_playlist_confirm_title;
        public static int delete_track_msg = R.string.delete_track_msg;
        public static int delete_track_title = R.string.delete_track_title;
        public static int play_later_success = R.string.play_later_success;
        public static int play_next_success = R.string.play_next_success;

        private string() {
        }
    }
}
