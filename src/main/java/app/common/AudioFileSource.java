package app.common;

import com.galrera.motiv.usbaudiolib.AudioFile;

import media.playback.AudioDataSource;

/**
 * Audio data read through the app's audio engine (kind 27): each read fills the buffer with
 * float samples and returns them as 16-bit values.
 */
public final class AudioFileSource implements AudioDataSource {
    public final int kind;
    public AudioFile audioFile;
    public float[] buffer;

    public AudioFileSource(int kind) {
        this.kind = kind;
    }

    @Override
    public int getNumChannels() {
        return audioFile.getChannels();
    }

    @Override
    public int getSampleRate() {
        return audioFile.getSampleRate();
    }

    @Override
    public short[] readShortData() {
        int read = audioFile.read(buffer, 0, buffer.length);
        if (read <= 0) {
            return null;
        }
        short[] data = new short[read];
        for (int i = 0; i < read; i++) {
            data[i] = (short) (buffer[i] * 0x7FFF);
        }
        return data;
    }

    @Override
    public void release() {
        audioFile.close();
    }

    @Override
    public void seek(int ms) {
        audioFile.seekMs(ms);
    }
}
