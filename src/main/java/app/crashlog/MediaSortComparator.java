/*
 * Compares two objects by one of many orderings, chosen by an integer mode fixed at construction.
 * Each branch of compare casts both arguments to the type it expects: File, AudioInfo,
 * MediaBrowserCompat.MediaItem or MediaMetadataCompat. A caller must therefore pair each mode with
 * a list of that type, or the cast throws ClassCastException. Branches order by modification time,
 * names, media-id category, custom, release or modified dates, disc and track numbers, or artist
 * and subtitle text. Most break ties by handing off to SortHelper, AlbumSortHelper or
 * TrackSortHelper. Mode values without their own case, such as 1 to 3 or negatives, fall to the
 * default artist ordering over MediaMetadataCompat.
 */
package app.crashlog;

import android.os.BaseBundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;

import com.galrera.listening.ListeningApplication;
import com.galrera.listening.ResourceIds;
import com.galrera.listening.helper.SortHelper;
import com.galrera.listening.helper.sort.AlbumSortHelper;
import com.galrera.listening.helper.sort.TrackSortHelper;
import com.galrera.listening.musiclibrary.MediaIdHelper;
import com.galrera.listening.musiclibrary.types.AudioInfo;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

public final class MediaSortComparator implements Comparator {
    /**
     * Picks the branch of compare on every call; being final, one instance keeps a single ordering
     * for its whole life.
     */
    public final int mode;

