/*
 * Builds the flat list of rows for the settings screen: section headers taken from a string array,
 * and content rows that carry an action tag such as "MainActivity.ABOUT" for the screen to act on.
 * getItems is the entry point. It calls one helper per section in a fixed order, and each helper
 * appends to the same ArrayList through addHeader, addContent or SettingsItem.createContent. The
 * device sections query DeviceManager on every call, so the list reflects the device state at the
 * moment it is built. deviceName is the one value passed between helpers: getItems writes it after
 * the device sections, and addSupportSettings reads it.
 */
package com.galrera.listening.settings.main.model

import android.content.Context
import android.util.Log

import androidx.preference.PreferenceManager

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.interfaces.ShureTruewirelessDevice
import com.galrera.listening.R
import com.galrera.listening.analytics.IS_ANALYTICS_ENABLED
import com.galrera.listening.devices.ServerFwUpdate
import com.galrera.listening.devices.main.model.DeviceManager
import com.galrera.listening.settings.main.types.SettingsItem

/**
 * Every label comes from the context's resources. Device details such as model, serial, codec, mic
 * side and firmware come from deviceManager at the time the list is built.
 */
class SettingsModelImpl(val context: Context, private val deviceManager: DeviceManager, private val serverFwUpdate: ServerFwUpdate) : SettingsModel {

    /**
     * Stores whatever setListener was last given; a later call replaces the earlier listener.
     */
    private var listener: SettingsModel.Listener? = null
    private var TAG = SettingsModelImpl::class.java.simpleName
    /**
     * Holds the last model name read by getItems, and addSupportSettings uses it as a prefix. If
     * no device is active, it keeps its previous value, but the support rows that use it are
     * skipped in that case.
     */
    private var deviceName: String = "AONIC 99 "
    /**
     * getActiveMic returns one of these two labels, and addDeviceFirmwareSettings compares its
     * result against them by string equality to decide which earpiece is connected.
     */
    private var activeMicLeft: String = "Left"
    private var activeMicRight: String = "Right"

    /**
     * Both lifecycle hooks are empty, so getItems does not depend on them being called first.
     */
    override fun init() {}

    override fun cleanup() {}
    override fun setListener(listener: SettingsModel.Listener) {
        this.listener = listener
    }

    /**
     * Builds a new list on each call, so callers can keep or modify the result without affecting
     * later calls.
     */
    override fun getItems(): ArrayList<SettingsItem> {
        val sItems = ArrayList<SettingsItem>()
        addGeneralSettings(sItems)
        // The device info and firmware sections appear only while a device is active. Without one,
        // the list runs straight from General to Support.
        val activeDevice = deviceManager.getActiveDevice()
        if (null != activeDevice) {
            addDeviceInfoSettings(sItems, activeDevice)
            addDeviceFirmwareSettings(sItems, activeDevice)
            // This assignment must run before addSupportSettings, because that method reads
            // deviceName to label the device video and guide rows.
            deviceName = deviceManager.getActiveDevice()?.GetModelName().toString()
        }
        addSupportSettings(sItems)
        addConnectUsSettings(sItems)
        addLegalSettings(sItems)

        return sItems
    }

    /**
     * Any mic module result other than eLEFT, including unexpected values, maps to the right
     * label.
     */
    private fun getActiveMic(listeningDevice: ShureListeningDevice): String {
        return if (deviceManager.getActiveMicModule(listeningDevice) == ShureTruewirelessDevice.ACTIVE_MIC_MODULE.eLEFT) {
            activeMicLeft
        } else {
            activeMicRight
        }
    }

