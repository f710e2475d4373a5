/*
 * Turns MediaStore audio rows into a folder view of the library. fetchFolders and
 * fetchFolderDetail queue queries on a MusicLoader under tokens 11 and 12, passing the caller's
 * token string as the cookie. getFolderMetaData groups a cursor of file paths by parent folder and
 * counts the tracks in each, and getMediaItems wraps that list as browsable items whose media ids
 * carry the folder path. getFolderTracksMetaData keeps only the rows that sit directly in the
 * folder taken from a given media id. No state is kept between calls; each method works only on
 * the Cursor or list passed to it.
 */
package com.galrera.listening.musiclibrary.model.data;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.helper.FileHelper;
import com.galrera.listening.helper.SortHelper;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.model.MediaManagerImpl;
import com.galrera.listening.musiclibrary.types.AudioInfo;

import java.util.ArrayList;
import java.util.List;

public class FolderDataHelper {
    /**
     * Only the file path and row id are requested, which is all getFolderMetaData reads. No
     * selection or sort order is passed, so every external audio row comes back.
     */
    public static void fetchFolders(MusicLoader loader, String token) {
        final String[] projection = new String[] {
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media._ID
        };

        loader.startQuery(11, token,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, null);
    }

    public static void fetchFolderDetail(MusicLoader loader, String parent, String token) {
        final String where = MediaStore.Audio.Media.DATA + " LIKE ?";
        // The pattern matches any path that contains parent anywhere, so tracks in subfolders also
        // come back; getFolderTracksMetaData drops them by comparing exact folder paths. Rows are
        // ordered by title.
        final String whereVal[] = {"%" + parent + "%"};
        loader.startQuery(12, token,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                null, where, whereVal, MediaStore.Audio.Media.TITLE);
    }

    /**
     * Creates a {@link MediaMetadataCompat} list of folders, one per distinct folder path
     * read from the Cursor
     *
     * @param data {@link Cursor}
     * @return {@link MediaMetadataCompat} list
     */
    @SuppressLint("Range")
    public static List<MediaMetadataCompat> getFolderMetaData(Cursor data) {
        final int mediaFolderPathIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        final int mediaIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);

        // These three lists stay parallel: entry i of each describes the same folder. An index
        // found in the path list therefore also addresses that folder's count and its AudioInfo.
        List uniqueFolderPathList = new ArrayList();
        List<Integer> folderTrackCounts = new ArrayList<>();
        List<AudioInfo> audioInfos = new ArrayList<>();
        List<MediaMetadataCompat> mediaItems = new ArrayList();

        while (data.moveToNext()) {
            // Each path must contain a '/'. Otherwise lastIndexOf returns -1 and the substring
            // call below throws.
            String mediaFilePath = data.getString(mediaFolderPathIndex);
            long id = data.getLong(mediaIndex);

            //remove the file name leaving the folder path
            mediaFilePath = mediaFilePath.substring(0, mediaFilePath.lastIndexOf("/"));

            // Example: /music/a/x.mp3, /music/a/y.mp3 and /music/b/z.mp3 give /music/a with count
            // 2 and /music/b with count 1. contains and indexOf scan the whole list, so the work
            // grows with rows times folders.
            if (!uniqueFolderPathList.contains(mediaFilePath)) {

                //getting folder name
                String mediaFileName =
                        FileHelper.getUriLastPathString(mediaFilePath);

                //create a folder audio info
                AudioInfo audioInfo =
                        new AudioInfo.AudioInfoBuilder()
                                .setId(String.valueOf(id))
                                .setPath(mediaFilePath)
                                .setFileName(mediaFileName)
                                .setCount(1)
                                .createFolder();

                // The folder keeps the row id of the first track seen in it as its id; later rows
                // from that folder only raise its count.
                audioInfos.add(audioInfo);
                uniqueFolderPathList.add(mediaFilePath);
                folderTrackCounts.add(1);
            } else {
                int index = uniqueFolderPathList.indexOf(mediaFilePath);
                // Both the count list and the AudioInfo are updated so they agree. It is the
                // AudioInfo count that reaches the metadata below.
                int count = folderTrackCounts.get(index) + 1;
                folderTrackCounts.set(index, count);
                audioInfos.get(index).setCount(count);
            }
        }

        if (!audioInfos.isEmpty()) {
            // Sorting happens before conversion, so the returned list keeps the order SortHelper
            // gives the folders.
            SortHelper.sortFiles(audioInfos);
        }

