/*
 * Turns an album's media metadata into a Bundle of subtitle, year, title, icon URI and media id,
 * then asks the hosting screen to open the album-tracks screen with it. A null album does nothing.
 */
package com.galrera.listening.musiclibrary.view;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

import androidx.annotation.Nullable;

import com.galrera.listening.mainscreen.MainCommunicator;
import com.galrera.listening.musiclibrary.MediaIdHelper;

public class AlbumViewHelper {

  /**
   * Only a context that implements MainCommunicator can open the screen; any other context builds
   * the Bundle and then discards it.
   */
  public static void openAlbumDetail(Context context,
      @Nullable MediaMetadataCompat album) {
    if (album != null) {
      Bundle bundle = album.getBundle();

      Bundle albumBundle = new Bundle();

      CharSequence subtitle = album.getDescription().getSubtitle();
      albumBundle
          .putString("subtitle", subtitle == null ? null : subtitle.toString());

      // The year is stored as a long and cast to int; a missing year becomes 0.
      int year = (int) bundle.getLong(MediaMetadataCompat.METADATA_KEY_YEAR, 0);
      albumBundle.putInt("year", year);
      albumBundle.putString("title", bundle.getString(
          MediaMetadataCompat.METADATA_KEY_ALBUM));

      Uri uri = album.getDescription().getIconUri();
      if (uri != null) {
        albumBundle.putString("icon_uri", uri.toString());
      }

      // "media_id" is added only when an album id can be read from the icon URI, as an "_ALBUM_"
      // media id built from that id.
      String id = MediaIdHelper.getAlbumIdFromUri(uri);
      if (id != null) {
        albumBundle.putString("media_id",
            MediaIdHelper.createMediaId(
                "_ALBUM_", id));
      }
      if (context instanceof MainCommunicator) {
        ((MainCommunicator) context)
            .openScreen("MainActivity.ALBUMTRACKS", albumBundle);
      }

    }

  }
}