    private fun addGeneralSettings(sItems: ArrayList<SettingsItem>) {
        // settings_list_title is indexed from 0 to 5 across the section helpers, so the array
        // needs at least six entries.
        var title1 = context!!.resources!!.getStringArray(R.array.settings_list_title)
        // The first header is the only one added without a top margin.
        addHeader(sItems,title1[0], false)
        var subtitle :Array<String> = context!!.resources!!.getStringArray(R.array.settings_general_subtitle)
        addContent(sItems, subtitle)

        val preference = PreferenceManager.getDefaultSharedPreferences(context)
        // If the preference has never been written, it defaults to true, so the row reads as
        // sharing enabled.
        val analyticsenabled = preference.getBoolean(IS_ANALYTICS_ENABLED, true)
        if (analyticsenabled) {
            sItems.add(SettingsItem.createContent(context.getString(R.string.analytics), context.getString(R.string.analytics_share), "MainActivity.ANALYTICS"))
        } else {
            sItems.add(SettingsItem.createContent(context.getString(R.string.analytics), context.getString(R.string.analytics_dont_share), "MainActivity.ANALYTICS"))
        }
    }

    private fun addDeviceInfoSettings(sItems: ArrayList<SettingsItem>, listeningDevice: ShureListeningDevice) {
        var title = context.resources.getStringArray(R.array.settings_list_title)
        addHeader(sItems, title[1], true)
        sItems.add(SettingsItem.createContent(context!!.getString(R.string.device_settings_device_name), deviceManager.getActiveDevice()?.GetModelName() ?: "", ""))
        sItems.add(SettingsItem.createContent(context!!.getString(R.string.device_serial_no), deviceManager.getActiveDevice()?.GetSerialNumber() ?: "", ""))
        sItems.add(SettingsItem.createContent(context.getString(R.string.device_settings_codec), getAudioCodec(listeningDevice), ""))
        // A device type other than Chibi or Denali gets the active mic row. A null device type
        // also passes both checks, because null differs from each enum value.
        if (ShureListeningDevice.ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE != (deviceManager.getActiveDevice()?.GetDeviceType() ?: null) &&
                ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE != (deviceManager.getActiveDevice()?.GetDeviceType() ?: null)) {
            sItems.add(SettingsItem.createContent(context.getString(R.string.device_settings_active_mic_title), getActiveMic(listeningDevice), context.getString(R.string.device_settings_active_mic_subtitle)))
        }
    }

    private fun addDeviceFirmwareSettings(sItems: ArrayList<SettingsItem>, listeningDevice: ShureListeningDevice) {
        var title = context.resources.getStringArray(R.array.settings_list_title)
        addHeader(sItems, title[2], true)
        // Chibi and Denali report one firmware version; other devices report right and left earpieces
        if (ShureListeningDevice.ShureListeningDeviceType.eSHURE_CHIBI_BT_DEVICE != (deviceManager.getActiveDevice()?.GetDeviceType() ?: null) &&
                ShureListeningDevice.ShureListeningDeviceType.eSHURE_DENALI_BT_DEVICE != (deviceManager.getActiveDevice()?.GetDeviceType() ?: null)) {
            // If the peer earpiece is disconnected, only the active device's own version is known.
            // It is placed on the side reported by getActiveMic, and the other side shows "---".
            if (deviceManager.isPeerDisconnected(listeningDevice)) {
                // For example, if the active mic module is eLEFT, getActiveMic returns "Left", so
                // the right row shows "---" and the left row shows GetFirmwareVersion().
                if (getActiveMic(listeningDevice) == activeMicLeft) {
                    sItems.add(SettingsItem.createContent(context!!.getString(R.string.device_fw_version_right), "---",""))
                    sItems.add(SettingsItem.createContent(context!!.getString(R.string.device_fw_version_left),
                            deviceManager.getActiveDevice()?.GetFirmwareVersion() ?: "", ""))
                }
                else if (getActiveMic(listeningDevice) == activeMicRight) {
                    sItems.add(SettingsItem.createContent(context!!.getString(R.string.device_fw_version_right),
                            deviceManager.getActiveDevice()?.GetFirmwareVersion() ?: "", ""))
                    sItems.add(SettingsItem.createContent(context.getString(R.string.device_fw_version_left), "---", ""))
                }else{
                    Log.i(TAG,"Invalid Condition")
                }
            }
            else {
                // This branch expects every non-Chibi, non-Denali active device to be a
                // ShureTruewirelessDevice. A device of any other type would make the cast throw.
                val device = (deviceManager.getActiveDevice() as ShureTruewirelessDevice)
                // The connected device reports its own firmware and its peer's. When the device is
                // the left module, its own version fills the left row and the peer's version fills
                // the right row. Otherwise the two are swapped. For enum constants, identity
                // comparison with === gives the same result as ==.
                if (device.GetTwsModuleType() === ShureTruewirelessDevice.TWS_MODULE_TYPE.eLEFT) {
                    sItems.add(SettingsItem.createContent(context.getString(R.string.device_fw_version_right),
                            device.GetPeerFirmwareVersion() ?: "", ""))
                    sItems.add(SettingsItem.createContent(context.getString(R.string.device_fw_version_left),
                            device.GetFirmwareVersion() ?: "", ""))
                }
                else {
                    sItems.add(SettingsItem.createContent(context.getString(R.string.device_fw_version_right),
                            device.GetFirmwareVersion() ?: "", ""))
                    sItems.add(SettingsItem.createContent(context.getString(R.string.device_fw_version_left),
                            device.GetPeerFirmwareVersion() ?: "", ""))
                }
            }
        }
        else
        {
            // Chibi and Denali get a single firmware row with no left or right split.
            sItems.add(SettingsItem.createContent(context.getString(R.string.device_fw_version),
                    deviceManager.getActiveDevice()?.GetFirmwareVersion() ?: "", ""))
        }
        // The update check row is added whenever this section is built, whatever the device type
        // or connection state.
        sItems.add(SettingsItem.createContent(context.getString(R.string.device_settings_firmware_update), "", "MainActivity.CHECKUPDATE"))

    }

