/*
 * Lets fragments react once the media browser connection becomes available.
 */
package com.galrera.listening.musiclibrary;

public interface MediaBrowserConnectionResult {
    void onMediaBrowserConnected();
}
