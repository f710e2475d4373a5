package firmware.update;

import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.GaiaV2FwUpdaterModule;

import java.util.Timer;
import java.util.concurrent.locks.ReentrantLock;

/**
 * State of a pending abort of a GAIA v2 update: the abort-confirm timeout timer, and the lock that
 * keeps the device's confirmation and the timeout from both acting.
 */
public final class AbortState {

    public final ReentrantLock lock = new ReentrantLock();
    public Timer timer;
    public final GaiaV2FwUpdaterModule module;

    public AbortState(GaiaV2FwUpdaterModule module) {
        this.module = module;
    }
}