    private fun addSupportSettings(sItems: ArrayList<SettingsItem>) {
        var title = context.resources.getStringArray(R.array.settings_list_title)
        addHeader(sItems, title[3], true)
        var subtitle  :Array<String> = context!!.resources!!.getStringArray(R.array.settings_support_subtitle)
        addContent(sItems, subtitle)
        // The active device is checked again here rather than passed in, so these two rows follow
        // the same rule as the device sections in getItems.
        if (deviceManager.getActiveDevice() != null) {
            // For example, with deviceName "X" and how_to_video "How-To Video", the row title
            // becomes "X How-To Video". The trailing space in the default name would produce a
            // double space.
            sItems.add(SettingsItem.createContent(deviceName + " " + context.getString(R.string.how_to_video), "", "MainActivity.USERDEVICEVIDEO"))
            sItems.add(SettingsItem.createContent(deviceName + " " + context.getString(R.string.user_guide), "", "MainActivity.USERDEVICEGUIDE"))
        }
    }

    private fun addConnectUsSettings(sItems: ArrayList<SettingsItem>) {
        var title = context.resources.getStringArray(R.array.settings_list_title)
        // Uses index 4 of the title array; the legal section that follows uses index 5.
        addHeader(sItems, title[4], true)
        var subtitle  :Array<String> = context!!.resources!!.getStringArray(R.array.settings_connect_us_subtitles)
        addContent(sItems, subtitle)

    }

    private fun addLegalSettings(sItems: ArrayList<SettingsItem>) {
        var title = context!!.resources!!.getStringArray(R.array.settings_list_title)
        addHeader(sItems,title[5], true)
        var subtitle  :Array<String> = context!!.resources!!.getStringArray(R.array.settings_legal_subtitles)
        addContent(sItems,subtitle)
    }

    /**
     * A null header adds nothing, so the section's content rows are appended without a heading.
     */
    private fun addHeader(sItems: ArrayList<SettingsItem>,header:String?, isMarginRequired:Boolean) {
        header?.let {
            sItems.add(SettingsItem.createHeader(header,isMarginRequired))
        }
    }

