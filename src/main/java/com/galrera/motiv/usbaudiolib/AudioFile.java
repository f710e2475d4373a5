/*
 * Picks a concrete audio file reader/writer from a URI's extension and keeps the URI it came from.
 * fromPath wraps a path in a file URI and passes it to fromUri. fromUri gets the extension: from
 * the path for file URIs, and from the content resolver's MIME type otherwise. It maps that
 * extension to WaveFile, FlacFile, OggFile or GenericAudioFile, then stores the URI on the new
 * object. Content URIs need AudioManager's context provider set first, because getExtension, getFd
 * and getParcelFileDescriptor reach the ContentResolver through it.
 */
package com.galrera.motiv.usbaudiolib;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.webkit.MimeTypeMap;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class AudioFile {
    private static final String EXT_AAC = "aac";
    private static final String EXT_FLAC = "flac";
    private static final String EXT_MP3 = "mp3";
    private static final String EXT_M4A = "m4a";
    private static final String EXT_MKA = "mka";
    private static final String EXT_MKV = "mkv";
    private static final String EXT_OGA = "oga";
    private static final String EXT_OGG = "ogg";
    private static final String EXT_OGX = "ogx";
    private static final String EXT_WAV = "wav";

    static {
        AudioManager.loadLibrary();
    }

    private Uri uri;

    /**
     * Null gives an empty string, and file-scheme URIs use the path's suffix. Any other scheme,
     * including none, asks the ContentResolver for the MIME type and maps that to an extension, so
     * content URIs need no suffix in their name.
     */
    public static String getExtension(Uri uri) {
        if (uri == null) {
            return "";
        }

        final String uriScheme = uri.getScheme();
        if (uriScheme != null && uriScheme.equals("file")) {
            return getExtension(uri.getPath());
        }

        ContentResolver contentResolver = AudioManager.getInstance().getContextProvider().getContext().getContentResolver();
        String mimeType = contentResolver.getType(uri);
        return MimeTypeUtils.getExtensionFromMimeType(MimeTypeMap.getSingleton(), mimeType);
    }

    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }

        // Takes the text after the last dot: "/music/a.b.wav" gives "wav", while "song." or "song"
        // give an empty string because the dot is last or absent.
        int dot = path.lastIndexOf(".");
        if ((dot < 0) || (dot >= path.length() - 1)) {
            return "";
        }
        return path.substring(dot + 1);
    }

    private static AudioFile fromExtension(String extension) throws
        IOException {
        // Matching ignores case, so "WAV" or "Flac" select the same classes as their lowercase
        // forms; anything unmatched ends in the IOException below.
        if ("wav".equalsIgnoreCase(extension)) {
            return new WaveFile();

        } else if ("flac".equalsIgnoreCase(extension)) {
            return new FlacFile();
        } else if (isOggExtension(extension)) {
            return new OggFile();
        } else if (isSupportedGenericAudioFormat(extension)) {
            return new GenericAudioFile();
        }

        throw new
            IOException("Not a supported file format: " + extension);
    }

    public static AudioFile fromPath(String path) throws IOException {
        Uri uri = new Uri.Builder().scheme("file").path("//" + path).build();

        if (uri == null) {
            throw new IOException("Can't create URI for: " + path);
        }

        return fromUri(uri);
    }

    public static AudioFile fromUri(Uri uri) throws IOException {
        String extension = getExtension(uri);
        // A URI whose type cannot be worked out is rejected here, before any subclass is built.
        if (extension == null || extension.isEmpty()) {
            String errorMessage = "No extension found to determine file type: " + uri;
            throw new IOException(errorMessage);
        }

        AudioFile audioFile = fromExtension(extension);
        // The URI is assigned only after construction, so subclass constructors see a null
        // getUri().
        audioFile.uri = uri;
        return audioFile;
    }

    public static ParcelFileDescriptor getParcelFileDescriptor(Uri uri,
        String mode) throws FileNotFoundException {
        ContentResolver contentResolver =
            AudioManager.getInstance().getContextProvider().getContext().getContentResolver();
        return contentResolver.openFileDescriptor(uri, mode);
    }

    private static boolean isOggExtension(String extension) {
        return EXT_OGG.equalsIgnoreCase(extension)
            || EXT_OGA.equalsIgnoreCase(extension)
            || EXT_OGX.equalsIgnoreCase(extension);
    }

    private static boolean isSupportedGenericAudioFormat(String extension) {
        return EXT_MP3.equalsIgnoreCase(extension) ||
            EXT_M4A.equalsIgnoreCase(extension) ||
            EXT_MKA.equalsIgnoreCase(extension) ||
            EXT_MKV.equalsIgnoreCase(extension) ||
            "aac".equalsIgnoreCase(extension);
    }

    public abstract void close();

    public abstract int getAudioLengthMs();

    public abstract int getBitsPerSample();

    public abstract int getChannels();

    public abstract int getPositionMs();

    public abstract int getSampleRate();

    public Uri getUri() {
        return uri;
    }

    public abstract int open(int sampleRate, int numChannels, int bits) throws IOException;

    public abstract void open() throws IOException;

    public abstract int read(byte[] bytes, int offset, int length);

    public abstract int read(float[] floats, int offset, int length);

    public abstract int seekMs(int position);

    public abstract int write(byte[] bytes, int offset, int length);

    public abstract int write(float[] floats, int offset, int length);

    public int getFd() throws IOException {
        ParcelFileDescriptor parcelFileDescriptor = getParcelFileDescriptor(getUri(), "r");

        if (parcelFileDescriptor == null) {
            throw new IOException("Cannot find file for " + getUri());
        }

        // detachFd hands the raw descriptor to the caller, who then owns it and must close it; the
        // ParcelFileDescriptor no longer does.
        return parcelFileDescriptor.detachFd();
    }

    public String getPath() throws IOException {
        // Only file-scheme URIs, such as those built by fromPath, yield a path here; any other
        // scheme throws.
        if (this.uri.getScheme() == null || !this.uri.getScheme().equals("file")) {
            throw new IOException("Uri is not a file");
        }
        return this.uri.getPath();
    }
}
