package com.galrera.listening.musiclibrary.types;

import com.galrera.listening.musiclibrary.model.MediaSource;

/**
 * Holds one recent-items entry or query. Which fields matter depends on the builder method used;
 * unused fields keep defaults (0, null, false).
 */
public class RecentInfo {
    public long date;
    public boolean limitRecords;
    public String mediaId;
    public MediaSource mediaSource;
    public int type;
    public long typeId;

    static public class RecentInfoBuilder {
        public long date;
        public boolean limitRecords;
        public String mediaId;
        public MediaSource mediaSource;
        public int type = 0;
        public long typeId;

        /**
         * Stores type 0 whatever the builder's type; only typeId and date are copied.
         */
        public RecentInfo createRecentAddedAlbum() {
            long typeId2 = this.typeId;
            long date2 = this.date;
            RecentInfo result = new RecentInfo();
            result.type = 0;
            result.typeId = typeId2;
            result.date = date2;
            return result;
        }

        /**
         * The only factory that copies the builder's type and media source.
         */
        public RecentInfo createRecentPlayedInfo() {
            MediaSource mediaSource2 = this.mediaSource;
            int type2 = this.type;
            long typeId2 = this.typeId;
            long date2 = this.date;
            RecentInfo result = new RecentInfo();
            result.mediaSource = mediaSource2;
            result.type = type2;
            result.typeId = typeId2;
            result.date = date2;
            return result;
        }

        /**
         * Also stores type 0. limitRecords is copied only here, so records from the other
         * factories always report shouldLimitRecords() false.
         */
        public RecentInfo createRecentlyAddedInfo() {
            String mediaId2 = this.mediaId;
            boolean limitRecords2 = this.limitRecords;
            RecentInfo result = new RecentInfo();
            result.type = 0;
            result.mediaId = mediaId2;
            result.limitRecords = limitRecords2;
            return result;
        }

        public RecentInfoBuilder date(long date2) {
            this.date = date2;
            return this;
        }

        public RecentInfoBuilder limitRecords(boolean limitRecords2) {
            this.limitRecords = limitRecords2;
            return this;
        }

        public RecentInfoBuilder mediaId(String mediaId2) {
            this.mediaId = mediaId2;
            return this;
        }

        public RecentInfoBuilder mediaSource(MediaSource mediaSource2) {
            this.mediaSource = mediaSource2;
            return this;
        }

        public RecentInfoBuilder type(int type2) {
            this.type = type2;
            return this;
        }

        public RecentInfoBuilder typeId(long typeId2) {
            this.typeId = typeId2;
            return this;
        }
    }

    public long getDate() {
        return this.date;
    }

    public String getMediaId() {
        return this.mediaId;
    }

    public MediaSource getMediaSource() {
        return this.mediaSource;
    }

    public int getType() {
        return this.type;
    }

    public long getTypeId() {
        return this.typeId;
    }

    public boolean shouldLimitRecords() {
        return this.limitRecords;
    }
}
