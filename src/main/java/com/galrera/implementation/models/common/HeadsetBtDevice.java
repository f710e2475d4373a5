/*
 * Caches a Bluetooth headset's settings and status as reported through ShureBtGaiaMgr and exposes
 * them to the app. Getters return the cached fields, while setters only send a request to gaiaMgr;
 * a field changes only when its matching on... callback arrives. Start registers this object as
 * gaiaMgr's listener, and startInitialization subscribes to notifications. While the state is
 * eINITIALIZING, each direct reply increments initPendingCount and calls onInitStepDone, whereas
 * notifications only update the field. Once the device is operational, callbacks forward the new
 * value to the HeadsetDeviceListener.
 */
package com.galrera.implementation.models.common;

import com.galrera.implementation.communicator.Communicator;
import com.galrera.implementation.modules.fwUpdater.Tw1PairUpdater.AsyncExecutorImp;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.BTDevice;
import com.galrera.interfaces.HeadsetDeviceListener;
import com.galrera.interfaces.InterfaceId;
import com.galrera.interfaces.ShureHeadsetDevice;
import com.galrera.interfaces.ShureListeningDevice;

import java.util.UUID;

public abstract class HeadsetBtDevice extends BTListeningDevice implements
		ShureHeadsetDevice, ShureBtGaiaMgr.HeadsetCmdListener
{
	public PLAYBACK_MODES playbackMode;
	public AUDIO_PROMPT_LEVEL audioPromptVolumeLevel;
	public ShureListeningDevice.AUDIO_PROMPT_LANGUAGE audioPromptLanguage;
	public boolean audioPromptVoice;
	public LOW_BATTERY_PROMPT lowBatteryPromptMode;
	public int ancLevel, ambienceLevel;
	public ShureListeningDevice.AudioCodec audioCodec;

	public Boolean charging;
	public Boolean usbChargingEnabled;
	public int fuelGaugeBatteryLevel;
	public USB_AUDIO_MODE usbAudioMode = USB_AUDIO_MODE.eLISTENING;

	public String macAddress;

	/**
	 * onPDLCleared uses this executor to stop the device.
	 */
	public final AsyncExecutorImp asyncExecutor = new AsyncExecutorImp();

	public HeadsetBtDevice(ShureListeningDevice.ShureListeningDeviceType deviceType, UUID uuid, InterfaceId interfaceId, BTDevice btDev, 
			ShureBtGaiaMgr gaiaMgr, Communicator communicator)
	{
		super(deviceType, uuid, interfaceId, btDev, gaiaMgr, communicator);
        // The eINVALID, -1, eUNKNOWN and empty-string values mark settings the device has not
        // reported yet. Charging starts as false and USB charging as enabled.
        this.playbackMode = PLAYBACK_MODES.eINVALID;

        this.audioCodec = ShureListeningDevice.AudioCodec.eUNKNOWN;
        this.ambienceLevel = -1;
        this.ancLevel = -1;
		this.fuelGaugeBatteryLevel = -1;
        this.lowBatteryPromptMode = LOW_BATTERY_PROMPT.eINVALID;
        this.audioPromptVolumeLevel = AUDIO_PROMPT_LEVEL.eINVALID;
        this.audioPromptLanguage = ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eINVALID;
        this.audioPromptVoice = false;
		this.charging = Boolean.FALSE;
		this.usbChargingEnabled = Boolean.TRUE;
        this.macAddress = "";

	}

	@Override
	public void EnableUsbCharging() {
		// Every public getter and setter uses the same guard: without a gaiaMgr, or outside an
		// operational state, it throws IllegalStateException instead of returning a cached value
		// or sending a command.
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		// Sends 1 to enable charging. The cached usbChargingEnabled changes only when
		// onUsbChargingStatus reports back.
		gaiaMgr.SetUSBChargingStatus(1);
	}

	@Override
	public void DisableUsbCharging() {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		gaiaMgr.SetUSBChargingStatus(0);
	}

	@Override
	public int GetANCLevel() {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		return ancLevel;
	}

	@Override
	public int GetAmbienceLevel() {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		return ambienceLevel;
	}

	@Override
	public ShureListeningDevice.AudioCodec GetAudioCodec() {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		return audioCodec;
	}

	@Override
	public AudioPrompt GetAudioPrompt() {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");

		if (audioPromptVoice)
			return AudioPrompt.eAUDIO_PROMPT_VOICE;

		// Any state other than voice reads as tone, including before the device reports, because
		// audioPromptVoice starts false.
		return AudioPrompt.eAUDIO_PROMPT_TONE;	
	}

	@Override
	public ShureListeningDevice.AUDIO_PROMPT_LANGUAGE GetAudioPromptLanguage() {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		return audioPromptLanguage;
	}	

	@Override
	public AUDIO_PROMPT_LEVEL GetAudioPromptVolumeLevel() {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		return audioPromptVolumeLevel;
	}

	@Override
	public String GetDeviceMACAddress() {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		return macAddress;
	}

	@Override
	public int GetFuelGaugeBatteryLevel() {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		return fuelGaugeBatteryLevel;
	}

	@Override
	public LOW_BATTERY_PROMPT GetLowBatteryPromptMode() {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		return lowBatteryPromptMode;
	}

	@Override
	public PLAYBACK_MODES GetPlaybackMode() {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		return playbackMode;
	}

	@Override
	public Boolean IsCharging() {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		// Reports charging only when USB is connected and USB charging is enabled; connected with
		// charging disabled gives false. onUsbConnectionUpdated sends listeners the same
		// combination.
		return charging.booleanValue() && usbChargingEnabled.booleanValue();
	}

	@Override
	public Boolean IsUsbChargingEnabled() {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		return usbChargingEnabled;
	}

	@Override
	public void SetANCLevel(int level) {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		gaiaMgr.SetANCIntensitiyLevel(level);
	}

	@Override
	public void SetAmbienceLevel(int level) {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		gaiaMgr.SetAmbienceLevel(level);
	}

	@Override
	public void SetAudioPrompt(AudioPrompt prompt) {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		// Voice sends 1 and every other value sends 0. This matches onAudioVoicePromptControl,
		// which reads any nonzero value back as voice.
		if (prompt == AudioPrompt.eAUDIO_PROMPT_VOICE)
			gaiaMgr.SetAudioPromptControl(1);
		else
			gaiaMgr.SetAudioPromptControl(0);
	}

	@Override
	public void SetAudioPromptLanguage(
			ShureListeningDevice.AUDIO_PROMPT_LANGUAGE language) {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		// The language, prompt-volume and low-battery-mode setters all send the enum's ordinal as
		// the device value.
		gaiaMgr.SetLanguage(language.ordinal());		
	}
	
	@Override
	public void SetAudioPromptVolumeLevel(
			AUDIO_PROMPT_LEVEL level) {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		gaiaMgr.SetVoicePromptVolume(level.ordinal());
	}

	@Override
	public void SetLowBatteryPromptMode(LOW_BATTERY_PROMPT mode) {
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		gaiaMgr.SetLowBatteryLevelPromptMode(mode.ordinal());			
	}


	@Override
	public void Start()
	{
		// Registers this object for gaiaMgr callbacks before the base class start runs.
		gaiaMgr.SetListener(this);				
		super.Start();
		LDCLog.i("LDControl:HeadsetBtDevice", "Start Called"); 	
	}

	@Override
	public void Stop()
	{
		LDCLog.v("LDControl:HeadsetBtDevice", "Stop ");
		super.Stop();
	}

	@Override
	public final void startInitialization()
	{
	    // The counter restarts at zero. Each initialization reply below increments it before
	    // calling onInitStepDone.
	    initPendingCount = 0;

		// The notification list is chosen by dcid and interfaceId. After subscribing,
		// onInitStepDone is called once with the count still at zero.
		byte[] msgList = NotifyListMap.getNotifyList(dcid, interfaceId);
		gaiaMgr.SubscribeToNotification(msgList, true); 
		this.onInitStepDone();	
		 
	}

	@Override
	public void clearPDL()
	{
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		// The flag is set before the request is sent. When the device confirms, onPDLCleared stops
		// the device.
		clearPdlInProgress = true;
		gaiaMgr.clearPDL();
	}

	@Override
	public void resetToFactoryDefaults()
	{
		if ((null == gaiaMgr) || !isOperational()) throw new IllegalStateException("Device not in Ready State");
		 gaiaMgr.resetFactorDefaults();
	}

		
	/* 
	 * GaiaMgr callback implementations
	 */
	@Override
	public void onANCIntensityLevel(int level) {
		ancLevel = level;
		// This pattern is shared by the callbacks without an isNotification flag. During
		// initialization, any report counts as an init step. Afterwards it reaches the listener
		// only while operational; in other states the new value is just stored.
		if( STATE.eINITIALIZING == state )
		{
			initPendingCount++;
			this.onInitStepDone();
		}
		else {
			if (isOperational())
				((HeadsetDeviceListener) listener).onAncLevelChange(ancLevel); 
		}
	}

	@Override
	public void onActiveA2DPAudioCodec(boolean isNotification, int codec) {
		try { 
			// A codec index out of range, including a negative one, falls back to eUNKNOWN.
			audioCodec = ShureListeningDevice.AudioCodec.values()[codec];
		}
		catch (IndexOutOfBoundsException e) {
			LDCLog.w("LDControl:HeadsetBtDevice", "UNKNOWN AUDIO CODEC");
			audioCodec = ShureListeningDevice.AudioCodec.eUNKNOWN;
		}
			
		// Notifications during initialization only store the codec and are not counted as init
		// steps. Notifications while operational go to the listener. A direct reply counts only
		// during initialization; a direct reply outside it, or a notification in any other state,
		// is logged as an error.
		if( isNotification && (STATE.eINITIALIZING == state))
			return;
		else if( isNotification && isOperational() )
			((HeadsetDeviceListener) listener).onAudioCodecChanged(audioCodec);
		else if ( ! isNotification && (STATE.eINITIALIZING == state) )
		{
			initPendingCount++;
			this.onInitStepDone();
		}
		else
			LDCLog.e("LDControl:HeadsetBtDevice", "Bad State/Event during callback"); 
	}

	@Override
	public void onAmbienceLevel(int level) {
	   ambienceLevel = level;

		if( STATE.eINITIALIZING == state )
		{
			initPendingCount++;
			this.onInitStepDone();
		}
		else {
			if( isOperational() )
				((HeadsetDeviceListener) listener).onAmbienceLevelChange(ambienceLevel);		
		}	
	}

	@Override
	public void onAudioVoicePromptControl(int control) {

		// Any nonzero control means voice prompts.
		audioPromptVoice = (control != 0 );
		if( STATE.eINITIALIZING == state )
		{
			initPendingCount++;
			this.onInitStepDone();
		}
		else {
			// Unlike the other callbacks, this one forwards only in eACTIVE rather than checking
			// isOperational(). It calls the base listener's voice or tone method.
			if (state == STATE.eACTIVE){
				if(audioPromptVoice){
					listener.onVoicePromptEnabled();
				}else{
					listener.onTonePromptEnabled();
				}
			}

		}			
	}

	@Override
	public void onAudioVoicePromptLanguage(int language) {
		
		// Values at or above eINVALID's ordinal map to eINVALID.
		if (language < ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eINVALID.ordinal())
			audioPromptLanguage = ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.values()[language];
		else
			audioPromptLanguage = ShureListeningDevice.AUDIO_PROMPT_LANGUAGE.eINVALID;
		
		if( STATE.eINITIALIZING == state )
		{
			initPendingCount++;
			this.onInitStepDone();
		}
		else {
			if( isOperational() )
			((HeadsetDeviceListener) listener).onLanguageChange(audioPromptLanguage);				
		}		
	}

	@Override
	public void onDefaultVolume(int mode, int volume, int maxVolume) {
		// Not used
	}

	@Override
	public void onEnvironmentModeChange(boolean isNotification, int mode) {
		// Only modes 0 to 2 are mapped. Any other value leaves playbackMode unchanged, but the
		// event is still counted or forwarded below.
		switch (mode)
		{
		case  0:
			playbackMode = PLAYBACK_MODES.eALL_OFF;
			break;
		case  1:
			playbackMode = PLAYBACK_MODES.eANC;
			break;
		case  2:
			playbackMode = PLAYBACK_MODES.eAMBIENCE;
			break;
		}

		if( isNotification && (STATE.eINITIALIZING == state ))
			return;
		// Any other combination, such as a direct reply after initialization, falls through
		// without a log, unlike onActiveA2DPAudioCodec.
		if( isNotification && isOperational() )
			((HeadsetDeviceListener) listener).onPlaybackModeChange(playbackMode);
		else if( ! isNotification && (STATE.eINITIALIZING == state) )
		{
			initPendingCount++;
			this.onInitStepDone();
		}
	}

	@Override
	public void onFuelGauageBatteryLevel(boolean isNotification, int level) {
		fuelGaugeBatteryLevel = level;
		
		// Follows the same notification and reply rules as onActiveA2DPAudioCodec, including the
		// error log for any other combination.
		if( isNotification && (STATE.eINITIALIZING == state ))
			return;
		else if( isNotification && isOperational() )
			((HeadsetDeviceListener) listener).onFuelGaugeChange(fuelGaugeBatteryLevel);
		else if( ! isNotification && (STATE.eINITIALIZING == state) )
		{
			initPendingCount++;
			this.onInitStepDone();
		}
		else
			LDCLog.e("LDControl:HeadsetBtDevice", "Bad State/Event during callback"); 
	}

	@Override
	public void onLowBatteryLevelPromptMode(int mode) {
		// Modes 0, 1 and 2 map to repeat every 15 minutes, prompt once and never prompt. Other
		// values keep the previous mode.
		switch (mode)
		{
		case 0:
			lowBatteryPromptMode = LOW_BATTERY_PROMPT.eREPEAT_15_MINS; // every 15 minutes
			break;
		case 1:
			lowBatteryPromptMode = LOW_BATTERY_PROMPT.ePROMPT_ONCE; // prompt once
			break;
		case 2:
			lowBatteryPromptMode = LOW_BATTERY_PROMPT.eNEVER_PROMPT; // never prompt
			break;
		}

		if( STATE.eINITIALIZING == state )
		{
			initPendingCount++;
			this.onInitStepDone();
		}
		else {
			if (isOperational())
				((HeadsetDeviceListener) listener).onLowBatteryPromptChange(lowBatteryPromptMode);		
		}	
	}

	@Override
	public void onMacAddres(String address) {
		macAddress = address;
		
		if( STATE.eINITIALIZING == state )
		{
			initPendingCount++;
			this.onInitStepDone();
		}
		else {
			// After initialization the address is only logged and never forwarded.
			if( isOperational() )
				LDCLog.e("LDControl:HeadsetBtDevice", "Got a MAC Address event!!!");
		}
	}

	@Override
	public void onPDLCleared() {
		
		if( asyncExecutor != null )
		{
			// Clearing finishes by stopping this device through the executor.
			asyncExecutor.stopDevice(this);
		}
	}

	@Override
	public void onRestoreDefault(boolean success) {
		super.onRestoreDefault(success);
	}

	@Override
	public void onUsbAudioQuality(int quality) {
		
		// Qualities 0 and 1 map to listening and conferencing, and other values keep the current
		// mode. Outside initialization no listener is told.
		switch (quality)
		{
		case 0:
			usbAudioMode = USB_AUDIO_MODE.eLISTENING;
			break;
		case 1:
			usbAudioMode = USB_AUDIO_MODE.eCONFERENCING; 
			break;
		}

		if( STATE.eINITIALIZING == state )
		{
			initPendingCount++;
			this.onInitStepDone();
		}
		else {
			isOperational();
		}
	}

	@Override
	public void onUsbChargingStatus(boolean enabled) {
		usbChargingEnabled = enabled;
		
		if( STATE.eINITIALIZING == state )
		{
			initPendingCount++;
			this.onInitStepDone();
		}
		else {
			if( isOperational() )
				((HeadsetDeviceListener) listener).onUsbChargingStatusChange(usbChargingEnabled);
		}
	}

	@Override
	public void onUsbConnectionUpdated(boolean isNotification, boolean usbConnected) {
		// charging holds only the USB connection state. The listener receives it combined with
		// usbChargingEnabled, matching IsCharging().
		charging = usbConnected;
		if( isNotification && (STATE.eINITIALIZING == state ))
			return;
		else if( isNotification && isOperational() )
			((HeadsetDeviceListener) listener).onChargerStatusChange(charging && usbChargingEnabled);
		else if( ! isNotification && (STATE.eINITIALIZING == state) )
		{
			initPendingCount++;
			this.onInitStepDone();
		}
		else
			LDCLog.e("LDControl:HeadsetBtDevice", "Bad State/Event during callback"); 
	}

	@Override
	public void onVoicePromptVolume(int volume) {
		// Volumes 0 to 3 map to off, low, medium and high. Other values keep the previous level.
		switch (volume)
		{
		case 0:
			audioPromptVolumeLevel = AUDIO_PROMPT_LEVEL.eOFF;
			break;
		case 1:
			audioPromptVolumeLevel = AUDIO_PROMPT_LEVEL.eLOW_VOLUME;
			break;
		case 2:
			audioPromptVolumeLevel = AUDIO_PROMPT_LEVEL.eMEDIUM_VOLUME;
			break;
		case 3:
			audioPromptVolumeLevel = AUDIO_PROMPT_LEVEL.eHIGH_VOLUME;
			break;
		}

		if( STATE.eINITIALIZING == state )
		{
			initPendingCount++;
			this.onInitStepDone();
		}
		else
		{
			if( isOperational() )
				((HeadsetDeviceListener) listener).onVoicePromptVolumelevelChange(audioPromptVolumeLevel);	
		}
	}

	@Override
	public void onReceivePacket(byte[] packet, int length) {
		// Packet handling is delegated to handleGaiaPacket.
		handleGaiaPacket(packet);
	}

	@Override
	public void onRSSIUpdate(boolean isNotification, int rssiLevel) {
		// RSSI is stored and forwarded whatever the state; the call is skipped only when listener
		// is null.
		this.rssi = rssiLevel;
		if(listener!=null)
			listener.onRSSILevelChange(rssi);
	}
}
