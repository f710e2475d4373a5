/*
 * Builds an AudioAttributes record (upper-case extension, sample rate, bit rate in kbps, bit
 * depth, length in ms) for one audio URI by combining the usb audio library's AudioFile with
 * Android's MediaExtractor. It returns null when the URI has no extension or AudioFile fails to
 * open. For bit rate and sample rate, MediaExtractor's first-track values take priority over the
 * computed or library values when present. Bit depth always comes from AudioFile, and for FLAC
 * files so does the length.
 */
package com.galrera.listening.player.helper;

import android.content.Context;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;

import com.galrera.listening.helper.FileHelper;
import com.galrera.listening.player.types.AudioAttributes;
import com.galrera.motiv.usbaudiolib.AudioFile;

import java.io.IOException;
import java.util.Locale;

public class AudioAttributesRetriever {

    public static AudioAttributes getAttributes(Context context, Uri fileUri, long audioLength, long fileSize) {
        String extension = AudioFile.getExtension(fileUri);
        if (extension == null) {
            return null;
        }
        // Upper-casing happens before isFlacFile sees the extension, and the same upper-case form
        // is stored in the result.
        extension = extension.toUpperCase(Locale.getDefault());

        AudioFile audioFile = null;
        int sampleRate;

        try {
            audioFile = AudioFile.fromUri(fileUri);
            audioFile.open();
        } catch (IOException e) {
            audioFile = null;
        }

        if (audioFile == null) {
            return null;
        }

        // override audiolib values with MediaExtractor values where available
        MediaExtractor extractor = new MediaExtractor();
        MediaFormat format = null;
        try {
            extractor.setDataSource(context, fileUri, null);
            int numTracks = extractor.getTrackCount();
            if (numTracks > 0) {
                // Only track 0 is examined; a file with no tracks leaves format null, as does an
                // IOException.
                format = extractor.getTrackFormat(0);
            }
        } catch (IOException e) {
            // unsupported files leave format null
        }
        // Only the MediaFormat is kept, so the extractor is released as soon as the format has
        // been read.
        extractor.release();

        // for FLAC files, take the length from audiolib
        if (FileHelper.isFlacFile(extension)) {
        	audioLength = audioFile.getAudioLengthMs();
        }

        // Fallback estimate from size and duration: 4,000,000 bytes over 200,000 ms gives
        // 32,000,000 bits / 200.0 s = 160,000 bps, so 160 kbps; a zero length divides by 0.0F, and
        // the int cast clamps the resulting infinity to Integer.MAX_VALUE, giving 2147483.
        int bitRateKbps = (int) ((fileSize * 8) / (audioLength / 1000.0F)) / 1000;

        if (format != null && format.containsKey(MediaFormat.KEY_BIT_RATE)) {
            // from mediaextractor
            int bitRate = format.getInteger(MediaFormat.KEY_BIT_RATE);
            bitRateKbps = (bitRate / 1000);
        }

        if (format != null && format.containsKey(MediaFormat.KEY_SAMPLE_RATE)) {
            // from mediaextractor
           sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        } else {
            // from audiolib
            sampleRate = audioFile.getSampleRate();
        }

        // Bit depth is read before close, like the sample rate and FLAC length taken from
        // audioFile above.
        int bitDepth = audioFile.getBitsPerSample();

        audioFile.close();

        return new AudioAttributes(fileUri, extension, sampleRate, bitRateKbps, bitDepth, audioLength);
    }
}
