/*
 * Connects a device prompts screen to whatever controls it. The controller's setter calls post
 * prompt mode, language, volume, supported languages, and configurable-sound visibility and switch
 * state into LiveData that view components observe. User actions reported by the views go out to a
 * single registered DevCtrlPromptsUi.Listener. Incoming state goes through postValue, so the
 * setters may be called from any thread, and observers receive the values on the main thread.
 * Outgoing events reach a listener only between registerListener and removeListener; at other
 * times they are dropped. Because this is an object, one instance and its LiveData state are
 * shared by every caller.
 */
package com.galrera.listening.devices2.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.galrera.listening.devices2.types.ConfigurableSound
import com.galrera.listening.devices2.types.ConfigurableSoundSetting
import com.galrera.listening.devices2.types.PromptLanguage
import com.galrera.listening.devices2.types.PromptMode
import com.galrera.listening.devices2.types.PromptVolume
import com.galrera.listening.devices2.view.interfaces.DevCtrlPromptsUi

object DevCtrlPromptsViewModel : ViewModel(), DevCtrlPromptsUi {

    override fun setConfigurableSound(configurableSoundSettings: Map<ConfigurableSound, ConfigurableSoundSetting>) {

    }
    /**
     * Private mutable holders are written only through the setter methods below, and each one is
     * exposed as read-only LiveData by a matching getter.
     */
    private val _promptMode = MutableLiveData<PromptMode>()
    private val _promptLanguage = MutableLiveData<PromptLanguage>()
    private val _promptVolume = MutableLiveData<PromptVolume>()
    private val _promptVolumeVisible = MutableLiveData<Boolean>()
    private val _promptLanguageVisible = MutableLiveData<Boolean>()
    private val _languages = MutableLiveData<List<PromptLanguage>>()

    // Data exposed to view components for configSound switch visibility
    val powerConfigSoundVisible = MutableLiveData<Pair<ConfigurableSound, Boolean>>()
    /**
     * Unlike the state holders, these visibility holders are public MutableLiveData, so any caller
     * can also post to them directly. Each value carries its sound together with the flag, so an
     * observer can tell which switch the flag applies to.
     */
    val btDisconnectConfigSoundVisible = MutableLiveData<Pair<ConfigurableSound, Boolean>>()
    val envModeConfigSoundVisible = MutableLiveData<Pair<ConfigurableSound, Boolean>>()
    val batteryConfigSoundVisible = MutableLiveData<Pair<ConfigurableSound, Boolean>>()

    // Data exposed to view components for configSound switch state
    private val _powerConfigState = MutableLiveData<Boolean>()
    private val _btDisconnectConfigSoundState = MutableLiveData<Boolean>()
    private val _envModeConfigSoundState = MutableLiveData<Boolean>()
    private val _batteryConfigSoundState = MutableLiveData<Boolean>()

    /**
     * Only one listener is held at a time, so registering a second listener replaces the first.
     */
    private var uiListener: DevCtrlPromptsUi.Listener? = null

    /**
     * The getter returns the backing instance itself, typed as LiveData so that observers cannot
     * post to it.
     */
    val promptMode: LiveData<PromptMode>
        get() = _promptMode

    val promptLanguage: LiveData<PromptLanguage>
        get() = _promptLanguage

    val promptVolume: LiveData<PromptVolume>
        get() = _promptVolume

    val promptVolumeVisible: LiveData<Boolean>
        get() = _promptVolumeVisible

    val promptLanguageVisible: LiveData<Boolean>
        get() = _promptLanguageVisible

    val languages: LiveData<List<PromptLanguage>>
        get() = _languages

    val powerConfigSoundState: LiveData<Boolean>
        get() = _powerConfigState

    val btDisconnectConfigSoundState: LiveData<Boolean>
        get() = _btDisconnectConfigSoundState

    val envModeConfigSoundState: LiveData<Boolean>
        get() = _envModeConfigSoundState

    val batteryConfigSoundState: LiveData<Boolean>
        get() = _batteryConfigSoundState

    override fun registerListener(listener: DevCtrlPromptsUi.Listener) {
        uiListener = listener
    }

    override fun removeListener() {
        uiListener = null
    }

    /**
     * A null listener turns each forwarding call like this one into a no-op, so taps and changes
     * made before registerListener are lost rather than queued.
     */
    override fun onAudioPromptLangChange(lang: PromptLanguage) {
        uiListener?.onAudioPromptLangChange(lang)
    }

