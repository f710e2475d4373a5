/*
 * A row in a search result list. It is either a section header with a type and display text, or an
 * entry wrapping a MediaBrowserCompat.MediaItem. Each of the two static factories fills one kind's
 * fields and leaves the other kind's fields null. isHeader tells the two apart, and every field
 * can still be changed through setters or directly, so a row's kind can change after it is
 * created.
 */
package com.galrera.listening.musiclibrary.search.types;

import android.support.v4.media.MediaBrowserCompat;

public class SearchItem {
    public boolean header;
    public String headerText;
    public String headerType;
    public MediaBrowserCompat.MediaItem mediaItem;
    /**
     * No constructor or factory sets this, so it is false until setShowAll is called.
     */
    public boolean showAll;

    public SearchItem(boolean isHeader, String headerType, String headerText, MediaBrowserCompat.MediaItem mediaItem) {
        this.header = isHeader;
        this.headerType = headerType;
        this.headerText = headerText;
        this.mediaItem = mediaItem;
    }

    public static SearchItem createHeader(String headerType, String headerText) {
        return new SearchItem(true, headerType, headerText, null);
    }

    public static SearchItem createItem(MediaBrowserCompat.MediaItem mediaItem) {
        return new SearchItem(false, null, null, mediaItem);
    }

    public String getHeaderText() {
        return this.headerText;
    }

    public String getHeaderType() {
        return this.headerType;
    }

    public MediaBrowserCompat.MediaItem getMediaItem() {
        return this.mediaItem;
    }

    public boolean getShowAll() {
        return this.showAll;
    }

    public boolean isHeader() {
        return this.header;
    }

    public void setHeader(boolean header2) {
        this.header = header2;
    }

    public void setHeaderText(String headerText2) {
        this.headerText = headerText2;
    }

    public void setHeaderType(String headerType2) {
        this.headerType = headerType2;
    }

    public void setMediaItem(MediaBrowserCompat.MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    /**
     * Same effect as setMediaItem: it replaces the one stored item.
     */
    public void setMediaItems(MediaBrowserCompat.MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public void setShowAll(boolean showAll2) {
        this.showAll = showAll2;
    }
}