        //Convert to MediaMetadataCompat
        for (AudioInfo audioInfo : audioInfos) {
            MediaMetadataCompat.Builder mediaMetaData = new MediaMetadataCompat.Builder();
            mediaMetaData.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, audioInfo.getId());
            // MEDIA_URI holds the folder path here, not a content URI. getMediaItems reads it back
            // to build the folder's media id, and it reads NUM_TRACKS for the subtitle.
            mediaMetaData.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, audioInfo.getPath());
            mediaMetaData.putString(MediaMetadataCompat.METADATA_KEY_TITLE, audioInfo.getFileName());
            mediaMetaData.putLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, audioInfo.getCount());
            mediaItems.add(mediaMetaData.build());
        }

        return mediaItems;
    }

    /**
     * Creates a {@link MediaMetadataCompat} list of the tracks in the folder of the
     * given media id, read from the Cursor
     *
     * @param data {@link Cursor}
     * @return {@link MediaMetadataCompat} list
     */
    @SuppressLint("Range")
    public static List<MediaMetadataCompat> getFolderTracksMetaData(Cursor data, String mediaId) {
        final int mediaArtistIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
        final int mediaArtistIdIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST_ID);
        final int mediaAlbumIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
        final int mediaAlbumIdIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);
        final int mediaIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
        final int mediaTitleIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
        final int mediaPathIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
        final int mediaDurationIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
        final int mediaDateIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_ADDED);
        final int mediaSizeIndex = data.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE);

        List<MediaMetadataCompat> mediaItems = new ArrayList();
        // A row is kept only when its folder path equals this string exactly. It must therefore be
        // a full folder path in the same form as the DATA-derived one below, with no trailing '/'.
        String mediaPath = MediaIdHelper.getCategoryForFolder(mediaId);

        while (data.moveToNext()) {
            String mediaFolderPath = data.getString(mediaPathIndex);

            //remove the filename leave the path
            mediaFolderPath = mediaFolderPath.substring(0, mediaFolderPath.lastIndexOf("/"));

            // Exact equality leaves out the subfolder rows that the LIKE query in
            // fetchFolderDetail also returned.
            if (mediaPath.equals(mediaFolderPath)) {

                String musicAlbum = data.getString(mediaAlbumIndex);
                String musicArtist = data.getString(mediaArtistIndex);
                long musicAlbumId = data.getLong(mediaAlbumIdIndex);
                long musicArtistId = data.getLong(mediaArtistIdIndex);
                // The media id combines the folder path with the track's row id, which identifies
                // a track within its folder.
                String musicId = MediaIdHelper.createMediaId("_FOLDER_", new String[]{mediaPath,
                        String.valueOf(data.getInt(mediaIndex))});
                String musicTitle = data.getString(mediaTitleIndex);
                // The full file path, read again because mediaFolderPath had the file name stripped.
                String musicPath = data.getString(mediaPathIndex);
                long musicDuration = data.getLong(mediaDurationIndex);
                long musicDate = data.getLong(mediaDateIndex);
                long musicSize = data.getLong(mediaSizeIndex);

                // Cover art is addressed by appending the album id to MediaManagerImpl.artworkUri.
                // This URI is built for every track, without checking that art exists.
                Uri pathUri = ContentUris.withAppendedId(MediaManagerImpl.artworkUri, musicAlbumId);
                String musicCoverArt = pathUri.toString();

                MediaMetadataCompat.Builder mediaMetaData = new MediaMetadataCompat.Builder();
                mediaMetaData.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, musicId);
                mediaMetaData.putString(MediaMetadataCompat.METADATA_KEY_TITLE, musicTitle);
                mediaMetaData.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, musicAlbum);
                mediaMetaData.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, musicCoverArt);
                mediaMetaData.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, musicArtist);
                mediaMetaData.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, musicDuration);
                // MEDIA_URI is the track's content URI built from its row id, while the raw file
                // path goes under the custom file_path key.
                mediaMetaData.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, ContentUris.withAppendedId(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, data.getLong(mediaIndex)).toString());
                mediaMetaData.putString("file_path", musicPath);
                mediaMetaData.putLong("artist_id", musicArtistId);
                mediaMetaData.putLong("size", musicSize);
                // DATE holds the DATE_ADDED value written as a decimal string.
                mediaMetaData.putString(MediaMetadataCompat.METADATA_KEY_DATE, String.valueOf(musicDate));

                mediaItems.add(mediaMetaData.build());
            }
        }

        return mediaItems;
    }

    /**
     * Create a {@link MediaBrowserCompat.MediaItem} from {@link MediaMetadataCompat}
     *
     * @param metaDataList {@link MediaMetadataCompat} list
     * @return {@link MediaBrowserCompat.MediaItem} list
     */
    public static List<MediaBrowserCompat.MediaItem> getMediaItems(List<MediaMetadataCompat> metaDataList) {
        // Expects entries shaped by getFolderMetaData. Each one becomes a browsable item whose
        // media id is _FOLDER_ plus the folder path stored in MEDIA_URI, and whose subtitle is the
        // track count as text, for example "12".
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();

        for (MediaMetadataCompat metaData : metaDataList) {
            String folderName = metaData.getString(
                    MediaMetadataCompat.METADATA_KEY_TITLE);
            String folderPath = metaData.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI);

            //get total number of audio tracks available
            long fileCount = metaData.getLong(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS);

            MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                    .setMediaId(MediaIdHelper.createMediaId("_FOLDER_",
                            folderPath))
                    .setTitle(folderName)
                    .setSubtitle(String.valueOf(fileCount))
                    .build();

            MediaBrowserCompat.MediaItem item =
                    new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);

            mediaItems.add(item);
        }

        return mediaItems;
    }
}
