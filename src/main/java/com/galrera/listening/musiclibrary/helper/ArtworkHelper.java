/*
 * Builds rounded artwork strips for media-browser rows and detail headers, showing zero, one, two
 * or three images side by side. addGridArtwork picks a total pixel size from the artwork type and
 * splits it evenly among the images. The image sources come either from the children's own icon
 * URIs or from an album-id list stored in the selected child's extras. Each image goes through
 * loadArtworkInto, which loads it with Glide only while an owning Activity is still running. The
 * placeholder and error drawable come from the media-id prefix through getArtworkResourceId.
 */
package com.galrera.listening.musiclibrary.helper;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.support.v4.media.MediaBrowserCompat;
import android.view.ContextThemeWrapper;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galrera.listening.ResourceIds.dimen;
import com.galrera.listening.ResourceIds.drawable;

import java.util.List;

public class ArtworkHelper {

    /**
     * Base content URI for album art; getAlbumArtUris appends an album id to it, so id 42 gives
     * .../albumart/42.
     */
    final public static Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
    /**
     * Sentinel for selectedIndex meaning no item is selected, so artwork comes from the children's
     * icon URIs instead of a selected item's album-id list.
     */
    final public static int NO_POSITION = -1;


    /**
     * Creates an ImageView sized width by height pixels for a LinearLayout parent, center-cropped
     * so art of any aspect ratio fills the cell; the view is not attached here.
     */
    public static ImageView createArtworkView(Context context, int width, int height) {
        LinearLayout.LayoutParams trackAlbumLayoutParams = new LinearLayout.LayoutParams(width, height);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(trackAlbumLayoutParams);
        return imageView;
    }