    override fun onAudioPromptModeChange(mode: PromptMode) {
        uiListener?.onAudioPromptModeChange(mode)
    }

    override fun onAudioPromptVolumeChange(vol: PromptVolume) {
        uiListener?.onAudioPromptVolumeChange(vol)
    }

    override fun setAudioPromptLanguageVisibility(visible: Boolean) {
        // postValue hands the value to the main thread, and when several posts arrive before it
        // runs, only the latest one is delivered.
        _promptLanguageVisible.postValue(visible)
    }

    override fun setAudioPromptVolumeVisibility(visible: Boolean) {
        _promptVolumeVisible.postValue(visible)
    }

    override fun setAudioPromptMode(mode: PromptMode) {
        _promptMode.postValue(mode)
    }

    override fun setAudioPromptLanguage(language: PromptLanguage) {
        _promptLanguage.postValue(language)
    }

    override fun setAudioPromptVolume(volume: PromptVolume) {
        _promptVolume.postValue(volume)
    }

    override fun onPrompLangTap() {
        uiListener?.onPrompLangTap()
    }

    override fun onPromptModeTap() {
        uiListener?.onPromptModeTap()
    }

    override fun onPromptVolumeTap() {
        uiListener?.onPromptVolumeTap()
    }

    override fun onPromptsBackTap() {
        uiListener?.onBackTap()
    }

    /**
     * Cancel is reported to the listener exactly like back, through onBackTap.
     */
    override fun onPromptsCancelTap() {
        uiListener?.onBackTap()
    }

    override fun setSupportedLanguages(supportedLanguages: List<PromptLanguage>) {
        _languages.postValue(supportedLanguages)
    }

    override fun setPowerConfigSoundVisibility(visible: Boolean) {
        // Posts the same visibility for both the power-off and the power-on sound
        powerConfigSoundVisible.postValue(Pair(ConfigurableSound.POWER_OFF, visible))
        powerConfigSoundVisible.postValue(Pair(ConfigurableSound.POWER_ON, visible))
    }

    override fun setEnvModeConfigVisibility(visible: Boolean) {
        envModeConfigSoundVisible.postValue(Pair(ConfigurableSound.ANC_AMBIENCE_TOGGLE, visible))
    }

    override fun setBtDisconnectConfigVisibility(visible: Boolean) {
        btDisconnectConfigSoundVisible.postValue(Pair(ConfigurableSound.DISCONNECTED, visible))
    }

    override fun setLowBatteryConfigVisibility(visible: Boolean) {
        batteryConfigSoundVisible.postValue(Pair(ConfigurableSound.LOW_BATTERY, visible))
    }

    /**
     * This writes to the same holder that setConfigSoundState uses for LOW_BATTERY, so both calls
     * feed batteryConfigSoundState.
     */
    override fun setLowBatteryConfigState(state: Boolean) {
        _batteryConfigSoundState.postValue(state)
    }

    override fun setConfigSoundState(
        configurableSound: ConfigurableSound,
        state: Boolean
    ) {
        // POWER_OFF and POWER_ON share one switch state, so a state for either sound updates
        // _powerConfigState, and any other sound leaves every state unchanged. For example,
        // (DISCONNECTED, true) posts true only to btDisconnectConfigSoundState.
        when (configurableSound) {
            ConfigurableSound.POWER_OFF,
            ConfigurableSound.POWER_ON -> {
                _powerConfigState.postValue(state)
            }
            ConfigurableSound.DISCONNECTED -> {
                _btDisconnectConfigSoundState.postValue(state)
            }
            ConfigurableSound.ANC_AMBIENCE_TOGGLE -> {
                _envModeConfigSoundState.postValue(state)
            }
            ConfigurableSound.LOW_BATTERY -> {
                _batteryConfigSoundState.postValue(state)
            }
            else -> {
            }
        }
    }

    override fun onConfigurableSoundChanged(
        configurableSound: ConfigurableSound,
        state: Boolean
    ) {
        uiListener?.onConfigurableSoundChanged(configurableSound, state)
    }

    override fun onConfigurableSoundSettingChange(
        soundSetting: ConfigurableSoundSetting,
        configSoundSwitchStateMap: Map<ConfigurableSound, Boolean>
    ) {
        // The setting and the caller's map of switch states go straight to the listener without
        // updating any LiveData, so the switch states shown change only when the controller calls
        // setConfigSoundState.
        uiListener?.onConfigurableSoundSettingChange(soundSetting, configSoundSwitchStateMap)
    }
}
