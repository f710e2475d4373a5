package com.galrera.motiv.usbaudiolib;

import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Native WAV codec wrapper. Supports float and byte reads, and float writes.
 */
class WaveFile extends AudioFile
{

    /**
     * Native object pointer, freed only in finalize().
     */
    private long handle ;

    static {
        // The native library must be loaded before any native method runs.
        AudioManager.loadLibrary();
    }

    public WaveFile() {
        handle = WaveFile_new();
    }

    /**
     * Frees the native object on collection. close() does not.
     */
    @Override
    public void finalize() throws Throwable {
        WaveFile_delete(handle);
        super.finalize();
    }

    private native long WaveFile_new();
    private native void WaveFile_delete(long h);
    private native int WaveFile_openread(long h, String filename);
    private native int WaveFile_openwrite(long h, String filename, int samplerate,
            int channels, int bitspersample);
    private native int WaveFile_writef(long handle, float[] in,
            int offset_samples, int num_samples);
    private native int WaveFile_openwriteFd(long handle, int fd, int samplerate,
            int channels, int bitspersample);
    private native int WaveFile_openreadFd(long handle, int fd);
    private native int WaveFile_readf(long h, float[] out, int offset,
            int num_samples);
    private native int WaveFile_readb(long h, byte[] out, int offset,
            int num_samples);
    private native int WaveFile_writeb(long h, byte[] in,
            int offset_bytes, int num_samples);
    private native long WaveFile_position(long h);
    private native long WaveFile_length(long h);
    private native int WaveFile_seek(long h, long position);
    private native int WaveFile_seek_ms(long h, int ms);
    private native int WaveFile_bitspersample(long h);
    private native int WaveFile_channels(long h);
    private native int WaveFile_samplerate(long h);
    private native int WaveFile_close(long h);
    private native int WaveFile_length_ms(long h);
    private native int WaveFile_position_ms(long h);

    public void close() {
        WaveFile_close(handle);
    }

    /**
     * Nonzero native result means the descriptor could not be opened for reading.
     */
    public void open() throws IOException {
        int ret = WaveFile_openreadFd(handle, getFd());
        if (ret != 0) {
            throw new IOException("Cannot open wave file "+getUri());
        }
    }

    /**
     * Unlike FlacFile, this returns the native result instead of throwing, so the caller must
     * check for nonzero. detachFd passes ownership of the descriptor to native code.
     */
    public int open(int samplerate, int channels, int bitspersample)
            throws FileNotFoundException {
        ParcelFileDescriptor output_file_descriptor = AudioFile
                .getParcelFileDescriptor(getUri(), "w");
        int output_file_descriptor_int = output_file_descriptor.detachFd();
        return WaveFile_openwriteFd(handle, output_file_descriptor_int,
                samplerate, channels, bitspersample);
    }

    /**
     * Read data from wave file as floats. Samples of multiple channels are interleaved.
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
        return WaveFile_readf(handle, out, offset_samples, num_samples);
    }

    /**
     * @param in unused
     * @param offset_samples unused
     * @param num_samples unused
     *
     * @return 0 - unimplemented write in file
     */
    public int write(byte[] in, int offset_samples, int num_samples) {
        return 0;
    }

    /**
     * Byte reads reach the native reader, unlike in the other formats here.
     */
    @Override
    public int read(byte[] out, int offset_samples, int num_samples) {
        return WaveFile_readb(handle, out, offset_samples, num_samples);
    }

    /**
     * Write data to wave file as floats.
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
        return WaveFile_writef(handle, in, offset_samples, num_samples);
    }

    /**
     * Return the bits per sample in the file.
     *
     * @return number of bits per sample in the wave file
     */
    public int getBitsPerSample() {
        return WaveFile_bitspersample(handle);
    }

    /**
     * Return number of channels in the file.
     *
     * @return number of channels in the file
     */
    public int getChannels() {
        return WaveFile_channels(handle);
    }

    /**
     * Return samples per second in the file.
     *
     * @return samples per second in the file
     */
    public int getSampleRate() {
        return WaveFile_samplerate(handle);
    }

    /**
     * Return the total audio length in ms for the file.
     *
     * @return total audio length in ms for the file
     */
    public int getAudioLengthMs() {
        return WaveFile_length_ms(handle);
    }

    /**
     * Return the current position of the read pointer in ms.
     *
     * @return the current position of the read pointer in ms.
     */
    public int getPositionMs() {
        return WaveFile_position_ms(handle);
    }

    /**
     * Set the position of the read pointer in ms.
     *
     * @param ms
     *            desired position in ms
     * @return result of the native seek
     */
    public int seekMs(int ms) {
        return WaveFile_seek_ms(handle, ms);
    }

}
