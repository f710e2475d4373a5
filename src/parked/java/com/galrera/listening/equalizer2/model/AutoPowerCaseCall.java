/*
 * Packs one of two deferred boolean actions into a Kotlin Function0: the constructor used records
 * the kind and target, and invoke casts the target back to that type before acting.
 */
package com.galrera.listening.equalizer2.model;

import com.galrera.listening.analytics.Analytics;
import com.galrera.listening.devices.main.model.truewireless.TrueWirelessDev;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Deferred call holding a boolean: either sends the enabled state through the
// throttle, or switches the device's auto power on case removal.
public final class AutoPowerCaseCall implements Function0 {
    public final int kind;
    public final boolean enabled;
    /**
     * Holds either a throttle or a device, matching kind.
     */
    public final Object target;

    public AutoPowerCaseCall(TrueWirelessDev device, boolean enabled) {
        this.kind = 1;
        this.enabled = enabled;
        this.target = device;
    }

    public AutoPowerCaseCall(HwEqMessageThrottle throttle, boolean enabled) {
        this.kind = 0;
        this.target = throttle;
        this.enabled = enabled;
    }

    @Override
    public Object invoke() {
        // Kind 0 returns whatever sendEnabled returns; the device branch returns Unit.INSTANCE,
        // the Kotlin Unit value.
        switch (kind) {
            case 0:
                return HwEqMessageThrottle.sendEnabled((HwEqMessageThrottle) target, enabled);
            default:
                TrueWirelessDev device = (TrueWirelessDev) target;
                // Enabling calls the device before logging the analytics event; disabling logs the
                // event first and then calls the device.
                if (enabled) {
                    device.getWirelessDevice().EnableAutoPower();
                    Analytics.Companion.getInstance().onAutoPowerOnCaseRemovalChanged(true);
                } else {
                    Analytics.Companion.getInstance().onAutoPowerOnCaseRemovalChanged(false);
                    device.getWirelessDevice().DisableAutoPower();
                }
                return Unit.INSTANCE;
        }
    }
}
