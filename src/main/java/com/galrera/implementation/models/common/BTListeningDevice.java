/*
 * Models one Bluetooth listening device as a state machine that drives its connection, its startup
 * queries and its firmware updates. Start registers the object with the communicator, builds the
 * update module and the hardware EQ controller, moves to eINITIALIZING and queues a ConnectTask.
 * onDeviceConnected then calls the subclass's startInitialization. Each GAIA reply callback stores
 * its value and, while initializing, increments initPendingCount and calls onInitStepDone, leaving
 * the subclass to decide when to call setStateActive. handleGaiaPacket picks whether the GAIA
 * manager or the update module sees a packet first, depending on state; disconnects and timeouts
 * queue a StopTask, and cleanUpForStop returns the object to eDISCOVERED.
 */
package com.galrera.implementation.models.common;

import app.devicecontrol.ConnectTask;
import app.devicecontrol.DeviceStatusMap;
import app.devicecontrol.StopTask;

import android.os.AsyncTask;

import com.galrera.implementation.communicator.Communicator;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.Filter;
import com.galrera.implementation.modules.Eq.common.HwEqFactory;
import com.galrera.implementation.modules.Eq.generic.HwEqBankCtrlrBase;
import com.galrera.implementation.modules.fwUpdater.SingleDeviceUpdater.FwUpdateModuleCallback;
import com.galrera.implementation.modules.fwUpdater.common.FWUpdaterModuleFactory;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.ShureLdcConsts;
import com.galrera.implementation.utils.StringUtils;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.FirmwareUpdater;
import com.galrera.interfaces.HwEqControllerV2;
import com.galrera.interfaces.InterfaceId;
import com.galrera.interfaces.ShureBTDeviceListener;
import com.galrera.interfaces.ShureListeningDevice;

import java.util.UUID;

