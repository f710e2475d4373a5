package com.galrera.motiv.usbaudiolib;

import java.io.IOException;

/**
 * Native Ogg decoder wrapper. Read-only; write and byte read return 0.
 */
class OggFile extends AudioFile
{

    /**
     * Native object pointer, freed only in finalize().
     */
    private long handle ;

    static {
        // The native library must be loaded before any native method runs.
        AudioManager.loadLibrary();
    }

    public OggFile() {
        handle = OggFile_new();
    }

    /**
     * Frees the native object on collection. close() does not.
     */
    @Override
    public void finalize() throws Throwable {
        OggFile_delete(handle);
        super.finalize();
    }


    private native long OggFile_new();
    private native void OggFile_delete(long h);
    private native int OggFile_openFd(long h, int fd);
    private native int OggFile_read(long h, float[] out, int offset,
            int num_samples);
    private native int OggFile_seekMs(long h, int ms);
    private native int OggFile_getBitsPerSample(long h);
    private native int OggFile_getChannels(long h);
    private native int OggFile_getSampleRate(long h);
    private native int OggFile_close(long h);
    private native int OggFile_lengthMs(long h);
    private native int OggFile_positionMs(long h);

    public void close() {
        OggFile_close(handle);
    }

    /**
     * Nonzero native result means failure; the message does not include the URI.
     */
    public void open() throws IOException {
        int ret = OggFile_openFd(handle, getFd());
        if (ret != 0) {
            throw new IOException("Cannot open ogg file");
        }
    }

    /**
     * Always throws; writing is not possible through this class.
     */
    public int open(int samplerate, int channels, int bitspersample)
            throws IOException {
        throw new IOException("open() FLAC file for writing not supported: " + getUri());
    }

    /**
     * Read data from Ogg file as floats. Samples of multiple channels are interleaved.
     *
     *
     * @param out
     *            output buffer of floats
     * @param offset_samples
     *            offset in buffer
     * @param num_samples
     *            desired number of samples to read
     * @return result of the native read
     */
    public int read(float[] out, int offset_samples, int num_samples) {
        return OggFile_read(handle, out, offset_samples, num_samples);
    }

    /**
     * @param in unused
     * @param offset_samples unused
     * @param num_samples unused
     *
     * @return 0
     */
    public int write(float[] in, int offset_samples, int num_samples) {
        return 0;
    }

    /**
     * @param in unused
     * @param offset_samples unused
     * @param num_samples unused
     *
     * @return 0
     */
    public int write(byte[] in, int offset_samples, int num_samples) {
        return 0;
    }

    @Override
    public int read(byte[] out, int offset_samples, int num_samples) {
        // reading bytes is not supported
        return 0;
    }
    /**
     * Return the bits per sample in the file.
     *
     * @return number of bits per sample in the Ogg file
     */
    public int getBitsPerSample() {
        return OggFile_getBitsPerSample(handle);
    }

    /**
     * Return number of channels in the file.
     *
     * @return number of channels in the file
     */
    public int getChannels() {
        return OggFile_getChannels(handle);
    }

    /**
     * Return samples per second in the file.
     *
     * @return samples per second in the file
     */
    public int getSampleRate() {
        return OggFile_getSampleRate(handle);
    }

    /**
     * Return the total audio length in ms for the file.
     *
     * @return total audio length in ms for the file
     */
    public int getAudioLengthMs() {
        return OggFile_lengthMs(handle);
    }

    /**
     * Return the current position of the read pointer in ms.
     *
     * @return the current position of the read pointer in ms.
     */
    public int getPositionMs() {
        return OggFile_positionMs(handle);
    }

    /**
     * Set the position of the read pointer in ms.
     *
     * @param ms
     *            desired position in ms
     * @return result of the native seek
     */
    public int seekMs(int ms) {
        return OggFile_seekMs(handle, ms);
    }

}
