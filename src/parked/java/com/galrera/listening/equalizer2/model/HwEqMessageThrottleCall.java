/*
 * Defers a throttle send as a Kotlin Function0: the constructor stores its arguments untyped, and
 * invoke casts them for sendPreset or sendBand, passes index unchanged and returns that method's
 * result.
 */
package com.galrera.listening.equalizer2.model;

import com.galrera.interfaces.HwEqControllerV2;
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset;

import java.util.Map;

import kotlin.jvm.functions.Function0;

// Deferred throttle call: selector 0 sends a preset (String, Map),
// any other value sends a band (Preset.Band, EQ_BAND_NO).
public final class HwEqMessageThrottleCall implements Function0 {
    public final int selector;
    public final HwEqMessageThrottle throttle;
    public final int index;
    /**
     * The casts happen only in invoke, so arguments of the wrong type throw ClassCastException
     * then rather than at construction; null passes either cast.
     */
    public final Object first;
    public final Object second;

    public HwEqMessageThrottleCall(HwEqMessageThrottle throttle, int index, Object first, Object second, int selector) {
        this.selector = selector;
        this.throttle = throttle;
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return HwEqMessageThrottle.sendPreset(throttle, index, (String) first, (Map) second);
            default:
                return HwEqMessageThrottle.sendBand(throttle, index, (Preset.Band) first, (HwEqControllerV2.EQ_BAND_NO) second);
        }
    }
}
