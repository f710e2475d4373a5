/*
 * Declares a GAIA command manager for headset and earbud devices, plus the listener hierarchy its
 * answers come back through. Every request method returns void, so results must arrive through the
 * listener passed to SetListener; only ProcessGaiaPkt and GetGaiaBankNumber return a value. Raw
 * received bytes enter through ProcessGaiaPkt. The listeners form a tree. The base listener covers
 * sending, failures and timeouts, DiscoveryListener adds identity, and the device listener adds
 * shared settings. Two branches extend the device listener: one chain for earbuds, which ends in a
 * single-callback addition, and one for headsets.
 */
package com.galrera.implementation.models.common;

import com.galrera.implementation.common.VendorIdSelector;
import com.qualcomm.qti.libraries.v3.gaia.qtil.data.Filter;
import com.galrera.implementation.utils.KVP;

import java.util.List;
import java.util.UUID;

public interface ShureBtGaiaMgr {

    /**
     * This is a paired setter and reset for the VendorIdSelector the manager uses; the selector's
     * role is defined by that class.
     */
    void ResetVendorIdSelector();
    void SetVendorIdSelector(VendorIdSelector selector);

    /**
     * Takes the same byte[] form of notification-id list that NotifyListMap returns, together with
     * an enable flag.
     */
    void SubscribeToNotification(final byte[] notificationList,final boolean enable);
    void StopInfoNotification(final byte[] notificationListToStop,final boolean enable);

    /**
     * DiscoveryListener declares onDcid with a UUID and onInterfaceId with an int; a UUID is also
     * what NotifyListMap takes as a build version.
     */
    void GetDcid();

    void GetInterfaceId();

    void GetMacAddress();

    void DoModelNameKeepAlive();

    void GetModelName();

    void GetSerialNumber();

    void GetFirmwareVersion();

    void GetLangPackVer();

    void GetAllSupportedLanguages();

    void GetLanguage();

    void SetLanguage(int languageId);

    void SetMultiPointMode(int gaiaModeData);

    void GetMultiPointProfile();

    void GetMaxSPLGainSensitivity();

    void SetMaxSPLGainSensitivity(final short maxMaxSPLGainSensitity);

    void GetChargingStatus();

    void GetBatteryType();

    void SetBatteryType(byte battery_type);

    /**
     * The per-button set and get take a button id and a parameter byte. The All variants take no
     * arguments, so what they send is decided inside the implementation.
     */
    void SetA2DPCustomButtonConfig(final byte ButtonId, final byte param);

    void GetA2DPButtonConfig(final byte ButtonId);

    void SetAllA2DPCustomButtonConfig();

    void GetAllA2DPCustomButtonConfig();

    void SetHFPCustomButtonConfig(final byte ButtonId, final byte param);

    void GetHFPButtonConfig(final byte ButtonId);

    void SetAllHFPCustomButtonConfig();

    void GetAllHFPCustomButtonConfig();

    void ResetAllCustomBtnConfig();

    void SetCustomTonePromptConfig(final byte ButtonId, final byte param);

    void GetCustomTonePromptConfig(final byte ButtonId);

    void SetAllCustomTonePromptConfig();

    void GetAllCustomTonePromptConfig();

    void ResetAllCustomTonePromptConfig();

    void GetTwsRole();

    void GetActiveEqBankNo();

    /**
     * Two bank setters exist, one taking a short and one an int. GetGaiaBankNumber below reads an
     * int bank number back directly instead of through a listener.
     */
    void SetActiveBankNumber(short bankNumber);

    void SetGaiaEqBankNo(int eqBank);

    void GetEqState();

    void GetActiveA2DPAudioCodec();

    void GetGrpEqParams(final int paramNo, final int eqBank);

    /**
     * This form addresses one parameter number in one bank; the List of KVP overload below sets
     * several pairs in one call.
     */
    void SetGrpEqParams(final int paramNo, final int eqBank, final int value);

    void SetGrpEqParams(List<KVP> paramValPair);

    /**
     * Addresses the configuration by a short key address, while the next method takes none and
     * targets the active bank.
     */
    void GetAllEqCfg(final short pskeyAddr);

    void GetAllEqCfgForActiveBank();

    void SetCustomEq(final int eqBank);

    void GetEqStatus();

    void GetUsbAudioMode();

