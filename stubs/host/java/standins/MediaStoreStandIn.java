package standins;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stand-in for Android's MediaStore provider (authority {@code media}), which Robolectric lacks:
 * audio media, albums, artists, genres and their members, and playlists and their members, kept
 * in SQLite. The app's queries run on it as written (selections with IN (..) and LIKE, sort orders
 * ending in LIMIT n), audio rows open as their files, and every change is announced with
 * notifyChange. {@link #attach} registers it and adds tracks, writing each one as a short silent
 * WAV file of the track's length in the public Music folder.
 */
public final class MediaStoreStandIn extends ContentProvider {
    private static final String TAG_CREATE_DELETE_REQUEST = "create_delete_request";

    private static final int MEDIA = 1;
    private static final int MEDIA_ID = 2;
    private static final int ALBUMS = 3;
    private static final int ALBUM_ID = 4;
    private static final int ARTISTS = 5;
    private static final int GENRES = 6;
    private static final int GENRE_MEMBERS = 7;
    private static final int PLAYLISTS = 8;
    private static final int PLAYLIST_ID = 9;
    private static final int PLAYLIST_MEMBERS = 10;
    private static final int ALBUM_ART = 11;

    private static final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        for (String volume : new String[]{"external", "external_primary"}) {
            matcher.addURI("media", volume + "/audio/media", MEDIA);
            matcher.addURI("media", volume + "/audio/media/#", MEDIA_ID);
            matcher.addURI("media", volume + "/audio/albums", ALBUMS);
            matcher.addURI("media", volume + "/audio/albums/#", ALBUM_ID);
            matcher.addURI("media", volume + "/audio/artists", ARTISTS);
            matcher.addURI("media", volume + "/audio/genres", GENRES);
            matcher.addURI("media", volume + "/audio/genres/#/members", GENRE_MEMBERS);
            matcher.addURI("media", volume + "/audio/playlists", PLAYLISTS);
            matcher.addURI("media", volume + "/audio/playlists/#", PLAYLIST_ID);
            matcher.addURI("media", volume + "/audio/playlists/#/members", PLAYLIST_MEMBERS);
            matcher.addURI("media", volume + "/audio/albumart/#", ALBUM_ART);
        }
    }

    private static MediaStoreStandIn current;
    private static Context attachedTo;

    private SQLiteDatabase db;
    private final List<Uri> pendingDeletes = new ArrayList<>();

    /** A track to put in the library. */
    public static final class Track {
        public final String title;
        public final String artist;
        public final String album;
        public final int durationMs;
        public String composer;
        public String genre;
        public int year;
        public int trackNumber;
        public long dateAdded;
        public boolean damaged;

        public Track(String title, String artist, String album, int durationMs) {
            this.title = title;
            this.artist = artist;
            this.album = album;
            this.durationMs = durationMs;
        }

        public Track year(int year) {
            this.year = year;
            return this;
        }

        public Track track(int trackNumber) {
            this.trackNumber = trackNumber;
            return this;
        }

        public Track genre(String genre) {
            this.genre = genre;
            return this;
        }

        public Track composer(String composer) {
            this.composer = composer;
            return this;
        }

        public Track added(long dateAddedSeconds) {
            this.dateAdded = dateAddedSeconds;
            return this;
        }

        /** The file is an .mp3 whose bytes no decoder reads, as a damaged download would be. */
        public Track damaged() {
            this.damaged = true;
            return this;
        }
    }

    /**
     * Registers the provider (once per test) and adds the tracks; returns it so a test can add
     * more or approve delete requests.
     */
    public static MediaStoreStandIn attach(Context context, Track... tracks) {
        // A provider from an earlier test belongs to that test's application.
        if (current == null || attachedTo != RuntimeEnvironment.getApplication()) {
            attachedTo = RuntimeEnvironment.getApplication();
            ProviderInfo info = new ProviderInfo();
            info.authority = MediaStore.AUTHORITY;
            current = Robolectric.buildContentProvider(MediaStoreStandIn.class).create(info).get();
            shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("wav", "audio/x-wav");
        }
        for (Track track : tracks) {
            current.addTrack(track);
        }
        return current;
    }

    /** A few tracks for the start command: two artists, three albums, two genres. */
    public static Track[] sampleTracks() {
        return new Track[]{
                new Track("Morning Light", "Aria Vale", "First Steps", 185_000).year(2019).track(1).genre("Pop").composer("A. Vale").added(1_700_000_100),
                new Track("Open Road", "Aria Vale", "First Steps", 203_000).year(2019).track(2).genre("Pop").composer("A. Vale").added(1_700_000_200),
                new Track("Night Tide", "Aria Vale", "Second Wind", 241_000).year(2021).track(1).genre("Pop").composer("A. Vale").added(1_700_000_300),
                new Track("Blue Hour", "The Lanterns", "Harbour", 176_000).year(2015).track(1).genre("Jazz").composer("J. Reed").added(1_700_000_400),
                new Track("Slow Current", "The Lanterns", "Harbour", 222_000).year(2015).track(2).genre("Jazz").composer("J. Reed").added(1_700_000_500),
        };
    }

    /** Writes the track's file and adds its rows; returns its audio id. */
    public long addTrack(Track track) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        dir.mkdirs();
        File file = new File(dir, track.artist + " - " + track.title + (track.damaged ? ".mp3" : ".wav"));
        if (track.damaged) {
            writeBytes(file, new byte[4096]);
        } else {
            writeSilentWav(file, track.durationMs);
        }

        long artistId = idOf("artists", "artist", track.artist);
        long albumId = idOf("albums", "album", track.album);
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("title", track.title);
        values.put("artist", track.artist);
        values.put("artist_id", artistId);
        values.put("album", track.album);
        values.put("album_id", albumId);
        values.put("album_artist", track.artist);
        values.put("composer", track.composer);
        values.put("year", track.year);
        values.put("track", track.trackNumber);
        values.put("duration", track.durationMs);
        values.put("_size", file.length());
        values.put("mime_type", track.damaged ? "audio/mpeg" : "audio/x-wav");
        long added = track.dateAdded != 0 ? track.dateAdded : System.currentTimeMillis() / 1000;
        values.put("date_added", added);
        values.put("date_modified", added);
        values.put("is_music", 1);
        values.put("is_podcast", 0);
        long audioId = db.insert("audio", null, values);
        if (track.genre != null) {
            ContentValues member = new ContentValues();
            member.put("audio_id", audioId);
            member.put("genre_id", idOf("genres", "name", track.genre));
            db.insert("genre_members", null, member);
        }
        notifyChange(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioId));
        return audioId;
    }

    /** Carries out the delete requests the app made, as if the user had allowed them. */
    public int approveDeleteRequests() {
        int deleted = 0;
        for (Uri uri : new ArrayList<>(pendingDeletes)) {
            Cursor cursor = query(uri, new String[]{"_data"}, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    new File(cursor.getString(0)).delete();
                }
                cursor.close();
            }
            deleted += delete(uri, null, null);
        }
        pendingDeletes.clear();
        return deleted;
    }

    private long idOf(String table, String column, String name) {
        try (Cursor cursor = db.query(table, new String[]{"_id"}, column + "=?", new String[]{name}, null, null, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(column, name);
        return db.insert(table, null, values);
    }

    /** 8 kHz mono 16-bit silence of the given length. */
    static void writeBytes(File file, byte[] bytes) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    static void writeSilentWav(File file, int durationMs) {
        int sampleRate = 8000;
        int dataBytes = (int) ((long) sampleRate * durationMs / 1000) * 2;
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        header.put("RIFF".getBytes()).putInt(36 + dataBytes).put("WAVE".getBytes());
        header.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(sampleRate).putInt(sampleRate * 2).putShort((short) 2).putShort((short) 16);
        header.put("data".getBytes()).putInt(dataBytes);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(header.array());
            out.write(new byte[dataBytes]);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + file, e);
        }
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " title TEXT, artist TEXT, artist_id INTEGER, album TEXT, album_id INTEGER, album_artist TEXT,"
                + " composer TEXT, year INTEGER, track INTEGER, duration INTEGER, _size INTEGER, mime_type TEXT,"
                + " date_added INTEGER, date_modified INTEGER, is_music INTEGER, is_podcast INTEGER)");
        db.execSQL("CREATE TABLE artists (_id INTEGER PRIMARY KEY AUTOINCREMENT, artist TEXT)");
        db.execSQL("CREATE TABLE albums (_id INTEGER PRIMARY KEY AUTOINCREMENT, album TEXT)");
        db.execSQL("CREATE TABLE genres (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        db.execSQL("CREATE TABLE genre_members (_id INTEGER PRIMARY KEY AUTOINCREMENT, audio_id INTEGER, genre_id INTEGER)");
        db.execSQL("CREATE TABLE playlists (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, _data TEXT,"
                + " date_added INTEGER, date_modified INTEGER)");
        db.execSQL("CREATE TABLE playlist_members (_id INTEGER PRIMARY KEY AUTOINCREMENT, playlist_id INTEGER,"
                + " audio_id INTEGER, play_order INTEGER)");
        // What MediaStore lists for albums and artists is worked out from the audio rows.
        db.execSQL("CREATE VIEW album_info AS SELECT album_id AS _id, album_id, album, artist, artist_id,"
                + " COUNT(*) AS numsongs, MIN(year) AS minyear, MAX(year) AS maxyear, MAX(date_added) AS date_added"
                + " FROM audio GROUP BY album_id");
        db.execSQL("CREATE VIEW artist_info AS SELECT artist_id AS _id, artist,"
                + " COUNT(DISTINCT album_id) AS number_of_albums, COUNT(*) AS number_of_tracks"
                + " FROM audio GROUP BY artist_id");
        db.execSQL("CREATE VIEW genre_member_info AS SELECT audio.*, genre_members.audio_id AS audio_id,"
                + " genre_members.genre_id AS genre_id FROM audio JOIN genre_members ON audio._id = genre_members.audio_id");
        db.execSQL("CREATE VIEW playlist_member_info AS SELECT playlist_members._id AS _id,"
                + " playlist_members.audio_id AS audio_id, playlist_members.playlist_id AS playlist_id,"
                + " playlist_members.play_order AS play_order, audio._data AS _data, audio.title AS title,"
                + " audio.artist AS artist, audio.artist_id AS artist_id, audio.album AS album,"
                + " audio.album_id AS album_id, audio.composer AS composer, audio.year AS year,"
                + " audio.track AS track, audio.duration AS duration, audio._size AS _size,"
                + " audio.date_added AS date_added, audio.is_music AS is_music"
                + " FROM playlist_members JOIN audio ON audio._id = playlist_members.audio_id");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table;
        switch (matcher.match(uri)) {
            case MEDIA:
                table = "audio";
                break;
            case MEDIA_ID:
                table = "audio";
                selection = and(selection, "_id=" + ContentUris.parseId(uri));
                break;
            case ALBUMS:
                table = "album_info";
                break;
            case ALBUM_ID:
                table = "album_info";
                selection = and(selection, "_id=" + ContentUris.parseId(uri));
                break;
            case ARTISTS:
                table = "artist_info";
                break;
            case GENRES:
                table = "genres";
                break;
            case GENRE_MEMBERS:
                table = "genre_member_info";
                selection = and(selection, "genre_id=" + uri.getPathSegments().get(3));
                break;
            case PLAYLISTS:
                table = "playlists";
                break;
            case PLAYLIST_ID:
                table = "playlists";
                selection = and(selection, "_id=" + ContentUris.parseId(uri));
                break;
            case PLAYLIST_MEMBERS:
                table = "playlist_member_info";
                selection = and(selection, "playlist_id=" + uri.getPathSegments().get(3));
                break;
            default:
                return null;
        }
        Cursor cursor = db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    private static String and(String selection, String clause) {
        return selection == null || selection.isEmpty() ? clause : "(" + selection + ") AND " + clause;
    }

    @Override
    public String getType(Uri uri) {
        // Only a single audio row gets a type, read from its mime_type column, and collection URIs
        // give null, whereas Android's media provider answers those with directory types such as
        // vnd.android.cursor.dir/audio.
        if (matcher.match(uri) == MEDIA_ID) {
            try (Cursor cursor = query(uri, new String[]{"mime_type"}, null, null, null)) {
                return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
            }
        }
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id;
        switch (matcher.match(uri)) {
            case PLAYLISTS:
                id = db.insert("playlists", null, values);
                break;
            case PLAYLIST_MEMBERS:
                ContentValues member = new ContentValues(values);
                member.put("playlist_id", Long.parseLong(uri.getPathSegments().get(3)));
                id = db.insert("playlist_members", null, member);
                break;
            case MEDIA:
                id = db.insert("audio", null, values);
                break;
            default:
                return null;
        }
        Uri inserted = ContentUris.withAppendedId(uri, id);
        notifyChange(inserted);
        return inserted;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count;
        switch (matcher.match(uri)) {
            case MEDIA:
                count = db.update("audio", values, selection, selectionArgs);
                break;
            case MEDIA_ID:
                count = db.update("audio", values, and(selection, "_id=" + ContentUris.parseId(uri)), selectionArgs);
                break;
            case PLAYLISTS:
                count = db.update("playlists", values, selection, selectionArgs);
                break;
            case PLAYLIST_ID:
                count = db.update("playlists", values, and(selection, "_id=" + ContentUris.parseId(uri)), selectionArgs);
                break;
            default:
                return 0;
        }
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count;
        // Deleting rows here leaves their files on disk, whereas Android's media provider removes
        // an item's file along with its row; only approveDeleteRequests deletes files, reading
        // each _data path before it deletes the row.
        switch (matcher.match(uri)) {
            case MEDIA:
                count = db.delete("audio", selection, selectionArgs);
                break;
            case MEDIA_ID:
                long audioId = ContentUris.parseId(uri);
                count = db.delete("audio", and(selection, "_id=" + audioId), selectionArgs);
                db.delete("genre_members", "audio_id=" + audioId, null);
                db.delete("playlist_members", "audio_id=" + audioId, null);
                break;
            case PLAYLIST_ID:
                long playlistId = ContentUris.parseId(uri);
                count = db.delete("playlists", and(selection, "_id=" + playlistId), selectionArgs);
                db.delete("playlist_members", "playlist_id=" + playlistId, null);
                break;
            case PLAYLIST_MEMBERS:
                count = db.delete("playlist_members", and(selection, "playlist_id=" + uri.getPathSegments().get(3)), selectionArgs);
                break;
            default:
                return 0;
        }
        if (count > 0) {
            notifyChange(uri);
        }
        return count;
    }

    /** Audio rows open as their files; album art is not kept. */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        if (matcher.match(uri) != MEDIA_ID) {
            throw new FileNotFoundException(uri.toString());
        }
        String path = null;
        try (Cursor cursor = query(uri, new String[]{"_data"}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        }
        if (path == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }

    /**
     * MediaStore.createDeleteRequest: answers with the PendingIntent that would ask the user, and
     * keeps the uris until {@link #approveDeleteRequests}.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (TAG_CREATE_DELETE_REQUEST.equals(method) && extras != null) {
            ClipData clipData = extras.getParcelable("clip_data");
            for (int i = 0; clipData != null && i < clipData.getItemCount(); i++) {
                pendingDeletes.add(clipData.getItemAt(i).getUri());
            }
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                    new Intent("android.provider.action.MEDIA_DELETE_REQUEST"), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }
        return null;
    }

    private void notifyChange(Uri uri) {
        ContentResolver resolver = getContext().getContentResolver();
        resolver.notifyChange(uri, null);
        resolver.notifyChange(Uri.parse("content://media/external"), null);
    }
}
