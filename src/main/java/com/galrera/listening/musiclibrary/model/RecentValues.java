/*
 * Builds the ContentValues row for one recent-play entry and stamps it with the current wall-clock
 * time in milliseconds.
 */
package com.galrera.listening.musiclibrary.model;

import android.content.ContentValues;

import com.galrera.listening.musiclibrary.types.RecentInfo;

class RecentValues {

  public static ContentValues from(RecentInfo recentInfo) {
    ContentValues contentValues = new ContentValues();

    MediaSource mediaSource = recentInfo.getMediaSource();

    // A null media source is stored as LOCAL, so the column always holds a value.
    contentValues.put("media_source", (mediaSource == null ?
            MediaSource.LOCAL.toString() : mediaSource.toString()));

    contentValues.put("type", recentInfo.getType());
    contentValues.put("type_id", recentInfo.getTypeId());
    contentValues.put("date_played", System.currentTimeMillis());

    return contentValues;
  }
}
