/*
 * Runnable that sends one request packet through a ShureBtGaiaMgrV2Impl, choosing the feature by
 * kind: 0 is the model name, 1 the battery level and any other value RSSI. Each case works on the
 * static keepAliveFlags map under its lock and sends only when that feature already has an entry
 * there.
 */
package app.devicecontrol;

import androidx.annotation.NonNull;

import com.galrera.implementation.models.common.ShureBtGaiaMgrV2Impl;

public final class FeatureRequestTask implements Runnable {
    public final int kind;
    @NonNull
    public final ShureBtGaiaMgrV2Impl impl;

    public FeatureRequestTask(@NonNull final ShureBtGaiaMgrV2Impl implementation, final int kind) {
        this.kind = kind;
        impl = implementation;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // The check, the flag update and the send run under one lock on the shared map, so
                // code locking the same map sees no gap between them; put only overwrites an
                // existing entry and never adds one.
                synchronized (ShureBtGaiaMgrV2Impl.keepAliveFlags) {
                    if (ShureBtGaiaMgrV2Impl.keepAliveFlags.containsKey(FeatureId.eMODEL_NAME)) {
                        ShureBtGaiaMgrV2Impl.keepAliveFlags.put(FeatureId.eMODEL_NAME, true);
                        impl.sendPacket(impl.createPacket(0x02DC));
                    }
                }
                break;

            case 1:
                synchronized (ShureBtGaiaMgrV2Impl.keepAliveFlags) {
                    if (ShureBtGaiaMgrV2Impl.keepAliveFlags.containsKey(FeatureId.eBATTERY_LEVEL)) {
                        ShureBtGaiaMgrV2Impl.keepAliveFlags.put(FeatureId.eBATTERY_LEVEL, true);
                        impl.sendPacket(impl.createPacket(770));
                    }
                }
                break;

            // Any kind other than 0 or 1, negatives included, lands here.
            default:
                synchronized (ShureBtGaiaMgrV2Impl.keepAliveFlags) {
                    if (ShureBtGaiaMgrV2Impl.keepAliveFlags.containsKey(FeatureId.eRSSI)) {
                        ShureBtGaiaMgrV2Impl.keepAliveFlags.put(FeatureId.eRSSI, true);
                        impl.sendPacket(impl.createPacket(769));
                    }
                }
                break;
        }
    }
}