    /**
     * Fills imageLayouts[0], and for DETAIL also imageLayouts[1] as the collapsed header, with
     * artwork cells. imageLayouts must hold two layouts for DETAIL and at least one otherwise, or
     * indexing throws. Without a selection, children must hold at least albumCount entries,
     * because the paths read indices 0, albumCount/2 and albumCount-1. Views are appended, not
     * replaced, so a second call on the same layouts adds a second set of images.
     */
    public static void addGridArtwork(@NonNull final Context context,
                                      final ArtworkType artworkType,
                                      final String mediaId,
                                      @NonNull final List<MediaBrowserCompat.MediaItem> children,
                                      final int albumCount,
                                      final int selectedIndex,
                                      LinearLayout... imageLayouts) {
        LinearLayout listImageLayout = imageLayouts[0];
        LinearLayout collapsedImageLayout = null;
        listImageLayout.setBackgroundResource(drawable.round_corner);
        // Clipping to the rounded-corner background outline keeps the square images inside the
        // rounded corners.
        listImageLayout.setClipToOutline(true);
        if (artworkType == ArtworkType.DETAIL) {
            // Only DETAIL gets a collapsed layout; for every other type collapsedImageLayout stays
            // null, and each later null check on it picks the non-detail branches.
            collapsedImageLayout = imageLayouts[1];
            collapsedImageLayout.setBackgroundResource(drawable.round_corner);
            collapsedImageLayout.setClipToOutline(true);
        }

        // Stays 0 for a type not matched below, which would make every cell zero-sized.
        int artworkSize = 0;
        switch (artworkType) {
            case MENU:
            case TRACK:
                artworkSize = context.getResources().getDimensionPixelSize(dimen.track_artwork_size);
                break;
            case DETAIL:
                artworkSize = context.getResources().getDimensionPixelSize(dimen.artwork_detail_size);
                break;
            case RECENT:
                artworkSize = context.getResources().getDimensionPixelSize(dimen.recent_artwork_size);
                break;

        }
        int collapsedSize = context.getResources().getDimensionPixelSize(dimen.artwork_detail_collapsed_size);
        //divide the artwork size by number of albums and take the width. All albums would occupy the same width.
        int width;
        Uri iconUri;

        RequestOptions options = new RequestOptions();
        boolean isArtistMediaId = ArtworkHelper.isArtistView(mediaId);
        int defaultArtId = ArtworkHelper.getArtworkResourceId(mediaId);
        // The default drawable serves as Glide placeholder and error image, and loadArtworkInto
        // also reads it back as the placeholder when a URI is null.
        options = options.placeholder(defaultArtId).error(defaultArtId);

        // albumCount picks the layout: 0 shows only the default drawable, 1 one full-size image, 2
        // two half-width images, and anything larger three third-width images.
        switch (albumCount) {
            case 0:
                // With no albums the default drawable is set directly instead of through
                // loadArtworkInto, so it is added even when no running Activity is found.
                ImageView imageView = createArtworkView(context, artworkSize, artworkSize);
                imageView.setImageResource(defaultArtId);
                listImageLayout.addView(imageView);
                //add collapsed View also imageView
                if (collapsedImageLayout != null) {
                    ImageView imageViewCollapsed = createArtworkView(context, collapsedSize, collapsedSize);
                    imageViewCollapsed.setImageResource(defaultArtId);
                    collapsedImageLayout.addView(imageViewCollapsed);
                }
                break;
            case 1:
                //show the single pic
                ImageView trackAlbumImageView = createArtworkView(context, artworkSize, artworkSize);
                // Detail headers use the first child's icon URI and load it into both the expanded
                // and the collapsed layout.
                if (collapsedImageLayout != null) {
                    iconUri = getItemIconUri(0, children);
                    loadArtworkInto(iconUri, listImageLayout, trackAlbumImageView, options);
                    //add collapsed View also imageView
                    ImageView trackAlbumImageViewCollapsed = createArtworkView(context, collapsedSize, collapsedSize);
                    loadArtworkInto(iconUri, collapsedImageLayout, trackAlbumImageViewCollapsed, options);
                }
                else if (selectedIndex == NO_POSITION) {
                    iconUri = getItemIconUri(0, children);
                    loadArtworkInto(iconUri, listImageLayout, trackAlbumImageView, options);
                }
                else {
                    // With a selection, art comes from the selected child's album-id list;
                    // unfilled slots in the returned array are null and show the placeholder.
                    Uri[] iconUris = getAlbumArtUris(children, selectedIndex, albumCount);
                    loadArtworkInto(iconUris[0], listImageLayout, trackAlbumImageView, options);

                }

                break;
            case 2:
                // Integer division: an artworkSize of 101 px gives two 50 px cells and leaves 1 px
                // unused.
                width = artworkSize / 2;
                ImageView track1Vs2View = createArtworkView(context, width, artworkSize);
                ImageView track2Vs2View = createArtworkView(context, width, artworkSize);
                if (collapsedImageLayout != null) {
                    Uri uri1 = getItemIconUri(0, children);
                    Uri uri2 = getItemIconUri(1, children);
                    loadArtworkInto(uri1, listImageLayout, track1Vs2View, options);
                    loadArtworkInto(uri2, listImageLayout, track2Vs2View, options);
                    //add collapsed View also imageView
                    int collapsedWidth = collapsedSize / 2;
                    ImageView track1Vs2CollapsedView = createArtworkView(context, collapsedWidth, collapsedSize);
                    ImageView track2Vs2CollapsedView = createArtworkView(context, collapsedWidth, collapsedSize);
                    loadArtworkInto(uri1, collapsedImageLayout, track1Vs2CollapsedView, options);
                    loadArtworkInto(uri2, collapsedImageLayout, track2Vs2CollapsedView, options);

                    //FAB uses this code since in collapsed view all the other layouts are invisible
                } else if (selectedIndex == NO_POSITION) {
                    Uri uri1 = getItemIconUri(0, children);
                    Uri uri2 = getItemIconUri(1, children);
                    loadArtworkInto(uri1, listImageLayout, track1Vs2View, options);
                    loadArtworkInto(uri2, listImageLayout, track2Vs2View, options);
                } else {
                    Uri[] iconUris = getAlbumArtUris(children, selectedIndex, albumCount);
                    loadArtworkInto(iconUris[0], listImageLayout, track1Vs2View, options);
                    loadArtworkInto(iconUris[1], listImageLayout, track2Vs2View, options);
                }

                break;
            default:
                //more than 2 songs, more than 1 image
                width = artworkSize / 3;
                ImageView track1View = createArtworkView(context, width, artworkSize);
                ImageView track2View = createArtworkView(context, width, artworkSize);
                ImageView track3View = createArtworkView(context, width, artworkSize);
                int track2ArtId = 0;
                int track3ArtId = 0;

                //for detail view and fab since in collapsed view all the other layouts are invisible
                //show arts for first, middle and last item of the playlist.
                if (collapsedImageLayout != null) {
                    // Samples the first, middle and last child: albumCount 7 picks children 0, 3
                    // and 6, and albumCount 3 picks 0, 1 and 2.
                    track2ArtId = albumCount / 2;//get the middle item art
                    track3ArtId = albumCount - 1;//get the last item art
                    Uri uri1 = getItemIconUri(0, children);
                    Uri uri2 = getItemIconUri(track2ArtId, children);
                    Uri uri3 = getItemIconUri(track3ArtId, children);
                    loadArtworkInto(uri1, listImageLayout, track1View, options);
                    loadArtworkInto(uri2, listImageLayout, track2View, options);
                    loadArtworkInto(uri3, listImageLayout, track3View, options);
                    //add collapsed View also imageView
                    int collapsedWidth = collapsedSize / 3;
                    ImageView track1ViewCollapsed = createArtworkView(context, collapsedWidth, collapsedSize);
                    ImageView track2ViewCollapsed = createArtworkView(context, collapsedWidth, collapsedSize);
                    ImageView track3ViewCollapsed = createArtworkView(context, collapsedWidth, collapsedSize);
                    loadArtworkInto(uri1, collapsedImageLayout, track1ViewCollapsed, options);
                    loadArtworkInto(uri2, collapsedImageLayout, track2ViewCollapsed, options);
                    loadArtworkInto(uri3, collapsedImageLayout, track3ViewCollapsed, options);
                } else if (selectedIndex == NO_POSITION) {
                    track2ArtId = albumCount / 2;//get the middle item art
                    track3ArtId = albumCount - 1;//get the last item art
                    Uri uri1 = getItemIconUri(0, children);
                    Uri uri2 = getItemIconUri(track2ArtId, children);
                    Uri uri3 = getItemIconUri(track3ArtId, children);
                    loadArtworkInto(uri1, listImageLayout, track1View, options);
                    loadArtworkInto(uri2, listImageLayout, track2View, options);
                    loadArtworkInto(uri3, listImageLayout, track3View, options);
                } else {
                    // The selected item's album-id list supplies just its first three URIs, with
                    // no middle or last sampling.
                    Uri[] iconUris = getAlbumArtUris(children, selectedIndex, albumCount);
                    loadArtworkInto(iconUris[0], listImageLayout, track1View, options);
                    loadArtworkInto(iconUris[1], listImageLayout, track2View, options);
                    loadArtworkInto(iconUris[2], listImageLayout, track3View, options);
                }
                break;

        }
    }