    /**
     * Assigns each row's action tag by comparing its text with individual string resources, so an
     * entry in a subtitle array must equal the matching resource text exactly to become clickable.
     * The first matching branch wins. Text that matches none of them still becomes a row, but with
     * an empty action tag. Each comparison reads the string from the context again, once per entry
     * per branch.
     */
    private fun addContent(sItems: ArrayList<SettingsItem>,contentList:Array<String>) {

        for (content in contentList) {
            if(content==context.getString(R.string.about))
            {
                sItems.add(SettingsItem.createContent(content, "", "MainActivity.ABOUT"))
            }
            else if(content==context.getString(R.string.app_user_guide))
            {
                sItems.add(SettingsItem.createContent(content, "", "MainActivity.USERGUIDE"))
            }
            else if(content==context.getString(R.string.settings_newsletter))
            {
                sItems.add(SettingsItem.createContent(content, "", "MainActivity.NEWSLETTER"))
            }
            else if(content==context.getString(R.string.report_problem))
            {
                sItems.add(SettingsItem.createContent(content, "", "MainActivity.REPORTPROBLEM"))
            }
            else if(content==context.getString(R.string.general_feeedback))
            {
                sItems.add(SettingsItem.createContent(content, "", "MainActivity.FEEDBACK"))
            }
            else if(content==context.getString(R.string.rate_app))
            {
                sItems.add(SettingsItem.createContent(content, "", "MainActivity.RATEAPP"))
            }
            else if(content==context.getString(R.string.txt_feedback_disclaimer_title))
            {
                sItems.add(SettingsItem.createContent(content, "", "MainActivity.UNSOLICITED_IDEAS"))
            }
            else if(content==context.getString(R.string.privacy_title))
            {
                sItems.add(SettingsItem.createContent(content, "", "MainActivity.PRIVACY"))
            }
            else if(content==context.getString(R.string.settings_eula_title))
            {
                sItems.add(SettingsItem.createContent(content, "", "MainActivity.EULA"))
            }
            else if(content==context.getString(R.string.app_attribute))
            {
                sItems.add(SettingsItem.createContent(content, "", "MainActivity.ATTRIBUTION"))
            }
            else
            {
                // Rows that match nothing here show their text but carry no action.
                sItems.add(SettingsItem.createContent(content, "", ""))
            }
        }
    }

    /**
     * A device manager result of UNKNOWN takes precedence over the device's own codec. With a null
     * listeningDevice the first check compares null to UNKNOWN and fails, so the code falls through to N/A.
     */
    private fun getAudioCodec(listeningDevice: ShureListeningDevice?): String {
        if (listeningDevice?.let { deviceManager.getAudioCodec(it) } == DeviceManager.Codec.UNKNOWN) {
            return context.getString(R.string.device_settings_codec_na)
        }
        // Reached when the device manager's result is anything other than UNKNOWN, or when
        // listeningDevice is null. The device's own codec is then used, if it reports one.
        var audioCodec :ShureListeningDevice.AudioCodec? = null
        if(listeningDevice!=null)
        {
            audioCodec= listeningDevice.GetAudioCodec()
        }
        if(audioCodec!=null)
        {
            // Every enum value returns here. The final return only covers a null listeningDevice or a null
            // codec.
            when(audioCodec) {
                ShureListeningDevice.AudioCodec.eAAC-> return context.getString(R.string.device_settings_codec_aac)
                ShureListeningDevice.AudioCodec.eAPTX_LL-> return context.getString(R.string.device_settings_codec_aptX_ll)
                ShureListeningDevice.AudioCodec.eAPTX_HD-> return context.getString(R.string.device_settings_codec_aptX_hd)
                ShureListeningDevice.AudioCodec.eAPTX-> return context.getString(R.string.device_settings_codec_aptX)
                ShureListeningDevice.AudioCodec.eAPTX_ADAPTIVE-> return context.getString(R.string.device_settings_codec_aptX_adaptive)
                ShureListeningDevice.AudioCodec.eLDAC-> return context.getString(R.string.device_settings_codec_ldac)
                ShureListeningDevice.AudioCodec.eSBC-> return context.getString(R.string.device_settings_codec_sbc)
                ShureListeningDevice.AudioCodec.eFAST_STREAM-> return context.getString(R.string.device_settings_codec_fast_stream)
                ShureListeningDevice.AudioCodec.eMP3-> return context.getString(R.string.device_settings_codec_mp3)
                ShureListeningDevice.AudioCodec.eUNKNOWN-> return context.getString(R.string.device_settings_codec_na)
            }
        }
        // With an active device, this also covers GetAudioCodec returning null, which shows N/A
        // instead of failing.
        return context.getString(R.string.device_settings_codec_na)
    }

}