public abstract class BTListeningDevice
    implements ShureListeningDevice, Communicator.ConnectionListener, FwUpdateModuleCallback,
        ShureBtGaiaMgr.DeviceGaiaCmdListenerBase {

  private static final String TAG = "LDControl:BTListeningDevice";

  /**
   * In this class, Start moves eDISCOVERED to eINITIALIZING, setStateActive moves to eACTIVE and
   * onFwUpdateStarted moves to eFIRMWARE_UPDATE. After construction, cleanUpForStop is the only
   * place here that sets eDISCOVERED.
   */
  public enum STATE {
    eDISCOVERED, //After device is discovered
    eINITIALIZING, //After a connection is established and while initialization requests are pending
    eACTIVE, //After all initialization requests are complete
    eFIRMWARE_UPDATE, // After firmware update command request
    eFIRMWARE_UPDATE_COMPLETE_RECONNECT, // After firmware update complete
  }

  /** Map Holds The Numbers of Minutes For Each AutoPowerOffTime Enum */
  public static final DeviceStatusMap autoPowerOffMinutes;
  /** After a connection is made, a set of variables are initialized. Keep track of this */
  public int initPendingCount;
  /** Stage For device Update */
  public IUpdateModule updateModule = null;

  /**
   * Written by onAutoPowerOffStatus and read by onAutoPowerOffTime, so a nonzero timeout is kept
   * only if the status reply has arrived before the time reply.
   */
  public boolean autoPowerOffEnabled;
  /**
   * Stays empty until onLangPackVer stores a reported version; GetROFsVersion returns it as is.
   */
  public String langPackVersion = "";

  /** Current Device State For handling of Connect Failures , Auto Reconnect , Initialization Etc */
  public STATE state;

  /** Device Type An Enum Describing the Device Type */
  public final ShureListeningDeviceType deviceType;

  /**
   * Begins as the constructor value and is replaced by onDcid; GetDcid, GetName's fallback,
   * HwEqFactory in Start and NotifyListMap all read the current value.
   */
  public UUID dcid;
  /** Interface Id Indicating the Type of the Interface On the Device */
  public final InterfaceId interfaceId;
  /** The Bluetooth device this object represents */
  public final BTDevice btDevice;
  /** Object For Interfacing With Gaia Protocol On the SPP Stack */
  public final ShureBtGaiaMgr gaiaMgr;
  /** Instance Of the SPP Communicator */
  public final Communicator communicator;

  /** Firmware and Hardware Properties */
  public String firmwareVersion;

  /**
   * Set only by onModelName, which does not count as an init step; while it is null, GetName falls
   * back to a name looked up from dcid.
   */
  public String modelName;
  public int rssi;
  public String serialNumber;

  /**
   * Holds values pushed through onStorageRegisterDataChange; setStorageData reports whether the
   * stored value actually changed.
   */
  public final StorageRegister storageRegister;
  public boolean busyLightOn = false;
  /**
   * Created in Start from dcid and the GAIA manager, and set to null in cleanUpForStop, so it is
   * null before Start and after any stop.
   */
  public HwEqControllerV2 hwEqController = null;
  /**
   * The same object as hwEqController when that controller is a HwEqBankCtrlrBase, otherwise null;
   * every EQ callback checks it before forwarding.
   */
  public EqCtrlrGaiaListener eqCtrlrListener = null;

  /** Listener Registered by Application For Listening to Events from Shure Listening Device */
  public ShureBTDeviceListener listener;

  /**
   * Keeps this default until onAutoPowerOffTime maps a reported minute count onto the enum.
   */
  public AUTO_POWER_OFF_TIME autoPowerOffTime = AUTO_POWER_OFF_TIME.e10_MINS;
  /**
   * Constructor
   *
   * @param type Device Type As Defined inside ShureListeningDevice interface
   * @param dcid The unique identifier for a specific device
   * @param interfaceId The interface used to connect with the device
   * @param btDevice Object For SPP Stack interfacing
   * @param gaiaMgr The Shure Objects For Interfacing With Gaia Protocol on Remote Devices
   * @param communicator Object For communication on the SPP Stack
   */
  public BTListeningDevice(
      ShureListeningDeviceType type,
      UUID dcid,
      InterfaceId interfaceId,
      BTDevice btDevice,
      ShureBtGaiaMgr gaiaMgr,
      Communicator communicator) {

    this.storageRegister = new StorageRegister();
    this.deviceType = type;
    this.dcid = dcid;
    this.interfaceId = interfaceId;
    this.btDevice = btDevice;
    this.gaiaMgr = gaiaMgr;
    this.communicator = communicator;
    // Starting in eDISCOVERED is what lets the first Start call proceed.
    this.state = STATE.eDISCOVERED;
  }

  @Override
  public byte[] GetDcid() {
    // Converts the current dcid, which onDcid may have replaced since construction.
    return StringUtils.getBytesFromUUID(dcid);
  }

  @Override
  public ShureListeningDeviceType GetDeviceType() {
    return deviceType;
  }

  @Override
  public FirmwareUpdater GetFirmwareUpdater() {
    // Returns null before Start and after cleanUpForStop, because updateModule exists only in
    // between.
    return (updateModule != null) ? updateModule.getFirmwareUpdater() : null;
  }

  @Override
  public String GetFirmwareVersion() {
    return firmwareVersion;
  }

  @Override
  public HwEqControllerV2 GetHwEqControllerV2() {
    return hwEqController;
  }

  @Override
  public InterfaceId GetInterfaceId() {
    return interfaceId;
  }

  @Override
  public String GetMacAddress() {
    return btDevice.GetMacAddress();
  }

  @Override
  public String GetName() {
    /* Fall back to the model name known for the DCID when the device did not report one */
    String name = (modelName == null) ? ShureLdcConsts.getModelName(dcid) : modelName;

    return name;

  }
  @Override
  public String GetROFsVersion() {
    return langPackVersion;
  }

  @Override
  public int GetRssi() {
    return rssi;
  }

  @Override
  public String GetSerialNumber() {
    return serialNumber;
  }

  @Override
  public void RegisterListener(ShureBTDeviceListener listener) {
    // Only one listener is held, so a second registration replaces the first.
    this.listener = listener;
  }

  @Override
  public void RemoveListener(ShureBTDeviceListener listener) {
    // Clears the single stored listener whatever argument is passed.
    this.listener = null;
  }

  @Override
  public void Start() {

    // Acts only from eDISCOVERED, so a repeated Start while connecting, active or updating does
    // nothing.
    if (this.state == STATE.eDISCOVERED) {
      // Registers before connecting so the connect result from ConnectTask reaches
      // onDeviceConnected.
      this.communicator.AddListener(this);
      updateModule = FWUpdaterModuleFactory.createSingleDevUpdater(this, communicator, this);
        this.hwEqController = HwEqFactory.createHwEqController(this.dcid,this.gaiaMgr);

        // When the controller is not bank-based, eqCtrlrListener stays null and the EQ reply
        // callbacks skip forwarding.
        if(this.hwEqController instanceof HwEqBankCtrlrBase){
            eqCtrlrListener = (EqCtrlrGaiaListener)this.hwEqController;
        }
        else {
            LDCLog.e(TAG,"Ooppsss... EqCtrlr GAIA listener class not implemented correctly");
        }

      // The state must be eINITIALIZING before the connect task runs, because onDeviceConnected
      // starts initialization only in that state.
      this.state = STATE.eINITIALIZING;
      LDCLog.d(TAG, "Dev: [" + btDevice.GetName() + "] Current State: " + state.toString());
      // AsyncTask.execute queues the connect on the platform's serial background executor, off the
      // caller's thread.
      AsyncTask.execute(new ConnectTask(this));
    }
  }

  @Override
  public void Stop() {

    // In eDISCOVERED there is nothing to tear down, so Stop only logs.
    if (this.state != STATE.eDISCOVERED) {
      LDCLog.i(TAG, "Stop called in " + state.toString() + " DevType: " + btDevice.GetName());
      switch (this.state) {
        case eINITIALIZING:
        case eACTIVE:
          cleanUpForStop();
          break;

        // During an update, Stop does not disconnect; it hands off to the update module's
        // asynchronous reconnect.
        case eFIRMWARE_UPDATE:
          if (updateModule != null) {
            updateModule.startAsyncReconnect();
          } else {
            LDCLog.w(TAG, "Updater Module Not Initialized");
          }

          break;

        case eFIRMWARE_UPDATE_COMPLETE_RECONNECT:
          // Each call site passes its own second StopTask argument: 0 here, 1 for a GAIA timeout,
          // 2 for a connect timeout and 3 for a disconnect.
          AsyncTask.execute(new StopTask(this, 0));
          break;

        default:
          break;
      }
    } else {
      LDCLog.d(TAG, "Stop called in Discovered State. Nothing to do");
    }
  }

  /**
   * Handles a received Gaia packet based on the current state
   *
   * @param packet Gaia Packet
   */
  public final void handleGaiaPacket(byte[] packet) {
    // While initializing or active, the GAIA manager gets the first try and the update module gets
    // whatever it rejects. During an update the order is reversed. In any other state the packet
    // is dropped.
    switch (this.state) {
      case eINITIALIZING:
      case eACTIVE:
        if (!gaiaMgr.ProcessGaiaPkt(packet)) {
          LDCLog.w(TAG, "Packet Not Processed by BTGaiaMgr: " + StringUtils.byteArrayToHex(packet));
          LDCLog.w(TAG, "Forwarding To UpdaterModule: " + StringUtils.byteArrayToHex(packet));
          // The update module's return value is not checked here.
          updateModule.processUpdatePacket(packet);
        }
        break;

      case eFIRMWARE_UPDATE:
        if (!updateModule.processUpdatePacket(packet)) {
          LDCLog.w(
              TAG, "Packet Not Processed by Updater Module: " + StringUtils.byteArrayToHex(packet));
          LDCLog.w(TAG, "Forwarding To ShureModule: " + StringUtils.byteArrayToHex(packet));
          gaiaMgr.ProcessGaiaPkt(packet);
        }
        break;

      default:
        break;
    }
  }

  /**
   * Sets up Requests that needs to be made to initialize the Module
   */
  public abstract void startInitialization();

  /**
   * Called once an Initialization Step has completed
   */
  public abstract void onInitStepDone();

  /**
   * The state is set to eDISCOVERED first, so any callback arriving during Disconnect sees the
   * stopped state and, for example, onDeviceDisconnected reports no connect failure. The objects
   * built in Start are then released, so a later Start rebuilds them.
   */
  public void cleanUpForStop() {

    LDCLog.i(TAG, "cleanUpForStop - Stopping and cleaning up");
    state = STATE.eDISCOVERED;
    gaiaMgr.shutDown();
    communicator.Disconnect(btDevice);
    communicator.RemoveListener(this);

    updateModule = null;
    hwEqController = null;
    eqCtrlrListener = null;
  }

  /**
   * Helper Method To check if the Device is in Operational State
   *
   * @return True if Device in State eACTIVE or eFIRMWARE_UPDATE
   */
  public final Boolean isOperational() {
    // eINITIALIZING is excluded, so callbacks that test this function ignore replies that arrive
    // before setStateActive.
    return (((STATE.eACTIVE == state) || (STATE.eFIRMWARE_UPDATE == state))) ? true : false;
  }

  /**
   * Changes only the state; initPendingCount keeps whatever value initialization left in it.
   */
  public final void setStateActive() {
    state = STATE.eACTIVE;
    LDCLog.i(TAG, "Device: [" + modelName + "], FirmwareVer: [" + firmwareVersion + "] Is Active");
  }

  /**
   * Restarts the Initialization State
   */
  public final void restartInitialization() {
    // initPendingCount is not reset here. It is used after a completed firmware update and after a
    // restore-default reply.
    state = STATE.eINITIALIZING;
    LDCLog.v(TAG, "Current State: " + this.state.toString());

    startInitialization();
  }

    /**
     * An empty hook. onStorageRegisterDataChange calls it only when an operational device reports
     * a changed value, passing the register data id as registerId and the new value as dataId.
     */
    public void onStorageDataChanged(byte registerId, int dataId) {

  }

  public BTDevice getBtDevice() {
    return btDevice;
  }

  public Communicator getCommunicator() {
    return communicator;
  }

  public ShureBtGaiaMgr getShureBtGaiaMgr() {
    return gaiaMgr;
  }

  /**
   * Returns the same result as GetFirmwareUpdater.
   */
  public FirmwareUpdater getSingleDeviceUpdater() {
    return (updateModule != null) ? updateModule.getFirmwareUpdater() : null;
  }

  @Override
  public void onActiveEqBankNo(int eqPresetNo) {
      // While initializing, the bank number is forwarded with a false flag and counts as a step.
      // Once operational it is forwarded with true. In other states it is ignored.
      if (STATE.eINITIALIZING == state) {
          if (eqCtrlrListener != null)
              eqCtrlrListener.onActiveEqBankNoUpdate(eqPresetNo,false);
          /* Notify Object Construction */
          initPendingCount++;
          onInitStepDone();
      }
      else if(isOperational() && eqCtrlrListener != null) {
          eqCtrlrListener.onActiveEqBankNoUpdate(eqPresetNo,true);
      }
  }

  @Override
  public void onAutoPowerOffStatus(boolean autoPowerOffEnabled) {

    // The flag is stored in every state before the state check, so onAutoPowerOffTime sees it even
    // outside initialization.
    this.autoPowerOffEnabled = autoPowerOffEnabled;
    if (STATE.eINITIALIZING == state) {
      /* Notify Object Con struction */
      initPendingCount++;
      onInitStepDone();
    } else {
      // Outside initialization, the listener hears the new status in every state, including
      // eDISCOVERED.
      if (autoPowerOffEnabled) {
        listener.onAutoPowerOffEnabled();
      } else {
        listener.onAutoPowerOffDisabled();
      }
    }
  }

  @Override
  public void onAutoPowerOffTime(int minutes) {

    // For example, with auto power off enabled, 30 maps to e30_MINS, while 45 or 255 fall to
    // eNEVER. With it disabled, any value gives eNEVER. autoPowerOffMinutes holds the reverse
    // mapping.
    if (autoPowerOffEnabled) {
      switch (minutes) {
        case 10:
          autoPowerOffTime = AUTO_POWER_OFF_TIME.e10_MINS;
          break;

        case 30:
          autoPowerOffTime = AUTO_POWER_OFF_TIME.e30_MINS;
          break;

        case 60:
          autoPowerOffTime = AUTO_POWER_OFF_TIME.e60_MINS;
          break;

        case 240:
          autoPowerOffTime = AUTO_POWER_OFF_TIME.e4_HRS;
          break;

        default:
          autoPowerOffTime = AUTO_POWER_OFF_TIME.eNEVER;
          break;
      }
    } else {
      autoPowerOffTime = AUTO_POWER_OFF_TIME.eNEVER;
    }

    // The reply counts as an init step only in eINITIALIZING; otherwise only the mapped value
    // changes.
    if (STATE.eINITIALIZING == state) {
      initPendingCount++;
      onInitStepDone();
    }
  }

  @Override
  public void onBusyLightStatus(boolean Enabled) {

    busyLightOn = Enabled;
    if (STATE.eINITIALIZING == state) {
      /* Notify Object Construction */
      initPendingCount++;
      onInitStepDone();
    }
  }

  @Override
  public void onDcid(UUID dcId) {
    //Store Dcid For Later Usage
    dcid = dcId;
    if (STATE.eINITIALIZING == state) {
      /* Notify Object Construction */
      initPendingCount++;
      onInitStepDone();
    } else if (isOperational()) {
      LDCLog.e(TAG, "Got a DCID data in incorrect state");
    }
  }

  @Override
  public void onDeviceConnectTimeout(BTDevice device) {

    LDCLog.d(TAG, "Device Connect Timeout");
    // A connect failure is reported only while initializing; in other states the stop happens
    // without telling the listener.
    if(state == STATE.eINITIALIZING) {
        listener.onDeviceConnectFailure();
    }

    // A StopTask is queued in every state, even after a failure report.
    AsyncTask.execute(new StopTask(this,2));
  }

  @Override
  public void onDeviceConnected(BTDevice device) {
    LDCLog.d(TAG, "Device Connected. State: " + state.toString());
    switch (state) {
      case eINITIALIZING:
        // Start Initialization
        startInitialization();
        break;

      case eFIRMWARE_UPDATE:
        LDCLog.d(TAG, "Checking Firmware Status.");
        // After the device reconnects mid-update, the version is requested (onFirmwareVersion logs
        // it in this state) and the update module resumes the upgrade.
        gaiaMgr.GetFirmwareVersion();
        updateModule.resumeUpgradeAfterReboot();
        break;

      case eFIRMWARE_UPDATE_COMPLETE_RECONNECT:
        // The state is reset first so that the replies to startInitialization count as init steps.
        state = STATE.eINITIALIZING;
        startInitialization();
        break;

      default:
        // Reached for eACTIVE and eDISCOVERED, which take no action on a connect.
        LDCLog.e(TAG, "Incorrect State onDeviceConnected.");
        break;
    }
  }

  @Override
  public void onDeviceDisconnected(BTDevice device) {

    LDCLog.d(
            TAG, "Device [" + btDevice.GetName()
                    + "] Disconnected in State." + state.toString()
                    + ". Will Call Stop"
    );

    // Same rule as a connect timeout: a failure is reported only if the link dropped while
    // initializing.
    if (state == STATE.eINITIALIZING) {
        listener.onDeviceConnectFailure();
    }

    AsyncTask.execute(new StopTask(this,3));
  }

  @Override
  public void onDeviceNotReadyForEq() {

    // Unlike most replies, this one never counts as an init step.
    if (STATE.eINITIALIZING == state) {
      LDCLog.w(TAG, "EQ Properties Fetched During Initialization");
    } else if (isOperational()) {
      listener.onDeviceNotReadyForHardwareEq();
    }
  }

  @Override
  public void onEqStateChange(boolean enable) {
    LDCLog.d(TAG, "Eq State: " + enable);
    // The enable value is only logged; during initialization the reply counts as one step.
    if (STATE.eINITIALIZING == state) {
      /* Notify Object Construction */
      initPendingCount++;
      onInitStepDone();
    }
  }

  @Override
  public void onFirmwareVersion(String version) {

    firmwareVersion = version;
    // The version is stored in every state before the state-specific handling.
    if (STATE.eINITIALIZING == state) {
      /* Notify Object Construction */
      initPendingCount++;
      onInitStepDone();
    } else if (STATE.eFIRMWARE_UPDATE == state) {
      LDCLog.i(TAG, "Got Firmware Version During DFU. New Ver: " + firmwareVersion);
    } else {
      LDCLog.e(TAG, "Got FirmwareVer in State" + state.toString());
    }
  }

  @Override
  public void onFwAborted() {

    // Moving to eACTIVE before calling Stop makes Stop take the cleanUpForStop branch rather than
    // asking the update module to reconnect.
    if (state == STATE.eFIRMWARE_UPDATE) {
        state = STATE.eACTIVE;
        this.Stop();
        LDCLog.v(TAG, "FWAborted Confirmed. State: " + this.state.toString());

    } else {
        LDCLog.w(TAG, "FW Abort Confirmed Rxvd in state: " + this.state.toString());
    }
  }

  @Override
  public void onFwUpdateCompleted() {
    // A completed update goes straight back to eINITIALIZING and reruns the startup queries.
    restartInitialization();
  }

  @Override
  public void onFwUpdateStarted() {

    // The state changes before notifications are stopped, so packets that arrive meanwhile go to
    // the update module first.
    state = STATE.eFIRMWARE_UPDATE;
    // The notification list is chosen from dcid and interfaceId, so it follows whatever dcid
    // onDcid last stored.
    byte notifyList[] = NotifyListMap.getNotifyList(dcid, interfaceId);
    gaiaMgr.StopInfoNotification(notifyList, true);
    LDCLog.v(TAG, "Current State: " + this.state.toString());
  }

  @Override
  public void onGaiaCmdFailure(int cmd, int featureId, int reason) {
    // The listener is told of every failure in all states, before the state check.
    listener.onDeviceDiscoveryCommandFailure(cmd, featureId, reason);

    if (STATE.eINITIALIZING == state) {
        LDCLog.e(
                TAG,
                "GAIA Command Failed: Cmd: "
                        + StringUtils.getIntToHexadecimal(cmd)
                        + " Reason: "
                        + StringUtils.getIntToHexadecimal(reason)
        );

        /* Notify Object Con struction */
        initPendingCount++;
        onInitStepDone();
    }
    else if(isOperational()){
       LDCLog.e(
               TAG,
              "GAIA Command Failed: Cmd: "
                     + StringUtils.getIntToHexadecimal(cmd)
                     + " Reason: "
                     + StringUtils.getIntToHexadecimal(reason)
      );
    }
  }

  @Override
  public void onGaiaCmdTimeout(byte[] gaiaPacket) {
    LDCLog.e(TAG, "Got timeout");
    // A GAIA timeout stops the device in every state.
    AsyncTask.execute(new StopTask(this,1));
  }

  @Override
  public void onGetEqParamData(byte[] data) {

    // EQ parameter data is forwarded first, so the controller has it before onInitStepDone runs.
    if (eqCtrlrListener != null) {
      eqCtrlrListener.onEqParamUpdate(data);
    }

      if (STATE.eINITIALIZING == state) {
          /* Notify Object Construction */
          initPendingCount++;
          onInitStepDone();
      }

  }

  @Override
  public void onGetFilter(int bankNum, Filter filter) {
    // The per-band EQ routes in this group only log an error and change nothing.
    LDCLog.e(TAG, "UnImplemented EQ route!");
  }

  @Override
  public void onGetFrequency(int bankNum, int frequency) {
    LDCLog.e(TAG, "UnImplemented EQ route!");
  }

  @Override
  public void onGetGain(int bankNum, int gain) {
    LDCLog.e(TAG, "UnImplemented EQ route!");
  }

  @Override
  public void onGetMasterGain(int masterGain) {
    LDCLog.e(TAG, "UnImplemented EQ route!");
  }

  @Override
  public void onGetQuality(int bankNum, int quality) {
    LDCLog.e(TAG, "UnImplemented EQ route!");
  }

  @Override
  public void onInterfaceId(int interfaceId) {
  }

  @Override
  public void onLangPackVer(String version) {
    // Outside initialization the version is still stored but only logged.
    langPackVersion = version;
    if (STATE.eINITIALIZING == state) {
      /* Notify Object Construction */
      initPendingCount++;
      onInitStepDone();
    } else {
      LDCLog.w(TAG, "Got LangPackVer in State" + state.toString());
    }
  }

  @Override
  public void onModelName(String modelName) {
    // Only stored; it never counts as an init step, unlike the other identity replies.
    this.modelName = modelName;
  }

  @Override
  public void onPresetName(int bankNum, String name) {
    // Same pattern as onActiveEqBankNo: the flag is false during initialization and true once
    // operational.
    if (STATE.eINITIALIZING == state) {
        if (eqCtrlrListener != null)
            eqCtrlrListener.onEqPresetInfoUpdate(bankNum, name, false);
      /* Notify Object Construction */
      initPendingCount++;
      onInitStepDone();
    }
    else if (isOperational() && eqCtrlrListener != null) {
        eqCtrlrListener.onEqPresetInfoUpdate(bankNum, name, true);
    }
  }

  @Override
  public void onRestoreDefault(boolean result) {
    // Initialization reruns whatever result is reported.
    restartInitialization();
  }

  @Override
  public boolean onSendGaiaCmd(byte[] data) {
    // Returns false when there is no communicator; otherwise it returns what SendPacket returns.
    boolean status = false;

    if (communicator != null) {
      status = communicator.SendPacket(data);
    }

    return status;
  }

  @Override
  public void onSerialNumber(String serialNumber) {
    this.serialNumber = serialNumber;
    if (STATE.eINITIALIZING == state) {
      /* Notify Object Construction */
      initPendingCount++;
      onInitStepDone();
    } else if (isOperational()) {
        LDCLog.e(TAG, "Got Serial No in State: " + state.toString());
    }
  }

  @Override
  public void onStorageRegisterDataChange(byte dataId, byte storageDataId, int value) {

    // The data is stored in every state; the changed flag only matters once the device is
    // operational.
    boolean itemChanged = storageRegister.setStorageData(dataId, storageDataId, value);
    if (STATE.eINITIALIZING == state) {
      /* Only counted as an init step once other steps have completed */
      if (0 != initPendingCount) {
        // For example, a register update arriving before any counted reply (count 0) is stored but
        // not counted, while one arriving after the first counted reply counts like any other
        // step.
        initPendingCount++;
        onInitStepDone();
      }
    } else if (isOperational()) {

      if(itemChanged){
          onStorageDataChanged(dataId,value);
      }
    }
  }

  @Override
  public void onUserEqControl(int status) {

    boolean enable = false;
    // Only 1 means enabled; any other status, such as 0 or 2, counts as disabled.
    if (status == 1) {
        enable = true;
    }
    if (eqCtrlrListener != null) {
      eqCtrlrListener.onEqStatusUpdate(enable);
    }

    if (STATE.eINITIALIZING == state) {
      /* Notify Object Construction */
      initPendingCount++;
      onInitStepDone();
    } else if (isOperational()) {

      if (enable) {
        listener.onHardwareEqEnabled();
      } else {
        listener.onHardwareEqDisabled();
      }
    }
  }

  static {
    // Minutes for each timeout setting. eNEVER is stored as 255, which onAutoPowerOffTime maps
    // back to eNEVER through its default case.
    autoPowerOffMinutes = new DeviceStatusMap();

    autoPowerOffMinutes.put(AUTO_POWER_OFF_TIME.e10_MINS, 10);
    autoPowerOffMinutes.put(AUTO_POWER_OFF_TIME.e30_MINS, 30);
    autoPowerOffMinutes.put(AUTO_POWER_OFF_TIME.e60_MINS, 60);
    autoPowerOffMinutes.put(AUTO_POWER_OFF_TIME.e4_HRS, 240);
    autoPowerOffMinutes.put(AUTO_POWER_OFF_TIME.eNEVER, 255);
  }

    /**
     * Being static, one flag is shared by every device instance; this class does nothing with it
     * after initializing it to false.
     */
    public static boolean clearPdlInProgress = false;
}
