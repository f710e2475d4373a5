/*
 * Implements the native methods of the usbaudiolib classes in Java as Robolectric shadows, with no
 * sound and no decoding. Every engine object gets its handle from the one shared counter, and each
 * shadow keeps that object's state in a static map keyed by it. Files handed over by descriptor
 * are found through fileOf, which also closes the descriptor that detachFd parked. A player's
 * position comes from the uptime clock, and a callback posted on the main looper at the end of the
 * file either restarts it or stops it and calls playbackStopped. AudioDevice_is_playing looks
 * through the players for one that is playing on the device.
 */
package standins;

import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowParcelFileDescriptor;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the app's native audio library ({@code libusbaudio}), which is not in the tree:
 * Robolectric shadows of the usbaudiolib classes that declare its native methods. The engine opens
 * the built-in output device; its player "plays by the clock": it opens the file it is given,
 * reads the real length of a WAV file from its header, moves its position with the (Robolectric)
 * clock while playing, and at the end stops and reports completion, or starts over when looping.
 * No sound is made. The software EQ plugin keeps the parameter values it is sent, so they can be
 * read back with {@link #eqParameter}. Registered for every test in robolectric.properties.
 */
public final class UsbAudioStandIn {
    private static final AtomicLong handles = new AtomicLong(1);

    private UsbAudioStandIn() {
    }

    /** The last value the EQ plugin with this handle received for parameter id, or null. */
    public static Float eqParameter(long handle, int id) {
        Map<Integer, Float> values = ShadowParametricEqualizer.values.get(handle);
        return values == null ? null : values.get(id);
    }

    /**
     * The path of the open file behind a descriptor the app handed over. The library owns such a
     * descriptor; the stand-in reopens the file by path, so it closes the descriptor here.
     */
    static File fileOf(int fd) {
        try {
            return new File("/proc/self/fd/" + fd).getCanonicalFile();
        } catch (IOException e) {
            return null;
        } finally {
            ShadowDetachableParcelFileDescriptor.closeDetached(fd);
        }
    }

    /**
     * The app hands descriptors to the library with ParcelFileDescriptor.detachFd, which the host
     * lacks: here it gives the file's descriptor number and keeps the file open until the library
     * side closes it.
     */
    @Implements(ParcelFileDescriptor.class)
    public static class ShadowDetachableParcelFileDescriptor extends ShadowParcelFileDescriptor {
        static final Map<Integer, ParcelFileDescriptor> detached = new ConcurrentHashMap<>();

        @RealObject
        private ParcelFileDescriptor self;

        /**
         * Android's detachFd hands the descriptor to the caller, and the ParcelFileDescriptor no
         * longer owns or closes it. In this stub it returns the number without detaching, and
         * records the object in detached so that it stays open until closeDetached closes it
         * through the ParcelFileDescriptor.
         */
        @Implementation
        protected int detachFd() {
            int fd = getFd();
            detached.put(fd, self);
            return fd;
        }

        static void closeDetached(int fd) {
            ParcelFileDescriptor pfd = detached.remove(fd);
            if (pfd != null) {
                try {
                    pfd.close();
                } catch (IOException e) {
                    // already closed
                }
            }
        }
    }

    /** Length in ms of a PCM WAV file from its header, or -1 when it is not one. */
    static WavInfo readWav(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            byte[] header = new byte[12];
            in.readFully(header);
            if (!"RIFF".equals(new String(header, 0, 4)) || !"WAVE".equals(new String(header, 8, 4))) {
                return null;
            }
            WavInfo info = new WavInfo();
            byte[] chunk = new byte[8];
            while (in.getFilePointer() + 8 <= in.length()) {
                in.readFully(chunk);
                ByteBuffer buffer = ByteBuffer.wrap(chunk).order(ByteOrder.LITTLE_ENDIAN);
                String id = new String(chunk, 0, 4);
                long size = buffer.getInt(4) & 0xffffffffL;
                if ("fmt ".equals(id)) {
                    byte[] fmt = new byte[16];
                    in.readFully(fmt);
                    ByteBuffer f = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN);
                    info.channels = f.getShort(2);
                    info.sampleRate = f.getInt(4);
                    info.byteRate = f.getInt(8);
                    info.bitsPerSample = f.getShort(14);
                    in.seek(in.getFilePointer() + size - 16);
                } else if ("data".equals(id)) {
                    info.dataBytes = size;
                    break;
                } else {
                    in.seek(in.getFilePointer() + size);
                }
            }
            if (info.byteRate <= 0) {
                return null;
            }
            info.lengthMs = (int) (info.dataBytes * 1000 / info.byteRate);
            return info;
        } catch (IOException e) {
            return null;
        }
    }

    static final class WavInfo {
        int channels;
        int sampleRate;
        int byteRate;
        int bitsPerSample;
        long dataBytes;
        int lengthMs;
    }

    /** The engine itself: no library to load; it opens one built-in output device. */
    @Implements(className = "com.galrera.motiv.usbaudiolib.AudioManager", isInAndroidSdk = false)
    public static class ShadowAudioManager {
        @Implementation
        protected static void loadLibrary() {
        }

        @Implementation
        protected void AudioManager_init_audio_manager(int sdkver) {
        }

        @Implementation
        protected void AudioManager_reset_audio_manager() {
        }

        @Implementation
        protected void AudioManager_term_audio_manager() {
        }

        @Implementation
        protected void AudioManager_set_built_in_audio_device_defaults(int sampleRate, int buffSize, int[] sampleRates) {
            ShadowAudioDeviceReal.builtInSampleRate = sampleRate;
            ShadowAudioDeviceReal.builtInSampleRates = sampleRates;
        }

        @Implementation
        protected void AudioManager_set_storage_path(String path) {
        }

        @Implementation
        protected long AudioManager_open_built_in_audio_device() {
            long handle = handles.getAndIncrement();
            ShadowAudioDeviceReal.devices.put(handle, new ShadowAudioDeviceReal.Device());
            return handle;
        }

        @Implementation
        protected long AudioManager_open_loopback_audio_device() {
            return 0;
        }
    }

    /** The built-in output device: keeps its volume, gain and mute settings. */
    @Implements(className = "com.galrera.motiv.usbaudiolib.AudioDeviceReal", isInAndroidSdk = false)
    public static class ShadowAudioDeviceReal {
        static final Map<Long, Device> devices = new ConcurrentHashMap<>();
        static int builtInSampleRate = 48000;
        static int[] builtInSampleRates = {48000};

        static final class Device {
            float vol;
            float gain;
            boolean mute;
            boolean outMute;
            int sampleRate = builtInSampleRate;
            int inChannels = 2;
            int outChannels = 2;
            int inResolution = 2;
            int outResolution = 2;
        }

        private static Device device(long handle) {
            Device device = devices.get(handle);
            return device != null ? device : new Device();
        }

        @Implementation
        protected void AudioDevice_delete(long handle) {
            devices.remove(handle);
        }

        @Implementation
        protected void AudioDevice_set_gain_listener(long handle, Object listener) {
        }

        @Implementation
        protected float AudioDevice_get_gain(long handle) {
            return device(handle).gain;
        }

        @Implementation
        protected boolean AudioDevice_set_gain(long handle, float gain) {
            device(handle).gain = gain;
            return true;
        }

        @Implementation
        protected float AudioDevice_get_min_gain(long handle) {
            return 0f;
        }

        @Implementation
        protected float AudioDevice_get_max_gain(long handle) {
            return 0f;
        }

        @Implementation
        protected float AudioDevice_get_vol(long handle) {
            return device(handle).vol;
        }

        @Implementation
        protected boolean AudioDevice_set_vol(long handle, float volume) {
            device(handle).vol = Math.max(-60f, Math.min(0f, volume));
            return true;
        }

        @Implementation
        protected float AudioDevice_get_min_vol(long handle) {
            return -60f;
        }

        @Implementation
        protected float AudioDevice_get_max_vol(long handle) {
            return 0f;
        }

        @Implementation
        protected boolean AudioDevice_get_mute(long handle) {
            return device(handle).mute;
        }

        @Implementation
        protected void AudioDevice_set_mute(long handle, boolean state) {
            device(handle).mute = state;
        }

        @Implementation
        protected boolean AudioDevice_get_out_mute(long handle) {
            return device(handle).outMute;
        }

        @Implementation
        protected void AudioDevice_set_out_mute(long handle, boolean state) {
            device(handle).outMute = state;
        }

        @Implementation
        protected int AudioDevice_get_sample_rate(long handle) {
            return device(handle).sampleRate;
        }

        @Implementation
        protected boolean AudioDevice_set_sample_rate(long handle, int sampleRate) {
            device(handle).sampleRate = sampleRate;
            return true;
        }

        @Implementation
        protected int[] AudioDevice_get_sample_rates(long handle) {
            return builtInSampleRates.clone();
        }

        @Implementation
        protected int AudioDevice_get_input_n_channels(long handle) {
            return device(handle).inChannels;
        }

        @Implementation
        protected boolean AudioDevice_set_input_n_channels(long handle, int nChannels) {
            device(handle).inChannels = nChannels;
            return true;
        }

        @Implementation
        protected int AudioDevice_get_output_n_channels(long handle) {
            return device(handle).outChannels;
        }

        @Implementation
        protected boolean AudioDevice_set_output_n_channels(long handle, int nChannels) {
            device(handle).outChannels = nChannels;
            return true;
        }

        @Implementation
        protected int AudioDevice_get_input_resolution(long handle) {
            return device(handle).inResolution;
        }

        @Implementation
        protected boolean AudioDevice_set_input_resolution(long handle, int resolution) {
            device(handle).inResolution = resolution;
            return true;
        }

        @Implementation
        protected int AudioDevice_get_output_resolution(long handle) {
            return device(handle).outResolution;
        }

        @Implementation
        protected boolean AudioDevice_set_output_resolution(long handle, int resolution) {
            device(handle).outResolution = resolution;
            return true;
        }

        @Implementation
        protected int[] AudioDevice_get_input_resolutions(long handle) {
            return new int[]{2};
        }

        @Implementation
        protected int[] AudioDevice_get_output_resolutions(long handle) {
            return new int[]{2};
        }

        @Implementation
        protected String AudioDevice_get_product_name(long handle) {
            return "Built-in";
        }

        @Implementation
        protected String AudioDevice_get_vendor_name(long handle) {
            return "";
        }

        @Implementation
        protected int AudioDevice_get_product_id(long handle) {
            return 0;
        }

        @Implementation
        protected int AudioDevice_get_vendor_id(long handle) {
            return 0;
        }

        @Implementation
        protected boolean AudioDevice_is_playing(long handle) {
            for (ShadowAudioPlayerReal.Player player : ShadowAudioPlayerReal.players.values()) {
                if (player.device == handle && player.state == ShadowAudioPlayerReal.PLAYING) {
                    return true;
                }
            }
            return false;
        }

        @Implementation
        protected boolean AudioDevice_is_recording(long handle) {
            return false;
        }
    }

    /** The player: plays the opened file by the clock. */
    @Implements(className = "com.galrera.motiv.usbaudiolib.AudioPlayerReal", isInAndroidSdk = false)
    public static class ShadowAudioPlayerReal {
        static final int IDLE = 0;
        static final int PREPARED = 1;
        static final int PAUSED = 2;
        static final int PLAYING = 3;

        static final Map<Long, Player> players = new ConcurrentHashMap<>();

        static final class Player implements Runnable {
            final long handle;
            Object listener;
            long device;
            int state = IDLE;
            int lengthMs;
            int basePositionMs;
            long startedAt;
            boolean looping;
            float volume = 1f;
            final Handler handler = new Handler(Looper.getMainLooper());

            Player(long handle) {
                this.handle = handle;
            }

            synchronized int position() {
                if (state != PLAYING) {
                    return basePositionMs;
                }
                long played = SystemClock.uptimeMillis() - startedAt;
                return (int) Math.min(lengthMs, basePositionMs + played);
            }

            synchronized void schedule() {
                handler.removeCallbacks(this);
                if (state == PLAYING) {
                    handler.postDelayed(this, Math.max(0, lengthMs - basePositionMs));
                }
            }

            /** The end of the file is reached. */
            @Override
            public void run() {
                Object completed;
                synchronized (this) {
                    if (state != PLAYING) {
                        return;
                    }
                    if (looping) {
                        basePositionMs = 0;
                        startedAt = SystemClock.uptimeMillis();
                        schedule();
                        return;
                    }
                    basePositionMs = lengthMs;
                    state = PREPARED;
                    completed = listener;
                }
                if (completed != null) {
                    ReflectionHelpers.callInstanceMethod(completed, "playbackStopped");
                }
            }
        }

        private static Player player(long handle) {
            Player player = players.get(handle);
            return player != null ? player : new Player(handle);
        }

        @Implementation
        protected long AudioPlayer_new() {
            long handle = handles.getAndIncrement();
            players.put(handle, new Player(handle));
            return handle;
        }

        @Implementation
        protected void AudioPlayer_delete(long handle) {
            Player player = players.remove(handle);
            if (player != null) {
                player.handler.removeCallbacks(player);
            }
        }

        @Implementation
        protected void AudioPlayer_set_playback_listener(long handle, Object listener) {
            player(handle).listener = listener;
        }

        @Implementation
        protected int AudioPlayer_prepare(long handle, long device) {
            Player player = player(handle);
            synchronized (player) {
                player.device = device;
                player.state = PREPARED;
            }
            return 0;
        }

        @Implementation
        protected int AudioPlayer_openFd(long handle, String extension, int fd) {
            return open(handle, fileOf(fd));
        }

        @Implementation
        protected int AudioPlayer_open(long handle, String filename) {
            return open(handle, new File(filename));
        }

        private static int open(long handle, File file) {
            WavInfo wav = readWav(file);
            if (wav == null) {
                return -1;
            }
            Player player = player(handle);
            synchronized (player) {
                player.lengthMs = wav.lengthMs;
                player.basePositionMs = 0;
                player.state = PAUSED;
            }
            return 0;
        }

        @Implementation
        protected int AudioPlayer_play(long handle) {
            Player player = player(handle);
            synchronized (player) {
                if (player.state != PAUSED && player.state != PLAYING) {
                    return -1;
                }
                if (player.state == PAUSED) {
                    player.startedAt = SystemClock.uptimeMillis();
                    player.state = PLAYING;
                }
                player.schedule();
            }
            return 0;
        }

        @Implementation
        protected int AudioPlayer_pause(long handle) {
            Player player = player(handle);
            synchronized (player) {
                if (player.state == PLAYING) {
                    player.basePositionMs = player.position();
                    player.state = PAUSED;
                    player.schedule();
                }
            }
            return 0;
        }

        @Implementation
        protected int AudioPlayer_seek(long handle, int msec) {
            Player player = player(handle);
            synchronized (player) {
                player.basePositionMs = Math.max(0, Math.min(player.lengthMs, msec));
                player.startedAt = SystemClock.uptimeMillis();
                player.schedule();
            }
            return 0;
        }

        @Implementation
        protected int AudioPlayer_position(long handle) {
            return player(handle).position();
        }

        @Implementation
        protected int AudioPlayer_length(long handle) {
            return player(handle).lengthMs;
        }

        @Implementation
        protected int AudioPlayer_state(long handle) {
            return player(handle).state;
        }

        /** Closes the file; the player stays prepared on its device. */
        @Implementation
        protected int AudioPlayer_close(long handle) {
            Player player = player(handle);
            synchronized (player) {
                if (player.state != IDLE) {
                    player.state = PREPARED;
                }
                player.basePositionMs = 0;
                player.lengthMs = 0;
                player.schedule();
            }
            return 0;
        }

        /** Lets go of the device; prepare binds it again. */
        @Implementation
        protected int AudioPlayer_release(long handle) {
            Player player = player(handle);
            synchronized (player) {
                player.state = IDLE;
                player.basePositionMs = 0;
                player.lengthMs = 0;
                player.schedule();
            }
            return 0;
        }

        @Implementation
        protected boolean AudioPlayer_is_looping(long handle) {
            return player(handle).looping;
        }

        @Implementation
        protected void AudioPlayer_set_looping(long handle, boolean looping) {
            player(handle).looping = looping;
        }

        @Implementation
        protected float AudioPlayer_get_volume(long handle) {
            return player(handle).volume;
        }

        @Implementation
        protected void AudioPlayer_set_volume(long handle, float gain) {
            player(handle).volume = gain;
        }

        @Implementation
        protected void AudioPlayer_apply_volume(long handle, float gain) {
            player(handle).volume = gain;
        }

        @Implementation
        protected void AudioPlayer_add_plugin(long handle, long plugin) {
        }
    }

    /** Reads the format of WAV files; the data itself is not decoded. */
    @Implements(className = "com.galrera.motiv.usbaudiolib.WaveFile", isInAndroidSdk = false)
    public static class ShadowWaveFile {
        static final Map<Long, WavInfo> files = new ConcurrentHashMap<>();

        @Implementation
        protected long WaveFile_new() {
            return handles.getAndIncrement();
        }

        @Implementation
        protected void WaveFile_delete(long h) {
            files.remove(h);
        }

        @Implementation
        protected int WaveFile_openreadFd(long h, int fd) {
            return openRead(h, fileOf(fd));
        }

        @Implementation
        protected int WaveFile_openread(long h, String filename) {
            return openRead(h, new File(filename));
        }

        private static int openRead(long h, File file) {
            WavInfo info = readWav(file);
            if (info == null) {
                return -1;
            }
            files.put(h, info);
            return 0;
        }

        private static WavInfo info(long h) {
            WavInfo info = files.get(h);
            return info != null ? info : new WavInfo();
        }

        @Implementation
        protected int WaveFile_samplerate(long h) {
            return info(h).sampleRate;
        }

        @Implementation
        protected int WaveFile_channels(long h) {
            return info(h).channels;
        }

        @Implementation
        protected int WaveFile_bitspersample(long h) {
            return info(h).bitsPerSample;
        }

        @Implementation
        protected int WaveFile_length_ms(long h) {
            return info(h).lengthMs;
        }

        @Implementation
        protected int WaveFile_position_ms(long h) {
            return 0;
        }

        @Implementation
        protected int WaveFile_close(long h) {
            files.remove(h);
            return 0;
        }
    }

    /** FLAC, Ogg and the other compressed formats are not decoded here: opening them fails. */
    @Implements(className = "com.galrera.motiv.usbaudiolib.FlacFile", isInAndroidSdk = false)
    public static class ShadowFlacFile {
        @Implementation
        protected long FlacFile_new() {
            return handles.getAndIncrement();
        }

        @Implementation
        protected void FlacFile_delete(long h) {
        }

        @Implementation
        protected int FlacFile_openFd(long h, int fd) {
            return -1;
        }

        @Implementation
        protected int FlacFile_open(long h, String filename) {
            return -1;
        }

        @Implementation
        protected int FlacFile_close(long h) {
            return 0;
        }
    }

    @Implements(className = "com.galrera.motiv.usbaudiolib.OggFile", isInAndroidSdk = false)
    public static class ShadowOggFile {
        @Implementation
        protected long OggFile_new() {
            return handles.getAndIncrement();
        }

        @Implementation
        protected void OggFile_delete(long h) {
        }

        @Implementation
        protected int OggFile_openFd(long h, int fd) {
            return -1;
        }

        @Implementation
        protected int OggFile_close(long h) {
            return 0;
        }
    }

    @Implements(className = "com.galrera.motiv.usbaudiolib.GenericAudioFile", isInAndroidSdk = false)
    public static class ShadowGenericAudioFile {
        @Implementation
        protected long GenericAudioFile_new() {
            return handles.getAndIncrement();
        }

        @Implementation
        protected void GenericAudioFile_delete(long h) {
        }

        @Implementation
        protected int GenericAudioFile_openreadFd(long h, int fd) {
            return -1;
        }

        @Implementation
        protected int GenericAudioFile_openread(long h, String filename) {
            return -1;
        }

        @Implementation
        protected int GenericAudioFile_close(long h) {
            return 0;
        }
    }

    /** The software EQ: keeps each parameter value it is sent. */
    @Implements(className = "com.galrera.motiv.usbaudiolib.plugins.implementations.ParametricEqualizer", isInAndroidSdk = false)
    public static class ShadowParametricEqualizer {
        static final Map<Long, Map<Integer, Float>> values = new ConcurrentHashMap<>();

        @Implementation
        protected long ParametricEqualizer_new() {
            long handle = handles.getAndIncrement();
            values.put(handle, new HashMap<>());
            return handle;
        }

        @Implementation
        protected void ParametricEqualizer_delete(long handle) {
            values.remove(handle);
        }

        @Implementation
        protected void ParametricEqualizer_setParameter(long handle, int id, float value) {
            values.computeIfAbsent(handle, key -> new HashMap<>()).put(id, value);
        }
    }
}
