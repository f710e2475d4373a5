/*
 * Turns the listening device's button and volume-ramp settings into text for the button
 * configuration screen, and relays changes from the device to a presenter. The constructor
 * registers a listener with the device manager, so events can arrive from then on. Until
 * registerListener supplies a presenter, those events are dropped. The getter methods ask the
 * device manager for the stored action of one press type and pass it through getActionLabel. The
 * listener builds a BtnConfigItem from each change and hands it to the presenter. The context,
 * device and device manager are fixed at construction and shared by every method.
 */
package com.galrera.listening.devices.buttonconfig.model

import android.content.Context
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.ResourceIds
import com.galrera.listening.devices.buttonconfig.presenter.ButtonConfigPresenterImpl
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.devices.main.model.DeviceManagerImpl
import com.galrera.listening.devices.settings.types.BtnConfigItem

/**
 * Holds one device and one device manager for its whole life; every query and the volume-ramp
 * toggles act on the constructor's device.
 */
class ButtonConfigModelImpl(val context: Context, private val device: ShureListeningDevice, private val deviceManager: DeviceManager) :
    ButtonConfigModel {

    // Forwards device button configuration events to the registered presenter
    private val deviceListener = object: DeviceManagerImpl.EmptyListener(){
        // Fires when the device reports a new action for a press type; builds a display item and
        // hands it to the presenter, or hands it null if it cannot be built.
        override fun onA2DPBtnConfigChange(
            type: ShureListeningDevice.BUTTON_PRESS_TYPE?,
            action: ShureListeningDevice.BUTTON_PRESS_ACTIONS?
        ) {
            super.onA2DPBtnConfigChange(type, action)
            // The item is null when the action is null, whatever the press type is; for example,
            // action null with type eLEFT_SINGLE_PRESS still gives null.
            val configItem : BtnConfigItem? = action?.let {
                val action = getActionLabel(it)
                // Each side maps to one prompt string; a press type that matches no branch gets an
                // empty label, which is not null, so an item is still built.
                val label = type?.let {

                    when (it) {
                        ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_SINGLE_PRESS -> context.resources.getString(
                            ResourceIds.string.prompt_button_customization_press_1x_right_side
                        )
                        ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_SINGLE_PRESS -> context.resources.getString(
                            ResourceIds.string.prompt_button_customization_press_1x_left_side
                        )
                        ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS -> context.resources.getString(
                            ResourceIds.string.prompt_button_customization_press_1x_right_side
                        )
                        ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_DOUBLE_PRESS -> context.resources.getString(
                            ResourceIds.string.prompt_button_customization_press_1x_left_side
                        )
                        ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_TRIPLE_PRESS -> context.resources.getString(
                            ResourceIds.string.prompt_button_customization_press_1x_right_side
                        )
                        ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS -> context.resources.getString(
                            ResourceIds.string.prompt_button_customization_press_1x_left_side
                        )
                        else -> ""
                    }
                }

                // The label is null only when the press type is null, so type null with action
                // eNEXT_TRACK gives a null item, while an unmatched type gives an item with an
                // empty label.
                if (label != null) {
                    BtnConfigItem.createContent(label, action)
                } else null
            }


            // The safe call drops the event if no presenter has been registered yet.
            presenter?.onA2DPBtnCfgChange(configItem)
        }

        // Passes the restore notice straight on; nothing is converted, so the presenter has to
        // re-read any values it shows.
        override fun onCustomBtnConfigRestored() {
            super.onCustomBtnConfigRestored()
            presenter?.onCustomBtnConfigRestored()
        }

        // The status may be null and is passed on unchanged, so the presenter must handle null.
        override fun onVolumeRampStatusChanged(status: Boolean?) {
            super.onVolumeRampStatusChanged(status)
            presenter?.onVolumeRampStatusChanged(status)
        }

        // Builds the item the same way as the A2DP handler but sends it to the presenter's HFP
        // callback, so both paths must be kept in step when labels change.
        override fun onHFPBtnConfigChange(
            type: ShureListeningDevice.BUTTON_PRESS_TYPE?,
            action: ShureListeningDevice.BUTTON_PRESS_ACTIONS?
        ) {
            super.onHFPBtnConfigChange(type, action)
            val configItem : BtnConfigItem? = action?.let {
                val action = getActionLabel(it)
                val label = type?.let {

                    when (it) {
                        ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_SINGLE_PRESS -> context.resources.getString(
                            ResourceIds.string.prompt_button_customization_press_1x_right_side
                        )
                        ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_SINGLE_PRESS -> context.resources.getString(
                            ResourceIds.string.prompt_button_customization_press_1x_left_side
                        )
                        ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS -> context.resources.getString(
                            ResourceIds.string.prompt_button_customization_press_1x_right_side
                        )
                        ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_DOUBLE_PRESS -> context.resources.getString(
                            ResourceIds.string.prompt_button_customization_press_1x_left_side
                        )
                        ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_TRIPLE_PRESS -> context.resources.getString(
                            ResourceIds.string.prompt_button_customization_press_1x_right_side
                        )
                        ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS -> context.resources.getString(
                            ResourceIds.string.prompt_button_customization_press_1x_left_side
                        )
                        else -> ""
                    }
                }

                if (label != null) {
                    BtnConfigItem.createContent(label, action)
                } else null
            }


            // As above, a null presenter means the HFP change is lost, not queued.
            presenter?.onHFPBtnCfgChange(configItem)
        }

        // The mute state is passed on as is, including null.
        override fun onHFPMuteUnMuteStatusChanged(isMuted: Boolean?) {
            super.onHFPMuteUnMuteStatusChanged(isMuted)
            presenter?.onHFPMuteUnMuteStatusChanged(isMuted)
        }
    }

    /**
     * Set only through registerListener; stays null until then, and every listener callback checks
     * it before use.
     */
    private var presenter: ButtonConfigPresenterImpl? = null

    init {
        // Registration happens in the constructor, so device events can reach deviceListener as
        // soon as the object exists, even before a presenter is set.
        deviceManager.registerListener(deviceListener)
    }

    /**
     * Acts on the device given to the constructor; the listeningDevice argument is not read.
     */
    override fun disableVolumeAdjust(listeningDevice: ShureListeningDevice) {
        deviceManager.disableVolumeRamp(device)
    }

    override fun enableVolumeAdjust(listeningDevice: ShureListeningDevice) {
        deviceManager.enableVolumeRamp(device)
    }

    /**
     * Reads the stored A2DP action for a single left press and turns it into display text; the
     * other A2DP getters differ only in the press type they ask for.
     */
    override fun getA2DPLeftPress1xValue(): String? {
        val action = deviceManager.getButtonPressConfig(device, ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_SINGLE_PRESS)
        return getActionLabel(action)

    }

    override fun getA2DPLeftPress2xValue(): String? {
        val action = deviceManager.getButtonPressConfig(device, ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_DOUBLE_PRESS)
        return getActionLabel(action)
    }

    override fun getA2DPLeftPress3xValue(): String? {
        val action = deviceManager.getButtonPressConfig(device, ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS)
        return getActionLabel(action)
    }

    override fun getA2DPRightPress1xValue(): String? {
        val action = deviceManager.getButtonPressConfig(device, ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_SINGLE_PRESS)
        return getActionLabel(action)
    }

    override fun getA2DPRightPress2xValue(): String? {
        val action = deviceManager.getButtonPressConfig(device, ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_DOUBLE_PRESS)
        return getActionLabel(action)
    }

    override fun getA2DPRightPress3xValue(): String? {
        val action = deviceManager.getButtonPressConfig(device, ShureListeningDevice.BUTTON_PRESS_TYPE.eRIGHT_TRIPLE_PRESS)
        return getActionLabel(action)
    }

    /**
     * The HFP getters use getHFPButtonPressConfig and pass left-side press types.
     */
    override fun getHFPPress2xValue(): String? {
        val action = deviceManager.getHFPButtonPressConfig(device, ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_DOUBLE_PRESS)
        return getActionLabel(action)    }

    override fun getHFPPress3xValue(): String? {
        val action = deviceManager.getHFPButtonPressConfig(device, ShureListeningDevice.BUTTON_PRESS_TYPE.eLEFT_TRIPLE_PRESS)
        return getActionLabel(action)
    }

    /**
     * Returns text for every input and never null. It is public because the listener object also
     * calls it.
     */
    fun getActionLabel(action: ShureListeningDevice.BUTTON_PRESS_ACTIONS?): String {
        // A null action or any action without its own branch falls to the last branch and reads
        // the same as eNO_ACTION.
        return when (action) {
            ShureListeningDevice.BUTTON_PRESS_ACTIONS.ePLAY_PAUSE_TOGGLE -> {
                context.resources.getString(ResourceIds.string.action_bottom_sheet_play_pause)
            }
            ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNEXT_TRACK -> {
                context.resources.getString(ResourceIds.string.action_bottom_sheet_next_track)
            }
            ShureListeningDevice.BUTTON_PRESS_ACTIONS.ePREVIOUS_TRACK -> {
                context.resources.getString(ResourceIds.string.action_bottom_sheet_previous_track)
            }
            ShureListeningDevice.BUTTON_PRESS_ACTIONS.eVOICE_ASSISTANT -> {
                context.resources.getString(ResourceIds.string.action_bottom_sheet_voice_assistant)
            }
            ShureListeningDevice.BUTTON_PRESS_ACTIONS.eENVIORNMENT_MODE_TOGGLE -> {
                context.resources.getString(ResourceIds.string.action_bottom_sheet_environment_mode)
            }
            ShureListeningDevice.BUTTON_PRESS_ACTIONS.eHARDWARE_EQ -> {
                context.resources.getString(ResourceIds.string.equalizer)
            }
            ShureListeningDevice.BUTTON_PRESS_ACTIONS.eNO_ACTION -> {
                context.resources.getString(ResourceIds.string.action_bottom_sheet_no_action)
            }
            ShureListeningDevice.BUTTON_PRESS_ACTIONS.eMUTE_MIC -> {
                context.resources.getString(ResourceIds.string.prompt_button_customization_mute)
            }
            else -> {
                context.resources.getString(ResourceIds.string.action_bottom_sheet_no_action)
            }
        }
    }


    /**
     * Like the other volume-ramp methods, this checks the constructor's device and ignores the
     * argument.
     */
    override fun isVolumeAdjustEnabled(listeningDevice: ShureListeningDevice): Boolean {
        return deviceManager.isVolumeRampEnabled(device)
    }

    /**
     * Replaces any earlier presenter; only one presenter receives events at a time.
     */
    override fun registerListener(customButtonCfgListViewListener: ButtonConfigPresenterImpl) {
        this.presenter = customButtonCfgListViewListener
    }

    /**
     * Only detaches deviceListener from the device manager; the presenter reference is kept. The
     * getter methods still query the device manager afterwards.
     */
    override fun unregisterListener() {
        deviceManager.removeListener(deviceListener)
    }
}
