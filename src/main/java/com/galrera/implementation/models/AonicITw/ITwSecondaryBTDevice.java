/*
 * Represents the secondary earbud of a true wireless pair, reporting the model name AONIC FREE.
 * Unlike the primary, it takes no PropertyGetter. onInitStepDone runs its own fixed seven-query
 * sequence of identity, peer and connection state, and at step 7 it marks itself active and
 * notifies a SyverenDeviceListener. Busy light and auto power off accessors use the same guard as
 * the primary, throwing IllegalStateException unless a GAIA manager exists and the device is
 * operational. Color calls do nothing, and hardware EQ is always reported as unsupported. A
 * firmware abort removes the pairing through the communicator and stops the device.
 */
package com.galrera.implementation.models.AonicITw;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.BTListeningDevice;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.implementation.models.common.TruewirelessBtDevice;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.InterfaceId;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.interfaces.ShureSyverenDevice;
import com.galrera.interfaces.SyverenDeviceListener;

import java.util.UUID;

/**
 * Secondary device of a true wireless Syveren pair.
 */
public class ITwSecondaryBTDevice extends TruewirelessBtDevice implements ShureSyverenDevice{

    public ITwSecondaryBTDevice(UUID deviceId, InterfaceId interfaceId, BTDevice btDevice,
                           ShureBtGaiaMgr gaiaMgr, Communicator communicator) {
        // Registers under the same Syveren device type as the primary earbud.
        super(ShureListeningDevice.ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE,deviceId, interfaceId, btDevice, gaiaMgr, communicator);
    }


    @Override
    public String GetModelName() {
        return "AONIC FREE";
    }

    @Override
    public boolean IsHwEqSupported()
    {
        // Fixed false; no EQ query is made in this device's init sequence.
        return false;
    }

    @Override
    public void EnableBusyLight() {
        if ((gaiaMgr == null) || (!isOperational())) {
            throw new IllegalStateException("Device not in Ready State");
        }
        gaiaMgr.SetBusyLightStatus(1);
    }

    @Override
    public void DisableBusyLight() {
        if ((gaiaMgr == null) || (!isOperational())) {
            throw new IllegalStateException("Device not in Ready State");
        }
        gaiaMgr.SetBusyLightStatus(0);
    }

    @Override
    public boolean IsBusyLightEnabled() {
        if ((gaiaMgr == null) || (!isOperational())) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // Returns the inherited field without querying the device.
        return busyLightOn;
    }

    @Override
    public ShureListeningDevice.DEVICE_COLOR GetDeviceColor() {
        // Returns null rather than a DEVICE_COLOR, and does so without the operational guard, even
        // before the device is ready.
        return null;
    }

    @Override
    public void SetDeviceColor(ShureListeningDevice.DEVICE_COLOR color) {
    }

    @Override
    public void EnableAutoPowerOff() {
        if ((gaiaMgr == null) || (!isOperational())) {
            throw new IllegalStateException("Device not in Ready State");
        }
        gaiaMgr.SetAutoPowerOffStatus(1);
    }

    @Override
    public void DisableAutoPowerOff()
    {
        if ((gaiaMgr == null) || (!isOperational())) {
            throw new IllegalStateException("Device not in Ready State");
        }
        gaiaMgr.SetAutoPowerOffStatus(0);
    }

    @Override
    public boolean IsAutoPowerOffEnabled() {
        if ((gaiaMgr == null) || (!isOperational())) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return autoPowerOffEnabled;
    }

    @Override
    public ShureListeningDevice.AUTO_POWER_OFF_TIME GetAutoPowerOffTime() {
        if ((gaiaMgr == null) || (!isOperational())) {
            throw new IllegalStateException("Device not in Ready State");
        }
        return autoPowerOffTime;
    }

    @Override
    public void SetAutoPowerOffTime(ShureListeningDevice.AUTO_POWER_OFF_TIME timeout) {
        if ((gaiaMgr == null) || (!isOperational())) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // There is no separate eNEVER branch. Every timeout, including eNEVER, enables auto power
        // off if it is off and sends the value mapped in autoPowerOffMinutes.
        if (!autoPowerOffEnabled) {
            EnableAutoPowerOff();
        }
        gaiaMgr.SetAutoPowerOffTime((Integer) BTListeningDevice.autoPowerOffMinutes.get(timeout));
    }
    
    @Override 
    public final void onInitStepDone()
    {

        LDCLog.d("LDControl:SyverenSecondaryBTDevice","Running Step: " + initPendingCount);
        // Steps 0 to 6 each send one query. The count must pass through each value once for all of
        // them to be issued.
        switch(initPendingCount) {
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
                // Step 7 is the only way to reach the active state here; counts above 7 or below 0
                // do nothing.
                setStateActive();
                // The listener is cast to SyverenDeviceListener, so any other type throws
                // ClassCastException.
                if (listener != null) {
                    ((SyverenDeviceListener) listener).onDeviceReady(this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFwAborted(){
        // The PDL is cleared only while operational; the later steps run regardless of state.
        if ( isOperational() ) {
            clearPDL();
        }

        // The pairing is removed before the state is reset to eACTIVE and Stop is called.
        clearSecondaryFromMobileDevice();
        state = BTListeningDevice.STATE.eACTIVE;
        this.Stop();
    }

    public void clearSecondaryFromMobileDevice()
    {
        // Removes the pairing for this earbud's BTDevice through the communicator.
        communicator.RemovePair(btDevice);
    }

}
