/*
 * Holds two ordinal-indexed lookup arrays, filled once in the static initializer, that turn
 * headset playback modes and USB audio profiles into case numbers starting at 1 for switch
 * statements; any ordinal left unassigned keeps 0.
 */
package app.headset;

import com.galrera.interfaces.ShureHeadsetDevice;
import com.galrera.interfaces.ShureVanHalenDevice;

/**
 * Ordinal lookup tables for switches over headset playback modes and USB audio profiles.
 */
public abstract class DeviceModeMaps {
    /**
     * eALL_OFF reads 1, eAMBIENCE 2 and eANC 3.
     */
    public static final int[] $SwitchMap$com$shure$interfaces$ShureHeadsetDevice$PLAYBACK_MODES = new int[ShureHeadsetDevice.PLAYBACK_MODES.values().length];
    /**
     * eNORMAL reads 1 and eHIGH 2; any other profile reads 0.
     */
    public static final int[] $SwitchMap$com$shure$interfaces$ShureVanHalenDevice$USB_AUDIO_PROFILE;

    static {
        // Each try stands alone, so a constant absent at run time (NoSuchFieldError) leaves only
        // its own slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$shure$interfaces$ShureHeadsetDevice$PLAYBACK_MODES[ShureHeadsetDevice.PLAYBACK_MODES.eALL_OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$shure$interfaces$ShureHeadsetDevice$PLAYBACK_MODES[ShureHeadsetDevice.PLAYBACK_MODES.eAMBIENCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$shure$interfaces$ShureHeadsetDevice$PLAYBACK_MODES[ShureHeadsetDevice.PLAYBACK_MODES.eANC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$shure$interfaces$ShureVanHalenDevice$USB_AUDIO_PROFILE = new int[ShureVanHalenDevice.USB_AUDIO_PROFILE.values().length];
        try {
            $SwitchMap$com$shure$interfaces$ShureVanHalenDevice$USB_AUDIO_PROFILE[ShureVanHalenDevice.USB_AUDIO_PROFILE.eNORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$shure$interfaces$ShureVanHalenDevice$USB_AUDIO_PROFILE[ShureVanHalenDevice.USB_AUDIO_PROFILE.eHIGH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