    public MediaSortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        // Shared by modes 12, 19 and 20, each of which assigns it in both arms of its date test
        // before returning it.
        int result;
        switch (this.mode) {
            case 0:
                // The arguments are swapped so that larger lastModified values come first: first
                // at 2000 ms and second at 1000 ms gives Long.compare(1000, 2000) < 0, so the
                // newer file leads.
                return Long.compare(((File) second).lastModified(), ((File) first).lastModified());
            case 4:
                return SortHelper.compareByNames(((AudioInfo) first).getFileName(), ((AudioInfo) second).getFileName());
            case 5:
                // Mode 5 orders browse items first by the group named in their media id, then by
                // title within a group.
                MediaBrowserCompat.MediaItem mediaItem = (MediaBrowserCompat.MediaItem) first;
                MediaBrowserCompat.MediaItem mediaItem2 = (MediaBrowserCompat.MediaItem) second;
                String mediaId = mediaItem.getMediaId();
                String mediaId2 = mediaItem2.getMediaId();
                if (mediaId != null && mediaId2 != null) {
                    CharSequence title = mediaItem.getDescription().getTitle();
                    CharSequence title2 = mediaItem2.getDescription().getTitle();
                    // Only element 0 of the split media id takes part in ordering between groups;
                    // the rest of the id is ignored here.
                    String category = MediaIdHelper.splitMediaId(mediaId)[0];
                    String category2 = MediaIdHelper.splitMediaId(mediaId2)[0];
                    // Fixed group sequence _TRACKS_, _ARTIST_, _ALBUM_, _PLAYLIST_: when the first
                    // item's group is earlier in that sequence it goes first, e.g. an _ARTIST_
                    // item against an _ALBUM_ item returns -1.
                    if (("_TRACKS_".equals(category) && "_ARTIST_".equals(category2)) || ((("_TRACKS_".equals(category) && "_ALBUM_".equals(category2)) || (("_TRACKS_".equals(category) && "_PLAYLIST_".equals(category2)) || (("_ARTIST_".equals(category) && "_ALBUM_".equals(category2)) || ((("_ARTIST_".equals(category) && "_PLAYLIST_".equals(category2)) || ("_ALBUM_".equals(category) && "_PLAYLIST_".equals(category2))))))))) {
                        return -1;
                    }
                    // Same group: titles are compared as strings ignoring case, so "rock" and
                    // "Rock" are equal.
                    if (category.equals(category2)) {
                        return title.toString().compareToIgnoreCase(title2.toString());
                    }
                    // Reached when the groups differ and the pair is not one of the forward pairs
                    // above, such as _ALBUM_ against _TRACKS_, so the first item is placed after
                    // the second.
                    return 1;
                }
                // When either item has no media id the pair is reported equal, without looking at
                // titles.
                return 0;
            case 6:
                MediaMetadataCompat metadata = (MediaMetadataCompat) first;
                MediaMetadataCompat metadata2 = (MediaMetadataCompat) second;
                // Dates are boxed so equals compares values; MediaMetadataCompat.getLong gives 0
                // for a missing key, so undated entries sort after entries with positive dates.
                Long date = Long.valueOf(metadata.getLong("date_custom"));
                Long date2 = Long.valueOf(metadata2.getLong("date_custom"));
                long type = metadata.getLong("type");
                long type2 = metadata2.getLong("type");
                // On equal dates an entry of type 2 goes before one of type 1; every other type
                // pairing counts as equal.
                if (date.equals(date2)) {
                    if (type == 1 && type2 == 2) {
                        return 1;
                    }
                    if (type == 2 && type2 == 1) {
                        return -1;
                    }
                    return 0;
                }
                // Reversed compareTo gives newest first: dates 100 and 200 return a positive
                // value, placing the 200 entry ahead.
                return date2.compareTo(date);
            case 7:
                MediaBrowserCompat.MediaItem datedItem = (MediaBrowserCompat.MediaItem) first;
                MediaBrowserCompat.MediaItem datedItem2 = (MediaBrowserCompat.MediaItem) second;
                BaseBundle extras = datedItem.getDescription().getExtras();
                BaseBundle extras2 = datedItem2.getDescription().getExtras();
                // This is a reference test, so a shared extras Bundle or two missing ones compare
                // equal; when only one item has extras, the one without goes last in this mode.
                if (extras != extras2) {
                    if (extras == null) {
                        return 1;
                    }
                    if (extras2 == null) {
                        return -1;
                    }
                    // Same descending date_custom rule, with type 2 ahead of type 1, as mode 6,
                    // but read from the description extras rather than from metadata.
                    Long customDate = Long.valueOf(extras.getLong("date_custom"));
                    Long customDate2 = Long.valueOf(extras2.getLong("date_custom"));
                    long itemType = extras.getLong("type");
                    long itemType2 = extras2.getLong("type");
                    if (customDate.equals(customDate2)) {
                        if (itemType == 1 && itemType2 == 2) {
                            return 1;
                        }
                        if (itemType == 2 && itemType2 == 1) {
                            return -1;
                        }
                        return 0;
                    }
                    return customDate2.compareTo(customDate);
                }
                return 0;
            case 8:
                // Mode 8 orders AudioInfo by title, where mode 4 used the file name.
                return SortHelper.compareByNames(((AudioInfo) first).getTitle(), ((AudioInfo) second).getTitle());
            case 9:
                return SortHelper.compareByNames(((MediaBrowserCompat.MediaItem) first).getDescription().getTitle(), ((MediaBrowserCompat.MediaItem) second).getDescription().getTitle());
            case 10:
                CharSequence subtitle = ((MediaBrowserCompat.MediaItem) first).getDescription().getSubtitle();
                CharSequence subtitle2 = ((MediaBrowserCompat.MediaItem) second).getDescription().getSubtitle();
                String subtitleText = subtitle == null ? null : subtitle.toString();
                String subtitleText2 = subtitle2 != null ? subtitle2.toString() : null;
                // A null subtitle sorts before any non-null one; only when both are null does the
                // year-then-title helper decide.
                if (subtitleText != null || subtitleText2 != null) {
                    if (subtitleText == null) {
                        return -1;
                    }
                    if (subtitleText2 != null) {
                        // Two literal "<unknown>" markers are equal as text, so
                        // AlbumSortHelper.compareByYearThenTitle breaks the tie.
                        if ("<unknown>".equals(subtitleText) && "<unknown>".equals(subtitleText2)) {
                            return AlbumSortHelper.compareByYearThenTitle((MediaBrowserCompat.MediaItem) first, (MediaBrowserCompat.MediaItem) second);
                        }
                        // A single "<unknown>" is replaced by the app's localized unknown string,
                        // so it sorts where that displayed word falls, not by the marker's own
                        // characters.
                        if ("<unknown>".equals(subtitleText)) {
                            subtitleText = ListeningApplication.getAppContext().getResources().getString(ResourceIds.string.unknown);
                        } else if ("<unknown>".equals(subtitleText2)) {
                            subtitleText2 = ListeningApplication.getAppContext().getResources().getString(ResourceIds.string.unknown);
                        }
                        // Lowercasing both sides in the default locale makes this case-insensitive
                        // for that locale, e.g. "Zed" and "zed" compare equal.
                        return subtitleText.toLowerCase(Locale.getDefault()).compareTo(subtitleText2.toLowerCase(Locale.getDefault()));
                    }
                    // The first has text and the second subtitle is null, so the null one goes
                    // first, mirroring the -1 above.
                    return 1;
                }
                return AlbumSortHelper.compareByYearThenTitle((MediaBrowserCompat.MediaItem) first, (MediaBrowserCompat.MediaItem) second);
            case 11:
                return AlbumSortHelper.compareByYearThenTitle((MediaBrowserCompat.MediaItem) first, (MediaBrowserCompat.MediaItem) second);
            case 12:
                MediaBrowserCompat.MediaItem customItem = (MediaBrowserCompat.MediaItem) first;
                MediaBrowserCompat.MediaItem customItem2 = (MediaBrowserCompat.MediaItem) second;
                BaseBundle customExtras = customItem.getDescription().getExtras();
                BaseBundle customExtras2 = customItem2.getDescription().getExtras();
                // Unlike mode 7, an item lacking extras goes first here; a shared extras
                // reference, or two missing ones, compare equal.
                if (customExtras != customExtras2) {
                    if (customExtras == null) {
                        return -1;
                    }
                    if (customExtras2 == null) {
                        return 1;
                    }
                    Long addedDate = Long.valueOf(customExtras.getLong("date_custom"));
                    Long addedDate2 = Long.valueOf(customExtras2.getLong("date_custom"));
                    // Equal custom dates fall back to title order through
                    // SortHelper.compareByNames; otherwise the later date goes first.
                    if (addedDate.equals(addedDate2)) {
                        result = SortHelper.compareByNames(customItem.getDescription().getTitle(), customItem2.getDescription().getTitle());
                    } else {
                        result = addedDate2.compareTo(addedDate);
                    }
                    return result;
                }
                return 0;
            case 13:
                return SortHelper.compareByNames(((MediaMetadataCompat) first).getString("android.media.metadata.ALBUM"), ((MediaMetadataCompat) second).getString("android.media.metadata.ALBUM"));
            case 14:
                MediaMetadataCompat albumMeta = (MediaMetadataCompat) first;
                MediaMetadataCompat albumMeta2 = (MediaMetadataCompat) second;
                // Mode 14 follows mode 10 but reads the ARTIST metadata string. Two missing or two
                // "<unknown>" artists fall back to AlbumSortHelper.compareMetaByArtist.
                String artistName = albumMeta.getString("android.media.metadata.ARTIST");
                String artistName2 = albumMeta2.getString("android.media.metadata.ARTIST");
                String artistText = artistName == null ? null : artistName.toString();
                String artistText2 = artistName2 != null ? artistName2.toString() : null;
                if (artistText != null || artistText2 != null) {
                    if (artistText == null) {
                        return -1;
                    }
                    if (artistText2 != null) {
                        if ("<unknown>".equals(artistText) && "<unknown>".equals(artistText2)) {
                            return AlbumSortHelper.compareMetaByArtist(albumMeta, albumMeta2);
                        }
                        if ("<unknown>".equals(artistText)) {
                            artistText = ListeningApplication.getAppContext().getResources().getString(ResourceIds.string.unknown);
                        } else if ("<unknown>".equals(artistText2)) {
                            artistText2 = ListeningApplication.getAppContext().getResources().getString(ResourceIds.string.unknown);
                        }
                        return artistText.toLowerCase(Locale.getDefault()).compareTo(artistText2.toLowerCase(Locale.getDefault()));
                    }
                    return 1;
                }
                return AlbumSortHelper.compareMetaByArtist(albumMeta, albumMeta2);
            case 15:
                MediaMetadataCompat yearMeta = (MediaMetadataCompat) first;
                MediaMetadataCompat yearMeta2 = (MediaMetadataCompat) second;
                // YEAR is read as a long and boxed. Equal years fall back to album name; otherwise
                // SortHelper.compareByDate decides the direction.
                Long year = yearMeta.getLong("android.media.metadata.YEAR");
                Long year2 = yearMeta2.getLong("android.media.metadata.YEAR");
                if (year.equals(year2)) {
                    return SortHelper.compareByNames(yearMeta.getString("android.media.metadata.ALBUM"), yearMeta2.getString("android.media.metadata.ALBUM"));
                }
                return SortHelper.compareByDate(year, year2);
            case 16:
                MediaMetadataCompat customMeta = (MediaMetadataCompat) first;
                MediaMetadataCompat customMeta2 = (MediaMetadataCompat) second;
                Long albumDate = customMeta.getLong("date_custom");
                Long albumDate2 = customMeta2.getLong("date_custom");
                // Equal custom dates fall back to album name; different dates go through
                // SortHelper.compareByDateDescending.
                if (albumDate.equals(albumDate2)) {
                    return SortHelper.compareByNames(customMeta.getString("android.media.metadata.ALBUM"), customMeta2.getString("android.media.metadata.ALBUM"));
                }
                return SortHelper.compareByDateDescending(albumDate, albumDate2);
            case 17:
                MediaMetadataCompat trackMeta = (MediaMetadataCompat) first;
                MediaMetadataCompat trackMeta2 = (MediaMetadataCompat) second;
                long disc = trackMeta.getLong("android.media.metadata.DISC_NUMBER");
                long disc2 = trackMeta2.getLong("android.media.metadata.DISC_NUMBER");
                long track = trackMeta.getLong("android.media.metadata.TRACK_NUMBER");
                long track2 = trackMeta2.getLong("android.media.metadata.TRACK_NUMBER");
                String trackTitle = trackMeta.getString("android.media.metadata.TITLE");
                String trackTitle2 = trackMeta2.getString("android.media.metadata.TITLE");
                // Disc number outranks track number, and track number outranks title: disc 1 track
                // 9 sorts before disc 2 track 1. A missing number reads as 0 and so leads.
                if (disc != disc2) {
                    return Long.compare(disc, disc2);
                }
                if (track != track2) {
                    return Long.compare(track, track2);
                }
                return SortHelper.compareByNames(trackTitle, trackTitle2);
            case 18:
                return SortHelper.compareByNames(((MediaBrowserCompat.MediaItem) first).getDescription().getTitle(), ((MediaBrowserCompat.MediaItem) second).getDescription().getTitle());
            case 19:
                MediaBrowserCompat.MediaItem releaseItem = (MediaBrowserCompat.MediaItem) first;
                MediaBrowserCompat.MediaItem releaseItem2 = (MediaBrowserCompat.MediaItem) second;
                BaseBundle releaseExtras = releaseItem.getDescription().getExtras();
                BaseBundle releaseExtras2 = releaseItem2.getDescription().getExtras();
                if (releaseExtras != releaseExtras2) {
                    if (releaseExtras == null) {
                        return -1;
                    }
                    if (releaseExtras2 == null) {
                        return 1;
                    }
                    // Release date is read as a long from the extras and sorted newest first. An
                    // item without extras goes first, and equal dates fall back to title.
                    Long releaseDate = Long.valueOf(releaseExtras.getLong("android.media.metadata.DATE"));
                    Long releaseDate2 = Long.valueOf(releaseExtras2.getLong("android.media.metadata.DATE"));
                    if (releaseDate.equals(releaseDate2)) {
                        result = SortHelper.compareByNames(releaseItem.getDescription().getTitle(), releaseItem2.getDescription().getTitle());
                    } else {
                        result = releaseDate2.compareTo(releaseDate);
                    }
                    return result;
                }
                return 0;
            case 20:
                MediaBrowserCompat.MediaItem modifiedItem = (MediaBrowserCompat.MediaItem) first;
                MediaBrowserCompat.MediaItem modifiedItem2 = (MediaBrowserCompat.MediaItem) second;
                BaseBundle modifiedExtras = modifiedItem.getDescription().getExtras();
                BaseBundle modifiedExtras2 = modifiedItem2.getDescription().getExtras();
                // Nested form of the same rule. Missing first extras returns -1, and missing
                // second extras falls through to the final return 1. When both are present,
                // date_modified is compared newest first with a title tie-break.
                if (modifiedExtras != modifiedExtras2) {
                    if (modifiedExtras != null) {
                        if (modifiedExtras2 != null) {
                            Long modifiedDate = Long.valueOf(modifiedExtras.getLong("date_modified"));
                            Long modifiedDate2 = Long.valueOf(modifiedExtras2.getLong("date_modified"));
                            if (modifiedDate.equals(modifiedDate2)) {
                                result = SortHelper.compareByNames(modifiedItem.getDescription().getTitle(), modifiedItem2.getDescription().getTitle());
                            } else {
                                result = modifiedDate2.compareTo(modifiedDate);
                            }
                            return result;
                        }
                    } else {
                        return -1;
                    }
                } else {
                    return 0;
                }
                return 1;
            case 21:
                return SortHelper.compareByNames(((MediaMetadataCompat) first).getString("android.media.metadata.TITLE"), ((MediaMetadataCompat) second).getString("android.media.metadata.TITLE"));
            case 22:
                String trackDate = ((MediaMetadataCompat) first).getString("android.media.metadata.DATE");
                String trackDate2 = ((MediaMetadataCompat) second).getString("android.media.metadata.DATE");
                // Dates stay strings here, and only equal non-null values use the title tie-break.
                // Two null dates therefore still go to SortHelper.compareByDate.
                if (trackDate != null && trackDate.equals(trackDate2)) {
                    return SortHelper.compareByNames(((MediaMetadataCompat) first).getString("android.media.metadata.TITLE"), ((MediaMetadataCompat) second).getString("android.media.metadata.TITLE"));
                }
                return SortHelper.compareByDate(trackDate, trackDate2);
            case 23:
                MediaMetadataCompat modifiedMeta = (MediaMetadataCompat) first;
                MediaMetadataCompat modifiedMeta2 = (MediaMetadataCompat) second;
                Long modified = Long.valueOf(modifiedMeta.getLong("date_modified"));
                Long modified2 = Long.valueOf(modifiedMeta2.getLong("date_modified"));
                if (modified.equals(modified2)) {
                    return SortHelper.compareByNames(modifiedMeta.getString("android.media.metadata.TITLE"), modifiedMeta2.getString("android.media.metadata.TITLE"));
                }
                // Different modification dates go through compareByDateDescending; identical ones
                // fall back to the TITLE string.
                return SortHelper.compareByDateDescending(modified, modified2);
            case 24:
                return TrackSortHelper.compareByTitle((MediaBrowserCompat.MediaItem) first, (MediaBrowserCompat.MediaItem) second);
            case 25:
                MediaBrowserCompat.MediaItem trackItem = (MediaBrowserCompat.MediaItem) first;
                MediaBrowserCompat.MediaItem trackItem2 = (MediaBrowserCompat.MediaItem) second;
                BaseBundle trackExtras = trackItem.getDescription().getExtras();
                BaseBundle trackExtras2 = trackItem2.getDescription().getExtras();
                if (trackExtras != trackExtras2) {
                    if (trackExtras == null) {
                        return -1;
                    }
                    if (trackExtras2 == null) {
                        return 1;
                    }
                    // Like mode 19, but a tie on release date is resolved by
                    // TrackSortHelper.compareByTitle on the whole items.
                    Long trackReleaseDate = Long.valueOf(trackExtras.getLong("android.media.metadata.DATE"));
                    Long trackReleaseDate2 = Long.valueOf(trackExtras2.getLong("android.media.metadata.DATE"));
                    if (trackReleaseDate.equals(trackReleaseDate2)) {
                        return TrackSortHelper.compareByTitle(trackItem, trackItem2);
                    }
                    return trackReleaseDate2.compareTo(trackReleaseDate);
                }
                return 0;
            case 26:
                // Subtitle ordering as in mode 10, including null-first and the localized
                // "<unknown>" swap. TrackSortHelper.compareByTitle is the fallback when both
                // subtitles are null or both are "<unknown>".
                CharSequence trackSubtitle = ((MediaBrowserCompat.MediaItem) first).getDescription().getSubtitle();
                CharSequence trackSubtitle2 = ((MediaBrowserCompat.MediaItem) second).getDescription().getSubtitle();
                String trackArtist = trackSubtitle == null ? null : trackSubtitle.toString();
                String trackArtist2 = trackSubtitle2 != null ? trackSubtitle2.toString() : null;
                if (trackArtist != null || trackArtist2 != null) {
                    if (trackArtist == null) {
                        return -1;
                    }
                    if (trackArtist2 != null) {
                        if ("<unknown>".equals(trackArtist) && "<unknown>".equals(trackArtist2)) {
                            return TrackSortHelper.compareByTitle((MediaBrowserCompat.MediaItem) first, (MediaBrowserCompat.MediaItem) second);
                        }
                        if ("<unknown>".equals(trackArtist)) {
                            trackArtist = ListeningApplication.getAppContext().getResources().getString(ResourceIds.string.unknown);
                        } else if ("<unknown>".equals(trackArtist2)) {
                            trackArtist2 = ListeningApplication.getAppContext().getResources().getString(ResourceIds.string.unknown);
                        }
                        return trackArtist.toLowerCase(Locale.getDefault()).compareTo(trackArtist2.toLowerCase(Locale.getDefault()));
                    }
                    return 1;
                }
                return TrackSortHelper.compareByTitle((MediaBrowserCompat.MediaItem) first, (MediaBrowserCompat.MediaItem) second);
            case 27:
                return SortHelper.compareByNames(((MediaMetadataCompat) first).getString("android.media.metadata.TITLE"), ((MediaMetadataCompat) second).getString("android.media.metadata.TITLE"));
            case 28:
                String metaDate = ((MediaMetadataCompat) first).getString("android.media.metadata.DATE");
                String metaDate2 = ((MediaMetadataCompat) second).getString("android.media.metadata.DATE");
                // Mode 28 behaves exactly as mode 22: string dates, with a title tie-break only
                // for equal non-null dates.
                if (metaDate != null && metaDate.equals(metaDate2)) {
                    return SortHelper.compareByNames(((MediaMetadataCompat) first).getString("android.media.metadata.TITLE"), ((MediaMetadataCompat) second).getString("android.media.metadata.TITLE"));
                }
                return SortHelper.compareByDate(metaDate, metaDate2);
            default:
                // Catches every mode without its own case. It orders by ARTIST like mode 14, but
                // falls back to TrackSortHelper.compareMetaByTitle for two missing or two
                // "<unknown>" artists.
                MediaMetadataCompat trackArtistMeta = (MediaMetadataCompat) first;
                MediaMetadataCompat trackArtistMeta2 = (MediaMetadataCompat) second;
                String artistValue = trackArtistMeta.getString("android.media.metadata.ARTIST");
                String artistValue2 = trackArtistMeta2.getString("android.media.metadata.ARTIST");
                String artistLabel = artistValue == null ? null : artistValue.toString();
                String artistLabel2 = artistValue2 != null ? artistValue2.toString() : null;
                if (artistLabel != null || artistLabel2 != null) {
                    if (artistLabel == null) {
                        return -1;
                    }
                    if (artistLabel2 != null) {
                        if ("<unknown>".equals(artistLabel) && "<unknown>".equals(artistLabel2)) {
                            return TrackSortHelper.compareMetaByTitle(trackArtistMeta, trackArtistMeta2);
                        }
                        if ("<unknown>".equals(artistLabel)) {
                            artistLabel = ListeningApplication.getAppContext().getResources().getString(ResourceIds.string.unknown);
                        } else if ("<unknown>".equals(artistLabel2)) {
                            artistLabel2 = ListeningApplication.getAppContext().getResources().getString(ResourceIds.string.unknown);
                        }
                        return artistLabel.toLowerCase(Locale.getDefault()).compareTo(artistLabel2.toLowerCase(Locale.getDefault()));
                    }
                    return 1;
                }
                return TrackSortHelper.compareMetaByTitle(trackArtistMeta, trackArtistMeta2);
        }
    }
}