    void SetUsbAudioMode(int audioMode);

    void GetANCIntensitiyLevel();

    void SetANCIntensitiyLevel(int level);

    void GetAmbienceLevel();

    void SetEqMasterGain(int gainVal);

    void SetAmbienceLevel(int ambLevel);

    void GetEqMasterGain();

    void GetUSBHiResAudioActiveMode();

    void GetPlaybackMode();

    void GetPausePlusMode();

    void SetSideTone(int sidetone_status);

    void GetSideTone();

    void SetPausePlusMode(int mode);

    void SetSpatialAudioMode(int audioMode);

    void SetEqPresetName(String presetName);

    void GetEqPresetName();

    void GetEqPresetName(int i);

    void GetFuelGauageBatteryLevel();

    void GetAutoPowerOffTime();

    void SetAutoPowerOffTime(final int autoPowerOffTimeData);

    void GetAutoPowerOffStatus();

    void SetAutoPowerOffStatus(final int value);

    void GetAutoPowerStatus();

    void SetAutoPowerStatus(final int value);

    void GetBusyLightStatus();

    void GetSpatialAudioMode();

    void SetBusyLightStatus(final int value);

    void GetUSBChargingStatus();

    void SetUSBChargingStatus(int value);

    void GetAudioPromptControl();

    void SetAudioPromptControl(int audioPromptProp);

    void GetLowBatteryLevelPromptMode();

    void SetLowBatteryLevelPromptMode(int lowBatteryPropMode);

    void GetVoicePromptVolume();

    void SetVoicePromptVolume(int volumeLevel);

    void SetCustomizeSliderMode(int param);

    void GetCustomizeSliderMode();

    void GetCustomizeSliderPosition();

    void SetANCMode(int enable);

    void GetPeerBtControlStatus();

    void SetPeerBtControlStatus(int action);

    /**
     * Writes take an address byte, a page id and an int value, while reads take only one int.
     */
    void SetStorageRegisterData(byte address, byte pageId, int DesData);

    void GetStorageRegisterData(int data);

    void GetClassicDeviceState();

    void GetPeerConnectionState();

    void GetTwsPeerMacAddress();

    void GetTwsPeerFwVersion();

    void GetTwsPeerBatteryLevel();

    void resetFactorDefaults();

    void clearPDL();

    /**
     * Entry point for raw bytes received from the device. In the version fetcher shown, the same
     * method passes them to the base GAIA parser.
     */
    boolean ProcessGaiaPkt(byte[] data);

    void shutDown();
    /**
     * Accepts any listener in the tree below, since each one extends GaiaCmdListenerBase.
     */
    void SetListener( final GaiaCmdListenerBase gaiaCmdListener );

    void setRequestTimeOut(int timeOutValue);

    int GetGaiaBankNumber();

    /**
     * Every listener here extends this base. In the version fetcher, outgoing packets leave only
     * through onSendGaiaCmd, whose boolean becomes the send result, and timeouts hand back the
     * packet bytes.
     */
    interface  GaiaCmdListenerBase
    {
        void onGaiaCmdFailure(final int commandId,final int vendorId,final int status);
        boolean onSendGaiaCmd( byte[] byteSendGaiaCmd);

        void onGaiaCmdTimeout(final byte[] data);
    }
    /**
     * Adds the identity answers: the DCID as a UUID and the interface id as an int.
     */
    interface DiscoveryListener extends GaiaCmdListenerBase
    {
        void onDcid(final UUID dcid);
        void onInterfaceId(final int interfaceId);
    }

    /**
     * Shared by both the earbud chain and the headset chain, so a callback added here must be
     * implemented by every concrete listener of both.
     */
    interface DeviceGaiaCmdListenerBase extends DiscoveryListener
    {
        void onMacAddres(final String macAddress);
        void onModelName(final String modelName);
        void onSerialNumber(final String serialNumber);
        void onFirmwareVersion(final String fwVersion);

