package com.galrera.listening.musiclibrary.types;

import com.galrera.listening.musiclibrary.model.MediaSource;

/**
 * One record type is reused for artists, albums, composers, folders, playlists and library totals.
 * Which fields mean anything depends on the builder method that made it; the rest keep Java
 * defaults (0, null, false).
 */
public class AudioInfo {
    /**
     * type takes these three values, but only createMediaInfo copies the builder's type. Every
     * other factory stores TYPE_TRACK (0).
     */
    public static final int TYPE_ALBUM = 2;
    public static final int TYPE_PLAYLIST = 1;
    public static final int TYPE_TRACK = 0;
    public long albumId;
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
    public int type = 0;
    public int numTracks, numAlbums;

    /**
     * Each create method reads the builder's current fields, so one builder can be reused. Values
     * set for one record carry into the next unless they are overwritten.
     */
    static public class AudioInfoBuilder {
        public int type = 0;
        public long artistId;
        public long albumId;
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
            long artistId2 = this.artistId;
            long albumId2 = this.albumId;
            String artistName2 = this.artistName;
            int numAlbums2 = this.numAlbums;
            int numTracks2 = this.numTracks;
            AudioInfo result = new AudioInfo();
            result.type = 0;
            result.artistId = artistId2;
            result.albumId = albumId2;
            result.artistName = artistName2;
            // album and track counts are stored as given
            result.numAlbums = numAlbums2;
            result.numTracks = numTracks2;
            return result;
        }

        /**
         * Uses the same six-argument constructor as createGenreAlbum, so both give identical
         * records from the same builder state.
         */
        public AudioInfo createArtistAlbum() {
            return new AudioInfo(this.albumId, this.artistId, this.artistName, this.albumName, this.albumYear, this.numTracks);
        }

        public AudioInfo createComposer() {
            String title2 = this.title;
            int count2 = this.count;
            long artistId2 = this.artistId;
            boolean hasComposer2 = this.hasComposer;
            AudioInfo result = new AudioInfo();
            result.type = 0;
            result.title = title2;
            result.count = count2;
            result.artistId = artistId2;
            result.hasComposer = hasComposer2;
            return result;
        }

        public AudioInfo createComposerAlbum() {
            long albumId2 = this.albumId;
            long artistId2 = this.artistId;
            String artistName2 = this.artistName;
            String composerName2 = this.composerName;
            String albumName2 = this.albumName;
            int albumYear2 = this.albumYear;
            int numTracks2 = this.numTracks;
            boolean hasComposer2 = this.hasComposer;
            AudioInfo result = new AudioInfo();
            result.type = 0;
            result.albumId = albumId2;
            result.artistId = artistId2;
            result.artistName = artistName2;
            result.composerName = composerName2;
            result.albumName = albumName2;
            result.albumYear = albumYear2;
            result.numTracks = numTracks2;
            result.hasComposer = hasComposer2;
            return result;
        }

        public AudioInfo createFolder() {
            String id2 = this.id;
            String path2 = this.path;
            String fileName2 = this.fileName;
            int count2 = this.count;
            AudioInfo result = new AudioInfo();
            result.type = 0;
            result.path = path2;
            result.id = id2;
            result.fileName = fileName2;
            result.count = count2;
            return result;
        }

        public AudioInfo createGenreAlbum() {
            return new AudioInfo(this.albumId, this.artistId, this.artistName, this.albumName, this.albumYear, this.numTracks);
        }

        /**
         * The only factory that keeps the builder's type, so TYPE_PLAYLIST and TYPE_ALBUM survive
         * only here.
         */
        public AudioInfo createMediaInfo() {
            int type2 = this.type;
            int count2 = this.count;
            int artistCount2 = this.artistCount;
            long size2 = this.size;
            AudioInfo result = new AudioInfo();
            result.type = type2;
            result.count = count2;
            result.artistCount = artistCount2;
            result.size = size2;
            return result;
        }