    /**
     * Returns the icon URI of the child at index, which may be null when the description has no
     * icon; the index must be in range or List.get throws.
     */
    @Nullable
    public static Uri getItemIconUri(int index, @NonNull List<MediaBrowserCompat.MediaItem> listChildren) {
        return listChildren.get(index).getDescription().getIconUri();
    }

    /**
     * Builds an array of length size holding album-art URIs from the long array "album_id_list" in
     * the selected child's extras. If the extras or the list are missing, every slot is null. Each
     * id is written at its own index, so the list must not be longer than size. For example, ids
     * {5, 9} with size 2 give .../albumart/5 and .../albumart/9.
     */
    public static Uri[] getAlbumArtUris(@NonNull List<MediaBrowserCompat.MediaItem> listChildren, int selectedIndex, int size) {
        BaseBundle bundle = listChildren.get(selectedIndex).getDescription().getExtras();
        if (bundle == null) {
            return new Uri[size];
        }
        long[] albumIds = bundle.getLongArray("album_id_list");
        if (albumIds == null) {
            return new Uri[size];
        }
        Uri[] albumArtUris = new Uri[size];
        for (int i = 0; i < albumIds.length; i++) {
            albumArtUris[i] = ContentUris.withAppendedId(ALBUM_ART_URI, albumIds[i]);
        }
        return albumArtUris;
    }

