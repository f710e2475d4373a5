/*
 * Declares a decoded audio source: format queries, chunked sample reads, seeking and release.
 */
package media.playback;

public interface AudioDataSource {
    int getNumChannels();

    int getSampleRate();

    short[] readShortData();

    void release();

    void seek(int timeMs);
}
