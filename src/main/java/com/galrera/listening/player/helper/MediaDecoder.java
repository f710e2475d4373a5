/*
 * Opens one audio URI for decoding and exposes it through a single AudioDataSource, choosing the
 * backend in the constructor by file extension. WAV, FLAC and Ogg-family files are read by the
 * library's AudioFile into an AudioFileSource with a 10 ms float buffer. All other files go
 * through MediaExtractor feeding a started MediaCodec decoder for the first audio track. The
 * remaining methods only forward to that source, so a caller constructs the decoder, then reads
 * and seeks, and calls release when done. Construction failures surface as IOException or runtime
 * exceptions.
 */
package com.galrera.listening.player.helper;

import app.util.CommonUtils;

import app.common.AudioFileSource;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.galrera.motiv.usbaudiolib.AudioFile;

import media.playback.AudioDataSource;
import media.playback.MediaCodecAudioSource;

import java.io.IOException;

public class MediaDecoder {

    public final AudioDataSource audioSource;

    public MediaDecoder(Uri fileUri) throws IOException {
        String extension = AudioFile.getExtension(fileUri);

        // Matching ignores case, and a null extension fails every equalsIgnoreCase test, so files
        // without an extension take the MediaExtractor branch.
        if ("wav".equalsIgnoreCase(extension) || "flac".equalsIgnoreCase(extension)
                || "ogg".equalsIgnoreCase(extension) || "oga".equalsIgnoreCase(extension)
                || "ogx".equalsIgnoreCase(extension)) {

        	// use AudioLib for WAV, FLAC and Ogg
        	AudioFileSource audioLibSource = new AudioFileSource(27);
	        AudioFile audioFile = AudioFile.fromUri(fileUri);
	        audioLibSource.audioFile = audioFile;
	        // The file is opened before its channel count and sample rate are queried for sizing
	        // the buffer.
	        audioFile.open();
	        
	        int numChannels = audioFile.getChannels();
	        int sampleRate = audioFile.getSampleRate();
	        
	        // ask for 10 ms worth of data at a time in decoder (0.01 s)
	        float[] buffer = new float[(sampleRate * numChannels * 10) / 1000];
	        audioLibSource.buffer = buffer;

	        audioSource = audioLibSource;
        }
        else {

	        // use MediaExtractor for everything else
	        MediaCodecAudioSource extractorSource = new MediaCodecAudioSource();
	
	        // A null descriptor is turned into an IOException so both branches fail the same way
	        // on an unreadable URI.
	        ParcelFileDescriptor pfd = AudioFile.getParcelFileDescriptor(fileUri, "r");
	        if (pfd == null) {
	            // The message is built from the URI by CommonUtils.concatUri.
	            throw new IOException(CommonUtils.concatUri("Cannot open URI", fileUri));
	        }
	
	        MediaExtractor extractor = new MediaExtractor();
	        extractorSource.extractor = extractor;
	        try {
	            extractor.setDataSource(pfd.getFileDescriptor());
	        } catch (IOException e) {
	            // An unreadable file leaves no decoder to release the extractor later.
	            extractor.release();
	            throw e;
	        } finally {
	            // The extractor no longer needs the descriptor once setDataSource returns.
	            pfd.close();
	        }
	
	        int numTracks = extractor.getTrackCount();
	        // Picks the first track whose MIME type starts with "audio/", skipping tracks that
	        // have no MIME type, and stops after configuring that one.
	        for (int track = 0; track < numTracks; track++) {
	            MediaFormat trackFormat = extractor.getTrackFormat(track);
	            String mimeType = trackFormat.getString(MediaFormat.KEY_MIME);
	            if (mimeType == null || !mimeType.startsWith("audio/")) {
	                continue;
	            }
	            extractor.selectTrack(track);
	            try {
	                extractorSource.codec = MediaCodec.createDecoderByType(mimeType);
	                extractorSource.codec.configure(trackFormat, null /* surface */, null /* crypto */, 0 /* flags */);
	            } catch (IOException | RuntimeException e) {
	                // No decoder for the type, or one refusing the format: both are released.
	                extractorSource.release();
	                throw e;
	            }
	            extractorSource.inputFormat = trackFormat;
	            break;
	        }
	
	        MediaCodec codec = extractorSource.codec;
	        // A null codec here means no track had an audio MIME type, so the extractor is
	        // released before the exception.
	        if (codec == null) {
	            extractor.release();
	            throw new IllegalArgumentException("No decoder for file format");
	        }
	        
	        codec.start();
	        // The output format is read only after start, once the decoder has been configured
	        // with the input track's format.
	        extractorSource.outputFormat = extractorSource.codec.getOutputFormat();
	        extractorSource.inputEnded = false;
    
	        audioSource = extractorSource;
        }
    }

    public int getNumChannels() {
        return audioSource.getNumChannels();
    }

    public int getSampleRate() {
        return audioSource.getSampleRate();
    }

    public short[] readShortData() {
        return audioSource.readShortData();
    }

    public void release() {
        audioSource.release();
    }

    /**
     * Position in milliseconds, passed through unchanged.
     */
    public void seek(int ms) {
        audioSource.seek(ms);
    }
}
