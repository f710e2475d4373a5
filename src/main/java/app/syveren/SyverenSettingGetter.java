/*
 * Wraps one of two setting queries on a SyverenDevice as a no-argument Kotlin function, so the
 * query runs only when invoke is called.
 */
package app.syveren;

import com.galrera.listening.devices.main.model.truewireless.syveren.SyverenDevice;

import kotlin.jvm.functions.Function0;

public final class SyverenSettingGetter implements Function0 {
    // 0 = auto power off time, anything else = pause plus state
    public final int kind;
    public final SyverenDevice device;

    public SyverenSettingGetter(final SyverenDevice device, final int kind) {
        this.kind = kind;
        this.device = device;
    }

    @Override
    public final Object invoke() {
        SyverenDevice device = this.device;
        Object result;
        // Any nonzero kind, not just 1, reads the pause plus state. Each invoke queries the device
        // again and caches nothing.
        if (this.kind != 0) {
            result = device.syverenDevice.IsPausePlusEnabled();
        } else {
            result = device.syverenDevice.GetAutoPowerOffTime();
        }

        return result;
    }
}
