/*
 * Models the secondary device of a TWS pair. onInitStepDone runs an eight-step start-up: it reads
 * addresses, peer firmware, connection state, serial number and firmware through gaiaMgr, then
 * marks the device active and tells the listener it is ready. After that, the busy-light and
 * auto-power-off accessors either forward a request to gaiaMgr or return a cached field. Each of
 * them throws IllegalStateException unless gaiaMgr is present and isOperational() holds.
 * onFwAborted tears the device down by calling clearPDL, removing the pairing through the
 * communicator and stopping.
 */
package com.galrera.implementation.models.AonicTw2;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.BTListeningDevice;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.implementation.models.common.TelstarBTDevice;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.ShureLdcConsts;
import com.galrera.interfaces.ApolloDeviceListener;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.InterfaceId;
import com.galrera.interfaces.ShureApolloDevice;
import com.galrera.interfaces.ShureListeningDevice;

import java.util.UUID;

public class Tw2SecondaryBTDevice extends TelstarBTDevice implements ShureApolloDevice {

    public Tw2SecondaryBTDevice(UUID uuid,
                                InterfaceId interfaceId,
                                BTDevice btDevice,
                                ShureBtGaiaMgr gaiaMgr,
                                Communicator communicator) {
        // The device type is fixed here as eSHURE_TW2_BT_DEVICE, so the UC subclass, which calls
        // this constructor, reports the same type.
        super(ShureListeningDevice.ShureListeningDeviceType.eSHURE_TW2_BT_DEVICE,
              uuid,
              interfaceId,
              btDevice,
              gaiaMgr,
              communicator);
    }

    @Override
    public final void onInitStepDone() {
        // Each call sends the one request chosen by the current initPendingCount. This method only
        // reads the counter and never advances it, and any value outside 0–7 does nothing.
        LDCLog.d("LDControl:Tw2SecondaryBTDevice", "Running Step: " + initPendingCount);
        switch (initPendingCount) {
            case 0:
                gaiaMgr.GetMacAddress();
                break;
            case 1:
                gaiaMgr.GetTwsPeerMacAddress();
                break;
            case 2:
                gaiaMgr.GetTwsPeerFwVersion();
                break;
            case 3:
                gaiaMgr.GetPeerConnectionState();
                break;
            case 4:
                gaiaMgr.GetClassicDeviceState();
                break;
            case 5:
                gaiaMgr.GetSerialNumber();
                break;
            case 6:
                gaiaMgr.GetFirmwareVersion();
                break;
            case 7:
                // The state is made active before the listener is told, so onDeviceReady runs
                // against a device that is already active.
                setStateActive();
                // The cast assumes the listener is an ApolloDeviceListener; any other type makes
                // it throw ClassCastException.
                if (listener != null) {
                    ((ApolloDeviceListener) listener).onDeviceReady(this);
                }
                break;
        }
    }

    @Override
    public void GetPromptsAndTonesTypes() {
        // Nothing is reported while the device is not operational, nor when no listener is set.
        if (!isOperational()) {
            return;
        }
        if (listener != null) {
            ApolloDeviceListener l = (ApolloDeviceListener) listener;
            if (ShureLdcConsts.equalOrHigher(interfaceId,		//0x200
                                             512)) {
                l.onPromptsAndTonesV2();
            } else {
                l.onPromptsAndTonesV1();
            }
        }
    }

    public void clearSecondaryFromMobileDevice() {
        // Removes the pairing for this device's btDevice through the communicator; it runs without
        // any state check.
        communicator.RemovePair(btDevice);
    }

    @Override
    public void onFwAborted() {
        // clearPDL is only attempted while the device is operational, but the pairing removal, the
        // state change and Stop() run in every case.
        if (isOperational()) {
            clearPDL();
        }
        clearSecondaryFromMobileDevice();
        // The state is forced to eACTIVE before Stop() runs, whatever it was when the abort came
        // in.
        state = BTListeningDevice.STATE.eACTIVE;
        Stop();
    }

    @Override
    public boolean IsHwEqSupported() {
        // Always false for this secondary, whereas the UC getters report true from their
        // isHwEqSupported.
        return false;
    }

    @Override
    public String GetModelName() {
        return "AONIC TW2";
    }

    @Override
    public void DisableBusyLight() {
        // Sends 0 to turn the busy light off; EnableBusyLight sends 1 under the same guard.
        if (gaiaMgr != null && isOperational()) {
            gaiaMgr.SetBusyLightStatus(0);
        } else {
            throw new IllegalStateException("Device not in Ready State");
        }
    }

    @Override
    public void EnableBusyLight() {
        if (gaiaMgr != null && isOperational()) {
            gaiaMgr.SetBusyLightStatus(1);
        } else {
            throw new IllegalStateException("Device not in Ready State");
        }
    }

    @Override
    public boolean IsBusyLightEnabled() {
        if (gaiaMgr != null && isOperational()) {
            // Returns the cached busyLightOn field and sends no request, so the result is whatever
            // was last stored in that field.
            return busyLightOn;
        } else {
            throw new IllegalStateException("Device not in Ready State");
        }
    }

    @Override
    public void DisableAutoPowerOff() {
        if (gaiaMgr != null && isOperational()) {
            gaiaMgr.SetAutoPowerOffStatus(0);
        } else {
            throw new IllegalStateException("Device not in Ready State");
        }
    }

    @Override
    public void EnableAutoPowerOff() {
        if (gaiaMgr != null && isOperational()) {
            gaiaMgr.SetAutoPowerOffStatus(1);
        } else {
            throw new IllegalStateException("Device not in Ready State");
        }
    }

    @Override
    public boolean IsAutoPowerOffEnabled() {
        if (gaiaMgr != null && isOperational()) {
            return autoPowerOffEnabled;
        } else {
            throw new IllegalStateException("Device not in Ready State");
        }
    }

    @Override
    public void SetAutoPowerOffTime(ShureListeningDevice.AUTO_POWER_OFF_TIME autoPowerOffTime) {
        if (gaiaMgr != null && isOperational()) {
            // If the cached flag says auto power off is off, an enable request goes out before the
            // time request. This method does not set the flag itself.
            if (!autoPowerOffEnabled) {
                EnableAutoPowerOff();
            }
            // The enum value is turned into minutes by a lookup in the static autoPowerOffMinutes
            // map before it is sent.
            gaiaMgr.SetAutoPowerOffTime((Integer) BTListeningDevice.autoPowerOffMinutes.get(autoPowerOffTime));
        } else {
            throw new IllegalStateException("Device not in Ready State");
        }
    }

    @Override
    public ShureListeningDevice.AUTO_POWER_OFF_TIME GetAutoPowerOffTime() {
        // The guard is the same as in the other accessors, written as an early throw; otherwise
        // the cached autoPowerOffTime is returned.
        if (gaiaMgr == null || !isOperational()) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return autoPowerOffTime;
    }

}
