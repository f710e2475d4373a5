/*
 * Holds the details of one music-library entry, such as an artist, album, composer, folder,
 * playlist grid or media summary. It can be made directly or through the nested AudioInfoBuilder.
 * With the builder, callers chain setters to stage values, then call one create method, which
 * copies only the fields it needs into a new AudioInfo and leaves the rest at their defaults.
 * Every create method except createMediaInfo stores TYPE_TRACK, whatever setType received. The
 * setters for date, date played, duration, media source, mime type, play count, playlist id and
 * type id keep nothing, and the matching getters return 0 or null.
 */
package com.galrera.listening.musiclibrary.types;

import com.galrera.listening.musiclibrary.model.MediaSource;

public class AudioInfo {
    /**
     * Values of the type field; among the builder factories only createMediaInfo can give
     * TYPE_PLAYLIST or TYPE_ALBUM, after setType.
     */
    public static final int TYPE_ALBUM = 2;
    public static final int TYPE_PLAYLIST = 1;
    public static final int TYPE_TRACK = 0;
    public long albumId;
    /**
     * Null unless the object came from createPlaylistGrid, which stores a copy of the builder's
     * array.
     */
    public long albumIds[];
    public String albumName;
    public int albumYear;
    public int artistCount;
    public long artistId;
    public String artistName;
    public int count;
    public String fileName;
    public boolean hasComposer;
    public String id;
    public String path;
    public String composerName;
    public long size;

    public String title;
    /**
     * Defaults to 0, which is TYPE_TRACK.
     */
    public int type = 0;
    public int numTracks, numAlbums;

    static public class AudioInfoBuilder {
        /**
         * Read only by createMediaInfo; the other factories ignore it.
         */
        public int type = 0;
        public long artistId;
        public long albumId;
        /**
         * Held by reference as passed to setAlbumIds; it must be non-null before
         * createPlaylistGrid, which reads its length.
         */
        public long albumIds[];
        public String artistName;
        public String albumName;
        public String fileName;
        public String composerName;
        public String id;
        public String path;
        public String title;
        public int count;
        public long size;
        public int artistCount;
        public int numAlbums;
        public int numTracks;
        public int albumYear;
        public boolean hasComposer;

        /**
         * Example: setNumAlbums(3).setNumTracks(40) gives a result with getNumAlbums() == 3 and
         * getNumTracks() == 40.
         */
        public AudioInfo createArtist() {
            AudioInfo result = new AudioInfo();
            // Besides the counts, only the two ids and the artist name are copied; title, path and
            // count stay unset.
            result.type = TYPE_TRACK;
            result.artistId = this.artistId;
            result.albumId = this.albumId;
            result.artistName = this.artistName;
            // album and track counts are stored as given
            result.numAlbums = this.numAlbums;
            result.numTracks = this.numTracks;
            return result;
        }

        public AudioInfo createArtistAlbum() {
            // Gives the same result as createGenreAlbum: both pass the same six values to the
            // six-argument constructor, which also sets TYPE_TRACK.
            return new AudioInfo(this.albumId, this.artistId, this.artistName, this.albumName, this.albumYear, this.numTracks);
        }

        public AudioInfo createComposer() {
            AudioInfo result = new AudioInfo();
            result.type = TYPE_TRACK;
            // Copies title, not composerName, so getComposerName() returns null on this result.
            result.title = this.title;
            result.count = this.count;
            result.artistId = this.artistId;
            result.hasComposer = this.hasComposer;
            return result;
        }

        /**
         * Sets the same six fields as the six-argument constructor, plus composerName and
         * hasComposer, which that constructor does not take.
         */
        public AudioInfo createComposerAlbum() {
            AudioInfo result = new AudioInfo();
            result.type = TYPE_TRACK;
            result.albumId = this.albumId;
            result.artistId = this.artistId;
            result.artistName = this.artistName;
            result.composerName = this.composerName;
            result.albumName = this.albumName;
            result.albumYear = this.albumYear;
            result.numTracks = this.numTracks;
            result.hasComposer = this.hasComposer;
            return result;
        }

        public AudioInfo createFolder() {
            AudioInfo result = new AudioInfo();
            // Only path, id, fileName and count are copied; artist and album fields stay at 0 or
            // null.
            result.type = TYPE_TRACK;
            result.path = this.path;
            result.id = this.id;
            result.fileName = this.fileName;
            result.count = this.count;
            return result;
        }

        public AudioInfo createGenreAlbum() {
            return new AudioInfo(this.albumId, this.artistId, this.artistName, this.albumName, this.albumYear, this.numTracks);
        }

        public AudioInfo createMediaInfo() {
            AudioInfo result = new AudioInfo();
            // The only factory that keeps the staged type: setType(TYPE_ALBUM).setCount(12) then
            // createMediaInfo() gives getType() == 2 and getCount() == 12.
            result.type = this.type;
            result.count = this.count;
            result.artistCount = this.artistCount;
            result.size = this.size;
            return result;
        }

        public AudioInfo createPlaylistGrid() {
            AudioInfo result = new AudioInfo();
            result.type = TYPE_TRACK;
            result.id = this.id;
            result.count = this.count;
            // Copies the array, so later writes to the builder's array do not reach the result; if
            // albumIds is null, reading its length here throws NullPointerException.
            result.albumIds = new long[this.albumIds.length];
            System.arraycopy(this.albumIds, 0, result.albumIds, 0, this.albumIds.length);
            return result;
        }

