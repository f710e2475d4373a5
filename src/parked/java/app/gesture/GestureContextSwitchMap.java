/*
 * Turns each QTILGestureContexts constant named here into a fixed case number from 1 to 9, stored
 * in an int array at that constant's ordinal. Lookups therefore depend on the constants' names,
 * not on their declaration order. The static block fills the array once, when the class is first
 * loaded. Constants not named keep the default 0.
 */
package app.gesture;

import com.qualcomm.qti.libraries.v3.gaia.qtil.data.gestures.QTILGestureContexts;

public abstract class GestureContextSwitchMap {
    /**
     * The array is sized from values().length, so every ordinal of the loaded enum is a valid
     * index. For example, MEDIA_PLAYER_IDLE maps to 3 whatever its ordinal is.
     */
    public static final int[] $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$gestures$QTILGestureContexts = new int[QTILGestureContexts.values().length];

    static {
        // Each entry has its own try, so a constant missing from the enum at run time, which
        // raises NoSuchFieldError, skips only that entry and leaves the others filled.
        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$gestures$QTILGestureContexts[QTILGestureContexts.PASSTHROUGH_GLOBAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$gestures$QTILGestureContexts[QTILGestureContexts.MEDIA_PLAYER_STREAMING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$gestures$QTILGestureContexts[QTILGestureContexts.MEDIA_PLAYER_IDLE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$gestures$QTILGestureContexts[QTILGestureContexts.VOICE_IN_CALL.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$gestures$QTILGestureContexts[QTILGestureContexts.VOICE_IN_CALL_WITH_HELD.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$gestures$QTILGestureContexts[QTILGestureContexts.VOICE_INCOMING.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$gestures$QTILGestureContexts[QTILGestureContexts.VOICE_OUTGOING.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$gestures$QTILGestureContexts[QTILGestureContexts.HANDSET_CONNECTED.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$com$qualcomm$qti$libraries$v3$gaia$qtil$data$gestures$QTILGestureContexts[QTILGestureContexts.HANDSET_DISCONNECTED.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
