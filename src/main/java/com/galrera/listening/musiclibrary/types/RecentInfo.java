/*
 * Carries one recently added or recently played record, built by chaining RecentInfoBuilder
 * setters and then calling one of its three create methods. Each create method copies a different
 * subset of the staged values and leaves the rest at Java defaults, so which getters hold
 * meaningful values depends on the factory used. RecentInfo itself has only getters, though its
 * fields are public.
 */
package com.galrera.listening.musiclibrary.types;

import com.galrera.listening.musiclibrary.model.MediaSource;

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

        public RecentInfo createRecentAddedAlbum() {
            RecentInfo result = new RecentInfo();
            // Forces type 0 and copies only typeId and date; mediaSource, mediaId and limitRecords
            // stay unset whatever the builder holds.
            result.type = 0;
            result.typeId = this.typeId;
            result.date = this.date;
            return result;
        }

        public RecentInfo createRecentPlayedInfo() {
            RecentInfo result = new RecentInfo();
            // The only factory that keeps the staged type and mediaSource: for example,
            // type(2).typeId(7) gives getType() == 2 and getTypeId() == 7.
            result.mediaSource = this.mediaSource;
            result.type = this.type;
            result.typeId = this.typeId;
            result.date = this.date;
            return result;
        }

        public RecentInfo createRecentlyAddedInfo() {
            RecentInfo result = new RecentInfo();
            // Copies mediaId and limitRecords but not typeId or date, so getDate() and getTypeId()
            // return 0 on this result.
            result.type = 0;
            result.mediaId = this.mediaId;
            result.limitRecords = this.limitRecords;
            return result;
        }

        public RecentInfoBuilder date(long date) {
            this.date = date;
            return this;
        }

        public RecentInfoBuilder limitRecords(boolean limitRecords) {
            this.limitRecords = limitRecords;
            return this;
        }

        public RecentInfoBuilder mediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public RecentInfoBuilder mediaSource(MediaSource mediaSource) {
            this.mediaSource = mediaSource;
            return this;
        }

        public RecentInfoBuilder type(int type) {
            this.type = type;
            return this;
        }

        public RecentInfoBuilder typeId(long typeId) {
            this.typeId = typeId;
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

    /**
     * Meaningful only on results of createRecentlyAddedInfo, the one factory that copies
     * limitRecords.
     */
    public boolean shouldLimitRecords() {
        return this.limitRecords;
    }
}
