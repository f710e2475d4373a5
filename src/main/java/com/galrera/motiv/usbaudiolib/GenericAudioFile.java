package com.galrera.motiv.usbaudiolib;

import java.io.IOException;

/**
 * Native decoder wrapper for formats without a dedicated class. Read-only.
 */
class GenericAudioFile extends AudioFile
{

    /**
     * Native object pointer, freed only in finalize().
     */
    private long handle;

    static {
        // The native library must be loaded before any native method runs.
        AudioManager.loadLibrary();
    }

    public GenericAudioFile() {
        handle = GenericAudioFile_new();
    }

    /**
     * Frees the native object on collection. close() does not.
     */
    @Override
    public void finalize() throws Throwable {
        GenericAudioFile_delete(handle);
        super.finalize();
    }


    private native long GenericAudioFile_new();
    private native void GenericAudioFile_delete(long h);
    private native int GenericAudioFile_openread(long h, String filename);
    private native int GenericAudioFile_read(long h, float[] out, int offset,
            int num_samples);
    private native int GenericAudioFile_seekMs(long h, int ms);
    private native int GenericAudioFile_bitspersample(long h);
    private native int GenericAudioFile_channels(long h);
    private native int GenericAudioFile_samplerate(long h);
    private native int GenericAudioFile_close(long h);
    private native int GenericAudioFile_lengthMs(long h);
    private native int GenericAudioFile_positionMs(long h);
    private native int GenericAudioFile_openreadFd(long h, int fd);

    public void close() {
        GenericAudioFile_close(handle);
    }

    /**
     * Nonzero native result means the descriptor could not be opened for decoding.
     */
    public void open() throws IOException {
        int ret = GenericAudioFile_openreadFd(handle, getFd());
        if (ret != 0) {
            throw new IOException("Cannot open audio file "+getUri());
        }
    }

    /**
     * Always throws, because this class has no encoder.
     */
    public int open(int samplerate, int channels, int bitspersample)
            throws IOException {
        throw new IOException(
                "Open generic audio files for writing (encoding) is not supported: "
                + getUri());
    }

    /**
     * Read data from audio file as floats. Samples of multiple channels are interleaved.
     *
     *
     * @param out
     *            output buffer of floats
     * @param offset_samples
     *            offset in buffer in samples
     * @param num_samples
     *            desired number of samples to read
     * @return result of the native read
     */
    public int read(float[] out, int offset_samples, int num_samples) {
        return GenericAudioFile_read(handle, out, offset_samples, num_samples);
    }

    /**
     * Writing is not supported for generic audio files.
     *
     * @param in
     *            unused
     * @param offset_samples
     *            unused
     * @param num_samples
     *            unused
     *
     * @return 0
     */
    public int write(float[] in, int offset_samples, int num_samples) {
        return 0;
    }

    /**
     * Always returns 0 without writing.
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
     * @return number of bits per sample in the audio file
     */
    public int getBitsPerSample() {
        return GenericAudioFile_bitspersample(handle);
    }

    /**
     * Return number of channels in the file.
     *
     * @return number of channels in the file
     */
    public int getChannels() {
        return GenericAudioFile_channels(handle);
    }

    /**
     * Return samples per second in the file.
     *
     * @return samples per second in the file
     */
    public int getSampleRate() {
        return GenericAudioFile_samplerate(handle);
    }

    /**
     * Return the total audio length in ms for the file.
     *
     * @return total audio length in ms for the file
     */
    public int getAudioLengthMs() {
        return GenericAudioFile_lengthMs(handle);
    }

    /**
     * Return the current position of the read pointer in ms.
     *
     * @return the current position of the read pointer in ms.
     */
    public int getPositionMs() {
        return GenericAudioFile_positionMs(handle);
    }

    /**
     * Set the position of the read pointer in ms.
     *
     * @param ms
     *            desired position in ms
     * @return result of the native seek
     */
    public int seekMs(int ms) {
        return GenericAudioFile_seekMs(handle, ms);
    }

}