    /**
     * Adds imageView to headerLayout and fills it, with Glide when a URI exists or with the
     * options' placeholder id otherwise. It first looks for an Activity in the layout's context.
     * If none is found, or that Activity is finishing, it returns without adding the view, so the
     * layout ends up with fewer cells.
     */
    public static void loadArtworkInto(@Nullable Uri artworkUri, @NonNull LinearLayout headerLayout, @NonNull ImageView imageView, RequestOptions options) {
        Context context = headerLayout.getContext();
        Activity activity = null;
        if (context instanceof Activity) {
            activity = ((Activity) context);
        }
        //If the context is of contextThemeWrapper. Function is getting called from the FAB. So unwrap it till we get Activity.
        else if (context instanceof ContextThemeWrapper) {
            // Only one wrapper level is unwrapped; a context nested deeper finds no Activity and
            // nothing is loaded.
            Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                activity = ((Activity) baseContext);
            }
        }
        // Glide.with rejects a destroyed Activity, so loading stops here once the Activity is
        // finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (artworkUri != null) {
            Glide.with(context).load(artworkUri).apply(options).into(imageView);
        } else {
            //set the placeholder drawable, if the artwork cant be constructed from given inputs.
            int placeHolder = options.getPlaceholderId();
            imageView.setImageResource(placeHolder);
        }
        // Views are added in call order, which is what places the first, middle and last art in
        // sequence.
        headerLayout.addView(imageView);
    }

    /**
     * Maps a media id to a default drawable; null and unmatched ids give the track icon. Unlike
     * getArtworkResourceId, folder and playlist match only the exact root ids, and composer ids
     * are not mapped. So "_PLAYLIST_12" gets the track icon here.
     */
    public static int getArtworkResIdForAdapter(@Nullable String mediaId) {
        if (mediaId == null) {
            return drawable.ic_default_track;
        }
        if ("_ALBUM_".equals(mediaId) || mediaId.startsWith("_ALBUM_")) {
            return drawable.ic_default_album;
        }
        if ("_ARTIST_".equals(mediaId) || mediaId.startsWith("_ARTIST_")) {
            return drawable.ic_default_artist;
        }
        if ("_FOLDER_".equals(mediaId)) {
            return drawable.ic_default_folder;
        }
        if ("_PLAYLIST_".equals(mediaId)) {
            return drawable.ic_default_playlist;
        }
        return drawable.ic_default_track;
    }

    /**
     * The first matching prefix wins: "_ALBUM_3" gives the album icon, and composer ids share the
     * artist icon. addGridArtwork uses this for its placeholder and error drawable.
     */
    public static int getArtworkResourceId(@Nullable String mediaId) {
        if (mediaId == null) {
            return drawable.ic_default_track;
        }
        if ("_ALBUM_".equals(mediaId) || mediaId.startsWith("_ALBUM_")) {
            return drawable.ic_default_album;
        }
        if ("_ARTIST_".equals(mediaId) || mediaId.startsWith("_ARTIST_") || "_COMPOSER_".equals(mediaId) || mediaId.startsWith("_COMPOSER_")) {
            return drawable.ic_default_artist;
        }
        if ("_FOLDER_".equals(mediaId) || mediaId.startsWith("_FOLDER_")) {
            return drawable.ic_default_folder;
        }
        if ("_PLAYLIST_".equals(mediaId) || mediaId.startsWith("_PLAYLIST_")) {
            return drawable.ic_default_playlist;
        }
        return drawable.ic_default_track;
    }

    /**
     * True for the artist root id or any id starting with "_ARTIST_"; null gives false.
     */
    public static boolean isArtistView(@Nullable String mediaId) {
        return mediaId != null && ("_ARTIST_".equals(mediaId) || mediaId.startsWith("_ARTIST_"));
    }
}
