package com.galrera.motiv.usbaudiolib;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

/**
 * Wraps a native FLAC codec through an opaque handle. Supports float reads, plus float and byte
 * writes.
 */
class FlacFile extends AudioFile
{

    /**
     * Native object pointer. It is created in the constructor and freed only in finalize().
     */
    private long handle;

    static {
        // The native library must be loaded before any native method of this class runs.
        AudioManager.loadLibrary();
    }

    public FlacFile() {
        handle = FlacFile_new();
    }

    /**
     * Frees the native object when the instance is collected. close() does not free it.
     */
    @Override
    public void finalize() throws Throwable {
        FlacFile_delete(handle);
        super.finalize();
    }


    private native long FlacFile_new();
    private native void FlacFile_delete(long h);
    private native int FlacFile_open(long h, String filename);
    private native int FlacFile_openFd(long h, int fd, int samplerate, int channels, int bitspersample);
    private native int FlacFile_openFd(long h, int fd);
    private native int FlacFile_read(long h, float[] out, int offset,
            int num_samples);
    private native int FlacFile_write(long h, float[] in, int offset,
            int num_samples);
    private native int FlacFile_write(long h, byte[] in, int offset,
            int num_samples);
    private native int FlacFile_seekMs(long h, int ms);
    private native int FlacFile_getBitsPerSample(long h);
    private native int FlacFile_getChannels(long h);
    private native int FlacFile_getSampleRate(long h);
    private native int FlacFile_close(long h);
    private native int FlacFile_lengthMs(long h);
    private native int FlacFile_positionMs(long h);

    public void close() {
        FlacFile_close(handle);
    }

    /**
     * Opens the base class descriptor for reading. Any nonzero native result is a failure.
     */
    public void open() throws IOException {
        int ret = FlacFile_openFd(handle, getFd());
        if (ret != 0) {
            throw new IOException("Cannot open flac file for input "+getUri());
        }
    }

    /**
     * detachFd hands ownership of the descriptor to native code. Returns 0 on success, since a
     * nonzero result throws.
     */
    public int open(int samplerate, int channels, int bitspersample)
            throws IOException {
        int ret = 0;
        ParcelFileDescriptor output_file_descriptor = AudioFile
                .getParcelFileDescriptor(getUri(), "w");
        int output_file_descriptor_int = output_file_descriptor.detachFd();
        ret = FlacFile_openFd(handle, output_file_descriptor_int, samplerate, channels, bitspersample);
        if (ret != 0) {
            throw new IOException("Cannot open flac file for output"
                    + getUri());
        }
        return ret;
    }

    /**
     * Read data from Flac file as floats. Samples of multiple channels are interleaved.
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
        return FlacFile_read(handle, out, offset_samples, num_samples);
    }

    /**
     * Byte reads are not supported and always return 0 without touching out.
     */
    @Override
    public int read(byte[] out, int offset_samples, int num_samples) {
        return 0;
    }

    /**
     * Write data to Flac file as floats.
     *
     * @param in
     *            buffer of interleaved float samples to write to file
     * @param offset_samples
     *            starting offset in in[]
     * @param num_samples
     *            number of samples to write
     *
     * @return result of the native write
     */
    public int write(float[] in, int offset_samples, int num_samples) {
        return FlacFile_write(handle, in, offset_samples, num_samples);
    }

    /**
     * Unlike the other read-only formats, byte writes reach the native encoder.
     */
    public int write(byte[] in, int offset_samples, int num_samples) {
        return FlacFile_write(handle, in, offset_samples, num_samples);
    }

    /**
     * Return the bits per sample in the file.
     *
     * @return number of bits per sample in the Flac file
     */
    public int getBitsPerSample() {
        return FlacFile_getBitsPerSample(handle);
    }

    /**
     * Return number of channels in the file.
     *
     * @return number of channels in the file
     */
    public int getChannels() {
        return FlacFile_getChannels(handle);
    }

    /**
     * Return samples per second in the file.
     *
     * @return samples per second in the file
     */
    public int getSampleRate() {
        return FlacFile_getSampleRate(handle);
    }

    /**
     * Return the total audio length in ms for the file.
     *
     * @return total audio length in ms for the file
     */
    public int getAudioLengthMs() {
        return FlacFile_lengthMs(handle);
    }

    /**
     * Return the current position of the read pointer in ms.
     *
     * @return the current position of the read pointer in ms.
     */
    public int getPositionMs() {
        return FlacFile_positionMs(handle);
    }

    /**
     * Set the position of the read pointer in ms.
     *
     * @param ms
     *            desired position in ms
     * @return result of the native seek
     */
    public int seekMs(int ms) {
        return FlacFile_seekMs(handle, ms);
    }

}
