package com.galrera.listening.equalizer.helper;

/**
 * Helper for keeping equalizer band numbers within the valid range.
 */
public class EqBandHelper {

    public static final int N_BANDS = 4;

    /**
     * Clamps into 1..N_BANDS, so 0 becomes 1 and 7 becomes 4.
     */
    public static int checkBandNumber(int bandNumber) {
        return Math.max(1, Math.min(bandNumber, N_BANDS));
    }
}