        public AudioInfoBuilder setAlbumId(long albumId) {
            this.albumId = albumId;
            return this;
        }

        public AudioInfoBuilder setAlbumIds(long[] albumIds) {
            this.albumIds = albumIds;
            return this;
        }

        public AudioInfoBuilder setAlbumName(String albumName) {
            this.albumName = albumName;
            return this;
        }

        public AudioInfoBuilder setAlbumYear(int albumYear) {
            this.albumYear = albumYear;
            return this;
        }

        public AudioInfoBuilder setArtistCount(int artistCount) {
            this.artistCount = artistCount;
            return this;
        }

        public AudioInfoBuilder setArtistId(long artistId) {
            this.artistId = artistId;
            return this;
        }

        public AudioInfoBuilder setArtistName(String artistName) {
            this.artistName = artistName;
            return this;
        }

        public AudioInfoBuilder setComposerName(String composerName) {
            this.composerName = composerName;
            return this;
        }

        public AudioInfoBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        /**
         * Returns this without storing the value, so chains keep working; setDatePlayed,
         * setDuration, setMediaSource, setMimeType, setNumPlayed, setPlaylistId and setTypeId
         * below do the same.
         */
        public AudioInfoBuilder setDate(long date) {
            return this;
        }

        public AudioInfoBuilder setDatePlayed(long lastPlayed) {
            return this;
        }

        public AudioInfoBuilder setDuration(long duration) {
            return this;
        }

        public AudioInfoBuilder setFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public AudioInfoBuilder setHasComposer(boolean hasComposer) {
            this.hasComposer = hasComposer;
            return this;
        }

        public AudioInfoBuilder setId(String id) {
            this.id = id;
            return this;
        }

        public AudioInfoBuilder setMediaSource(MediaSource mediaSource) {
            return this;
        }

        public AudioInfoBuilder setMimeType(String mimeType) {
            return this;
        }

        public AudioInfoBuilder setNumAlbums(int numAlbums) {
            this.numAlbums = numAlbums;
            return this;
        }

        public AudioInfoBuilder setNumPlayed(int numPlayed) {
            return this;
        }

        public AudioInfoBuilder setNumTracks(int numTracks) {
            this.numTracks = numTracks;
            return this;
        }

        public AudioInfoBuilder setPath(String path) {
            this.path = path;
            return this;
        }

        public AudioInfoBuilder setPlaylistId(long playlistId) {
            return this;
        }

        public AudioInfoBuilder setSize(long size) {
            this.size = size;
            return this;
        }

        public AudioInfoBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public AudioInfoBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public AudioInfoBuilder setTypeId(long typeId) {
            return this;
        }
    }

    /** builder: album_id, artist_id, artist, album, year, tracks **/
    public AudioInfo(long albumId, long artistId, String artist, String album, int year, int tracks) { 
        // Every field not set here, such as title, path, count and albumIds, keeps its default.
        this.type = TYPE_TRACK;
        this.albumId = albumId;
        this.artistId = artistId;
        this.artistName = artist;
        this.albumName = album;
        this.albumYear = year;
        this.numTracks = tracks;
    }

    public long getAlbumId() {
        return this.albumId;
    }

    public long[] getAlbumIds() {
        return this.albumIds;
    }

    public String getAlbumName() {
        return this.albumName;
    }

    public long getAlbumYear() {
        // Widens the stored int, so 1999 comes back as 1999L.
        return (long) this.albumYear;
    }

    public int getArtistCount() {
        return this.artistCount;
    }

    public long getArtistId() {
        return this.artistId;
    }

    public String getArtistName() {
        return this.artistName;
    }

    public String getComposerName() {
        return this.composerName;
    }

    public int getCount() {
        return this.count;
    }

    public long getDate() {
        // Constant, since no date is stored anywhere; getDatePlayed, getDuration, getNumPlayed,
        // getPlaylistId and getTypeId likewise return 0, and getMediaSource and getMimeType return
        // null.
        return 0;
    }

    public long getDatePlayed() {
        return 0;
    }

    public long getDuration() {
        return 0;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getId() {
        return this.id;
    }

    public MediaSource getMediaSource() {
        return null;
    }

    public String getMimeType() {
        return null;
    }

    public int getNumAlbums() {
        return this.numAlbums;
    }

    public int getNumPlayed() {
        return 0;
    }

    public int getNumTracks() {
        return this.numTracks;
    }

    public String getPath() {
        return this.path;
    }

    public long getPlaylistId() {
        return 0;
    }

    public long getSize() {
        return this.size;
    }

    public String getTitle() {
        return this.title;
    }

    public int getType() {
        return this.type;
    }

    public long getTypeId() {
        return 0;
    }

    public boolean hasComposer() {
        return this.hasComposer;
    }

    /**
     * Leaves every field at its Java default, type included at 0 (TYPE_TRACK); the builder's
     * field-by-field factories start from here.
     */
    public AudioInfo() {}

    /**
     * count, numAlbums and numTracks are the only fields with setters; the rest are changed by
     * writing the public fields.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setNumAlbums(int numAlbums) {
        this.numAlbums = numAlbums;
    }

    public void setNumTracks(int numTracks) {
        this.numTracks = numTracks;
    }

}
