/*
 * Represents the primary earbud of a true wireless pair, reporting the model name AONIC FREE. Its
 * initialization is driven step by step: each onInitStepDone hands the inherited initPendingCount
 * to the injected PropertyGetter. When that getter reports completion, the device becomes active
 * and a SyverenDeviceListener is told it is ready. The setting accessors all share one guard: they
 * throw IllegalStateException unless a GAIA manager exists and the device is operational. Setters
 * send GAIA commands, while getters return inherited fields instead of querying. Start installs a
 * vendor ID selector before the parent start runs.
 */
package com.galrera.implementation.models.AonicITw;

import com.galrera.implementation.common.ModelVendorIdSelector;
import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.models.common.BTListeningDevice;
import com.galrera.implementation.models.common.NotifyListMap;
import com.galrera.implementation.models.common.PropertyGetter;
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
 * Primary device of a true wireless Syveren pair.
 */
public class ITwPrimaryBTDevice extends TruewirelessBtDevice implements ShureSyverenDevice {



    /**
     * Chooses both the init query sequence and the hardware EQ answer, so swapping it changes what
     * this device reads during initialization.
     */
    public final PropertyGetter propertyGetter;

    public ITwPrimaryBTDevice(UUID deviceId, InterfaceId interfaceId, BTDevice btDevice,
                         ShureBtGaiaMgr gaiaMgr, Communicator communicator, PropertyGetter propertyGetter) {
        // Both earbuds register under the Syveren device type; the property getter is kept here
        // rather than passed to the parent.
        super(ShureListeningDevice.ShureListeningDeviceType.eSHURE_SYVEREN_BT_DEVICE, deviceId, interfaceId, btDevice, gaiaMgr, communicator);
        this.propertyGetter = propertyGetter;
    }

    @Override
    public String GetModelName() {
        return "AONIC FREE";
    }

    @Override
    public boolean IsHwEqSupported()
    {
        // The answer comes entirely from the getter, e.g. true with AITwIntfId010Getter and false
        // with AITwIntfId001Getter.
        return propertyGetter.isHwEqSupported();
    }

    
    @Override
    public void EnableBusyLight() {
        // Same guard as the other setters: no command is sent unless the manager exists and the
        // device is operational.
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
        // Returns the inherited field as last stored, without sending a query.
        return busyLightOn;
    }

    @Override
    public ShureListeningDevice.DEVICE_COLOR GetDeviceColor() {
        ShureListeningDevice.DEVICE_COLOR color = ShureListeningDevice.DEVICE_COLOR.eUNDEFINED;

        if ((gaiaMgr == null) || (!isOperational())) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // Color is held in storage register 0x02 as an enum ordinal.
        int index = storageRegister.getStorageData((byte) 0x02);
        // 65535 and any index at or beyond the number of DEVICE_COLOR values leave the result at
        // eUNDEFINED. For example, with N colors an index of N is rejected, while index 0 maps to
        // the first value.
        if ((index != 65535) && (index < ShureListeningDevice.DEVICE_COLOR.values().length)) {
            color = ShureListeningDevice.DEVICE_COLOR.values()[index];
        }
        return color;
    }

    @Override
    public void SetDeviceColor(ShureListeningDevice.DEVICE_COLOR color) {
        if ((gaiaMgr == null) || (!isOperational())) {
            throw new IllegalStateException("Device not in Ready State");
        }
        // Writes color.ordinal() into register 0x02, which GetDeviceColor maps back through
        // values(). A null color throws NullPointerException at ordinal().
        gaiaMgr.SetStorageRegisterData((byte) 0x02, (byte) 0x01, color.ordinal()  );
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
        // eNEVER turns auto power off off and records eNEVER locally. Any other timeout enables
        // the feature first if needed, then sends the minutes looked up in autoPowerOffMinutes,
        // without updating autoPowerOffTime here.
        if( timeout == ShureListeningDevice.AUTO_POWER_OFF_TIME.eNEVER) {
            DisableAutoPowerOff();
            autoPowerOffTime = ShureListeningDevice.AUTO_POWER_OFF_TIME.eNEVER;
        } else {
            if (!autoPowerOffEnabled) {
                EnableAutoPowerOff();
            }
            gaiaMgr.SetAutoPowerOffTime((Integer) BTListeningDevice.autoPowerOffMinutes.get(timeout));

        }
    }
    
    @Override
    public void Start() {
        // The selector is installed before super.Start() so that it is already in place for
        // anything the parent's start sends.
        ModelVendorIdSelector vendorSelector = new ModelVendorIdSelector(11);
        gaiaMgr.SetVendorIdSelector(vendorSelector);
        super.Start();
    }

    @Override 
    public final void onInitStepDone()
    {
        LDCLog.d("LDControl:SyverenPrimaryBTDevice","Running Step: " + initPendingCount);
        // The getter both sends the query for this step and reports completion, so this method
        // runs once per completed init step.
        if( propertyGetter.runNextStep(initPendingCount))
        {
            // Activation happens before the listener call, so a listener that calls the setters
            // from onDeviceReady passes the operational guard.
            setStateActive();
            LDCLog.v("LDControl:SyverenPrimaryBTDevice", "Device In Ready state");
            // The listener is cast to SyverenDeviceListener, so any other listener type throws
            // ClassCastException here.
            if (listener != null) {
                ((SyverenDeviceListener) listener).onDeviceReady(this);
            }
        }
    }

    @Override
    public void onFwUpdateCompleted()
    {
        // Sets the state directly and does not call the parent's implementation.
        state = BTListeningDevice.STATE.eFIRMWARE_UPDATE_COMPLETE_RECONNECT;
        LDCLog.i("LDControl:SyverenPrimaryBTDevice","Update Completed. State set to " + state.toString());
    }

    @Override
    public void onFwUpdateStarted() {
        super.onFwUpdateStarted();
        // Builds the earbud DFU notification list for this device's dcid and subscribes to it
        // after the parent's update-start handling.
        byte[] notificationList = NotifyListMap.getEarbudDfuNotifyList(this.dcid);
        gaiaMgr.SubscribeToNotification(notificationList, false);
    }

}