        /**
         * albumIds must be set first, because a null array throws NullPointerException at .length.
         * The result gets its own copy, so later writes to the builder's array do not reach it. An
         * empty array gives an empty copy.
         */
        public AudioInfo createPlaylistGrid() {
            String id2 = this.id;
            int count2 = this.count;
            long[] albumIds2 = this.albumIds;
            AudioInfo result = new AudioInfo();
            result.type = 0;
            result.id = id2;
            result.count = count2;
            result.albumIds = new long[albumIds2.length];
            System.arraycopy(albumIds2, 0, result.albumIds, 0, albumIds2.length);
            return result;
        }

        public AudioInfoBuilder setAlbumId(long albumId2) {
            this.albumId = albumId2;
            return this;
        }

        public AudioInfoBuilder setAlbumIds(long[] albumIds2) {
            this.albumIds = albumIds2;
            return this;
        }

        public AudioInfoBuilder setAlbumName(String albumName2) {
            this.albumName = albumName2;
            return this;
        }

        public AudioInfoBuilder setAlbumYear(int albumYear2) {
            this.albumYear = albumYear2;
            return this;
        }

        public AudioInfoBuilder setArtistCount(int artistCount2) {
            this.artistCount = artistCount2;
            return this;
        }

        public AudioInfoBuilder setArtistId(long artistId2) {
            this.artistId = artistId2;
            return this;
        }

        public AudioInfoBuilder setArtistName(String artistName2) {
            this.artistName = artistName2;
            return this;
        }

        public AudioInfoBuilder setComposerName(String composerName2) {
            this.composerName = composerName2;
            return this;
        }

        public AudioInfoBuilder setCount(int count2) {
            this.count = count2;
            return this;
        }

        /**
         * This setter and setDatePlayed, setDuration, setMediaSource, setMimeType, setNumPlayed,
         * setPlaylistId and setTypeId accept a value and drop it, so call chains still compile.
         * The matching getters return 0 or null.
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

        public AudioInfoBuilder setFileName(String fileName2) {
            this.fileName = fileName2;
            return this;
        }

        public AudioInfoBuilder setHasComposer(boolean hasComposer2) {
            this.hasComposer = hasComposer2;
            return this;
        }

        public AudioInfoBuilder setId(String id2) {
            this.id = id2;
            return this;
        }

        public AudioInfoBuilder setMediaSource(MediaSource mediaSource) {
            return this;
        }

        public AudioInfoBuilder setMimeType(String mimeType) {
            return this;
        }

        public AudioInfoBuilder setNumAlbums(int numAlbums2) {
            this.numAlbums = numAlbums2;
            return this;
        }

        public AudioInfoBuilder setNumPlayed(int numPlayed) {
            return this;
        }

        public AudioInfoBuilder setNumTracks(int numTracks2) {
            this.numTracks = numTracks2;
            return this;
        }

        public AudioInfoBuilder setPath(String path2) {
            this.path = path2;
            return this;
        }

        public AudioInfoBuilder setPlaylistId(long playlistId) {
            return this;
        }

        public AudioInfoBuilder setSize(long size2) {
            this.size = size2;
            return this;
        }

        public AudioInfoBuilder setTitle(String title2) {
            this.title = title2;
            return this;
        }

        public AudioInfoBuilder setType(int type2) {
            this.type = type2;
            return this;
        }

        public AudioInfoBuilder setTypeId(long typeId) {
            return this;
        }
    }

    /** builder: album_id, artist_id, artist, album, year, tracks **/
    public AudioInfo(long albumId2, long artistId2, String artist, String album, int year, int tracks) { 
        // Fields outside the six parameters keep their defaults: count 0, id and path null,
        // albumIds null.
        this.type = 0;
        this.albumId = albumId2;
        this.artistId = artistId2;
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

    /**
     * Widens the stored int year. It is 0 when no year was set.
     */
    public long getAlbumYear() {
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

    /**
     * Always 0, whatever the builder was given; the same holds for the other getters with no
     * backing field.
     */
    public long getDate() {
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
     * Leaves every field at its default, including type 0 (TYPE_TRACK).
     */
    public AudioInfo() {}

    public void setCount(int count2) {
        this.count = count2;
    }

    public void setNumAlbums(int numAlbums2) {
        this.numAlbums = numAlbums2;
    }

    public void setNumTracks(int numTracks2) {
        this.numTracks = numTracks2;
    }

}
