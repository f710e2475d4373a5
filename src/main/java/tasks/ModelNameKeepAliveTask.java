package tasks;

import com.galrera.implementation.controller.ldc.BTListeningDeviceCntrlr;
import com.galrera.implementation.models.common.HeadsetBtDevice;
import com.galrera.implementation.models.common.ShureBtGaiaMgrV3Impl;

import app.devicecontrol.ModelKey;

/**
 * kind picks the work: 5 starts a discovery scan, 8 sends the GAIA v3 model-name keep-alive
 * request, 11 stops a headset device.
 */
public final class ModelNameKeepAliveTask implements Runnable {
    public final Object target;
    public final int kind;

    public ModelNameKeepAliveTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5:
                ((BTListeningDeviceCntrlr) target).discoveryMgr.start();
                break;
            case 8: {
                // As for GAIA v2: a request goes out only while the keep-alive is registered, and
                // the flag is armed again under the shared map's lock.
                ShureBtGaiaMgrV3Impl manager = (ShureBtGaiaMgrV3Impl) target;
                synchronized (ShureBtGaiaMgrV3Impl.keepAliveFlags) {
                    if (ShureBtGaiaMgrV3Impl.keepAliveFlags.containsKey(ModelKey.eMODEL_NAME)) {
                        ShureBtGaiaMgrV3Impl.keepAliveFlags.put(ModelKey.eMODEL_NAME, Boolean.TRUE);
                        manager.GetModelName();
                    }
                }
                break;
            }
            default:
                ((HeadsetBtDevice) target).Stop();
                break;
        }
    }
}