        void onRestoreDefault(final boolean status);
        void onPDLCleared();
        void onLangPackVer(final String langPackVer);
        void onAudioVoicePromptLanguage(final int langIri);
        void onAudioVoicePromptControl(final int flag);
        void onCustomButtonConfig(final byte buttonId, final  byte config, final boolean isA2DPError);
        void onUserEqControl(final int Index);
        void onANCIntensityLevel(final int level);
        void onAmbienceLevel(final int ambienceLevel);
        void onGetEqParamData(final byte[] data);
        void onActiveEqBankNo(final int data);
        void onGetGain(int groupId, int value);
        void onGetQuality(int groupId, int value);
        void onGetFrequency(int groupId, int value);
        void onGetFilter(int groupId, Filter value);
        void onGetMasterGain(final int data);
        void onActiveA2DPAudioCodec(final boolean isTws2, final int data);
        void onRSSIUpdate(final boolean isTws2,final int data);
        void onEnvironmentModeChange(final boolean ambLevel, final int rsssi);
        void onFuelGauageBatteryLevel(boolean rssiFlag, int FuelGauageBatteryLevel);
        void onAutoPowerOffTime(int autoPowerOffTime);
        void onAutoPowerOffStatus(final boolean enable);
        void onBusyLightStatus(final boolean enable);
        void onVoicePromptVolume(int level);
        void onLowBatteryLevelPromptMode(int mode);
        void onPresetName(int presetId, String presetName);
        void onEqStateChange(final boolean enable);
        void onDeviceNotReadyForEq();
        void onDefaultVolume(final int defaultVolume,final int maxVolume,final int minVolume);
        void onStorageRegisterDataChange(byte pageNoVal,byte offSetAddressVal,int value);
    }

    /**
     * Start of the earbud chain. TruewirelessCmdListener extends this, and the one-method listener
     * extends TruewirelessCmdListener, so each level adds callbacks on top of everything above it.
     */
    interface EarbudAdkCmdListener extends DeviceGaiaCmdListenerBase
    {
        void onCustomTonePromptConfig(final byte config, final byte supportedPromptsBitmask);
        void onAllSupportedLanguages(final byte[] supportedLanguages);
        void onCustomTonePromptsConfig(final byte[] data);
        void onCustomPromptToneResetComplete();
        void onClassicDeviceStateChanged(final boolean flag,final int profileStatus);
        void onPausePlusModeChange(final boolean isEnabled, final boolean fsmEnabled);
    }
    /**
     * Extends HeadsetCmdListener, which is declared further down; Java allows this forward
     * reference inside one interface body.
     */
    interface AdvancedHeadsetCmdListener extends HeadsetCmdListener
    {
        void onMultiPointMode(final int mode);
        void onSpatialAudioMode(final int mode);
        void onSideTone(final Boolean isSideToneEnabled);
        void onPausePlusStatusActive(final boolean onPausePlusStatusActive);
        void onUsbHiResAudioActiveMode(final boolean onPausePlusStatusActive, final boolean isTurnOnFromStack);
        void onCustomizeSliderMode(final int param);
        void onCustomizeSliderPosition(final boolean lastResort, final int value);
    }

    interface TruewirelessCmdListener extends EarbudAdkCmdListener
    {
        void onTwsPeerFwVersion(final String fwVersion);
        void onTwsPeerFuelGaugeBatteryLevel(final boolean rssiFlag, final int FuelGauageBatteryLevel);
        void onPeerBtControl(final int supportedCmd);
        void onTwsRole(final int data);
        void onPeerConnectionStateChanged(final boolean newState,final int data);
        void onTwsPeerMacAddress(final String macAddress);
        void onAutoPowerStateChanged(final boolean newState);
        void onBatteryType(final int data);
        /**
         * Overloads the byte-and-byte onCustomButtonConfig inherited from the device listener with
         * a byte[] form, so implementers supply both.
         */
        void onCustomButtonConfig(final byte[] data, final boolean status);
        void onCustomBtnCfgResetComplete();
    }

    /**
     * Adds only the max SPL gain sensitivity callback, whose short matches the one taken by
     * SetMaxSPLGainSensitivity.
     */
    interface TelstarCmdListener extends TruewirelessCmdListener
    {
        void onMaxSPLGAinSensitivityChange(final short MaxSPLGAinSensitivityData);
    }
    /**
     * Base of the headset branch, adding USB connection, audio quality and USB charging callbacks.
     */
    interface HeadsetCmdListener extends DeviceGaiaCmdListenerBase
    {
        void onUsbConnectionUpdated(final boolean status,final boolean isAudioEnabled);
        void onUsbAudioQuality(final int audioQualityId);
        void onUsbChargingStatus(final boolean newState);
    }
}
