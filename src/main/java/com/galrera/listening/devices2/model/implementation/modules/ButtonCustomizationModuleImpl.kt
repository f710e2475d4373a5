/*
 * Exposes a true-wireless device's button mapping, HFP mute option and volume ramp through the
 * ButtonCustomizationModule interface. It translates between the device's BUTTON_PRESS_TYPE and
 * BUTTON_PRESS_ACTIONS enums and the app's ButtonPress and ButtonPressAction types. Reads and
 * writes go through ModuleBase's tryGetter and trySetter, and each getter supplies a default
 * value. Device callbacks enter through the handle methods, are converted where needed, and are
 * forwarded to whichever ListenerHandler is currently held.
 */
package com.galrera.listening.devices2.model.implementation.modules

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.model.implementation.ModuleBase
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.ButtonCustomizationModule
import com.galrera.listening.devices2.types.ButtonPress
import com.galrera.listening.devices2.types.ButtonPressAction

class ButtonCustomizationModuleImpl(
    btDevice: ShureBtDevice,
    listeningDevice: ShureListeningDevice
) : ModuleBase(btDevice), ButtonCustomizationModule {

    /**
     * setListeners replaces this handler, so callbacks that arrive before that call go to the
     * handler created here, not to the caller's.
     */
    private var listeners: ListenerHandler<ShureBtDevice.Listener> = ListenerHandler()

    /**
     * Kotlin's as-cast throws ClassCastException during construction if listeningDevice is not a
     * ShureTruewirelessDevice, so this module can only be built for that device type.
     */
    private val device: ShureTruewirelessDevice = listeningDevice as ShureTruewirelessDevice

    override fun setListeners(listener: ListenerHandler<ShureBtDevice.Listener>) {
        listeners = listener
    }
    // region Module implementation

    override fun isHFPMuteEnabled(): Boolean {
        // The false passed to tryGetter is the default for this read, and the volume ramp getter
        // below uses the same default.
        return tryGetter(false) { device.IsHFPMuteOptionEnabled() }
    }

    override fun enableHFPMute() {
        return trySetter { device.EnableHFPMuteOption() }
    }

    override fun disableHFPMute() {
        return trySetter { device.DisableHFPMuteOption() }
    }

    override fun isVolumeRampEnabled(): Boolean {
        return tryGetter(false) { device.IsVolumeRampEnabled() }
    }

    override fun enableVolumeRamp() {
        return trySetter { device.EnableVolumeRamp() }
    }

    override fun disableVolumeRamp() {
        return trySetter { device.DisableVolumeRamp() }
    }

    override fun resetAllCustomButtonConfig() {
        return trySetter { device.ResetAllCustomButtonConfig() }
    }

    /**
     * Takes device enums directly and writes only the A2DP button config; the interface overload
     * below converts app types and then delegates here. HFP button configs are only reported
     * through callbacks and are never written by this class.
     */
    fun setButtonConfig(buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE, buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS) {
        return trySetter { device.SetA2DPCustomButtonPressConfig(buttonPressType, buttonPressAction) }
    }

    private fun getButtonPressConfig(buttonPressType: ShureListeningDevice.BUTTON_PRESS_TYPE):ShureListeningDevice.BUTTON_PRESS_ACTIONS {
        // The default eNO_ACTION is later mapped to ButtonPressAction.NoAction by
        // toButtonConfigAction.
        return tryGetter(ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNO_ACTION) { device.GetA2DPButtonPressConfig(buttonPressType) }
    }

    override fun getAllButtonPressConfig():Map<ButtonPress,ButtonPressAction>{
        // Makes six separate device reads, one per press type, so the returned map always has all
        // six keys. For example, if the left double press reads eNEXT_TRACK, the map holds LEFT_2X
        // -> NextTrack.
        val buttonActionMap = HashMap<ButtonPress,ButtonPressAction>()
        //Initialize button Press Configurations
        buttonActionMap[ButtonPress.LEFT_1X]    = toButtonConfigAction(getButtonPressConfig(ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_SINGLE_PRESS))
        buttonActionMap[ButtonPress.RIGHT_1X]   = toButtonConfigAction(getButtonPressConfig(ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_SINGLE_PRESS))
        buttonActionMap[ButtonPress.LEFT_2X]    = toButtonConfigAction(getButtonPressConfig(ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_DOUBLE_PRESS))
        buttonActionMap[ButtonPress.RIGHT_2X]   = toButtonConfigAction(getButtonPressConfig(ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS))
        buttonActionMap[ButtonPress.LEFT_3X]    = toButtonConfigAction(getButtonPressConfig(ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS))
        buttonActionMap[ButtonPress.RIGHT_3X]   = toButtonConfigAction(getButtonPressConfig(ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_TRIPLE_PRESS))

        return buttonActionMap

    }

    override fun setButtonConfig(buttonPressType: ButtonPress,buttonPresAction: ButtonPressAction){
        // For example, RIGHT_3X with VoiceAssistant becomes eRIGHT_TRIPLE_PRESS with
        // eVOICE_ASSISTANT before the device write.
        return setButtonConfig(toButtonConfigType(buttonPressType), toButtonPressAction(buttonPresAction))
    }
    // region Button Customization Callbacks

    override fun handleVolumeRampStatusChanged(status: Boolean?) {
        // The nullable status is forwarded unchanged, so listeners must handle null themselves.
        listeners.notify {
            it.handleVolumeRampStatusChanged(status)
        }
    }

    override fun handleHFPMuteUnmuteStatusChanged(status: Boolean?) {
        listeners.notify {
            it.handleHFPMuteUnmuteStatusChanged(status)
        }
    }

    override fun handleA2DPBtnConfigChange(buttonPres: ShureListeningDevice.BUTTON_PRESS_TYPE?, buttonPresAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?) {
        listeners.notify {
            // The device may report null values. A null press type reaches listeners as
            // ButtonPress.INVALID, and a null action reaches them as NoAction.
            it.onA2DPBtnCfgChanged(this.toButtonConfig(buttonPres),this.toButtonConfigAction(buttonPresAction))

        }
    }


    override fun handleHFPBtnConfigChange(buttonPres: ShureListeningDevice.BUTTON_PRESS_TYPE?, buttonPresAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?) {
        listeners.notify {
            // Same conversion as the A2DP callback, but delivered through the HFP listener method.
            it.onHFPBtnCfgChanged(this.toButtonConfig(buttonPres),this.toButtonConfigAction(buttonPresAction))
        }
    }

    override fun handleCustomBtnConfigRestored() {
        listeners.notify {
            it.onCustomBtnConfigRestored()
        }
    }

    private fun toButtonConfigAction(buttonPressAction: ShureListeningDevice.BUTTON_PRESS_ACTIONS?): ButtonPressAction {
        // A null input skips the when block and returns NoAction at the end. Any device action not
        // listed here also falls to NoAction through else.
        buttonPressAction?.let {
            return when (it) {
                ShureListeningDevice.BUTTON_PRESS_ACTIONS.ePLAY_PAUSE_TOGGLE -> ButtonPressAction.PlayPauseToggle
                ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNEXT_TRACK -> ButtonPressAction.NextTrack
                ShureListeningDevice.BUTTON_PRESS_ACTIONS.ePREVIOUS_TRACK -> ButtonPressAction.PrevTrack
                ShureListeningDevice.BUTTON_PRESS_ACTIONS.eVOICE_ASSISTANT -> ButtonPressAction.VoiceAssistant
                ShureListeningDevice.BUTTON_PRESS_ACTIONS.eENVIORNMENT_MODE_TOGGLE -> ButtonPressAction.EnvironmentModeToggle
                ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNO_ACTION -> ButtonPressAction.NoAction
                else -> ButtonPressAction.NoAction
            }
        }

        return ButtonPressAction.NoAction
    }

    private fun toButtonConfigType(buttonPress: ButtonPress): ShureListeningDevice.BUTTON_PRESS_TYPE {

        // Any ButtonPress other than the six listed, such as INVALID, is sent to the device as
        // eLEFT_SINGLE_PRESS, so those values overwrite the left single-press config.
        return when (buttonPress) {
            ButtonPress.LEFT_1X   -> ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_SINGLE_PRESS
            ButtonPress.RIGHT_1X  -> ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_SINGLE_PRESS
            ButtonPress.LEFT_2X   -> ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_DOUBLE_PRESS
            ButtonPress.RIGHT_2X  -> ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS
            ButtonPress.LEFT_3X   -> ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS
            ButtonPress.RIGHT_3X  -> ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_TRIPLE_PRESS
            else -> ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_SINGLE_PRESS
        }
    }

    private fun toButtonPressAction(buttonPressAction: ButtonPressAction): ShureListeningDevice.BUTTON_PRESS_ACTIONS {
      // Reverse of toButtonConfigAction for the six listed actions. Anything else is sent as
      // eNO_ACTION.
      return  when (buttonPressAction)
      {
        ButtonPressAction.PlayPauseToggle -> ShureListeningDevice.BUTTON_PRESS_ACTIONS.ePLAY_PAUSE_TOGGLE
        ButtonPressAction.NextTrack -> ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNEXT_TRACK
        ButtonPressAction.PrevTrack -> ShureListeningDevice.BUTTON_PRESS_ACTIONS.ePREVIOUS_TRACK
        ButtonPressAction.VoiceAssistant -> ShureListeningDevice.BUTTON_PRESS_ACTIONS.eVOICE_ASSISTANT
        ButtonPressAction.EnvironmentModeToggle -> ShureListeningDevice.BUTTON_PRESS_ACTIONS.eENVIORNMENT_MODE_TOGGLE
        ButtonPressAction.NoAction -> ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNO_ACTION
        else -> {
            ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNO_ACTION
            }
       }
    }

    /**
     * Converts a device press type to the app's type. A null input, or a device value other than
     * the six listed, gives ButtonPress.INVALID.
     */
    private fun toButtonConfig(buttonPressAction:ShureListeningDevice.BUTTON_PRESS_TYPE?):ButtonPress{
            buttonPressAction?.let {
                return when (it) {
                    ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_SINGLE_PRESS -> ButtonPress.LEFT_1X
                    ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_SINGLE_PRESS -> ButtonPress.RIGHT_1X
                    ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_DOUBLE_PRESS -> ButtonPress.LEFT_2X
                    ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS -> ButtonPress.RIGHT_2X
                    ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS -> ButtonPress.LEFT_3X
                    ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_TRIPLE_PRESS -> ButtonPress.RIGHT_3X
                    else -> ButtonPress.INVALID
                }
            }
            return ButtonPress.INVALID
    }
}
