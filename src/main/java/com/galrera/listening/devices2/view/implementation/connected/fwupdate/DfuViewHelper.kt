/*
 * Turns a nullable firmware-update state, a device model and a (unit, phase) pair into display
 * strings and Android visibility constants for a firmware-update screen. The functions keep no
 * state and do not call one another across groups, and each caller passes the Context used to
 * resolve string resources. Title and subtitle text come back empty for a null state or an
 * unlisted one. Visibility functions pick VISIBLE, INVISIBLE or GONE per state. Progress detail
 * text is picked first by unit, then by phase inside a per-unit helper.
 */
package com.galrera.listening.devices2.view.implementation.connected.fwupdate

import android.content.Context
import android.view.View
import com.galrera.listening.R
import com.galrera.listening.devices2.types.DeviceModel
import com.galrera.listening.devices2.types.DfuPhase
import com.galrera.listening.devices2.types.DfuState
import com.galrera.listening.devices2.types.DfuUnit
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper
import java.util.Locale

/**
 * A helper object that maps firmware update states to texts and view visibilities
 */
object DfuViewHelper {
    /**
     * The version is used only for UPDATE_AVAILABLE, where it fills the firmware_available format
     * under the default locale. A null state falls through the elvis to an empty string, and
     * unlisted states such as UPDATE_STARTED also give an empty string.
     */
    fun bindDfuTitle(context: Context, dfuState: DfuState?, version: String = ""): String =
            dfuState?.let {
                when(dfuState) {
                    DfuState.NO_UPDATE -> context.getString(R.string.firmware_update_not_required_title)
                    DfuState.UPDATE_AVAILABLE ->
                         String.format(Locale.getDefault(),
                                 context.resources.getString(R.string.firmware_available),
                                 version)
                    DfuState.UPDATE_COMPLETED -> context.getString(R.string.firmware_update_completed)
                    DfuState.SECONDARY_CONNECT_FAILED -> context.getString(R.string.fw_connect_left_adapter_title)
                    DfuState.PEER_DISCONNECTED -> context.getString(R.string.fw_turn_on_adapters_title)
                    DfuState.LOW_BATT_PHONE -> context.resources.getString(R.string.fw_update_phone_battery_low_title)
                    DfuState.LOW_BATT_DEVICE -> context.resources.getString(R.string.fw_update_denali_battery_low_title)
                    DfuState.LOW_BATT_DEVICE_TW -> context.resources.getString(R.string.fw_update_telstar_battery_low_title)
                    else -> {
                        ""
                    }
                }
            } ?: ""

    /**
     * Despite its name, updateResId holds an already resolved string, not a resource id. It stays
     * empty for a null or unmatched state, so both of those paths return an empty string. The
     * three battery-low branches load a format string and pass the fixed value 50 through
     * LocaleHelper.formatString.
     */
    fun bindDfuSubtitle(context: Context, dfuState: DfuState?, deviceModel: DeviceModel): String {
        var updateResId: String = ""
        return dfuState?.let {
            when (dfuState) {
                DfuState.NO_UPDATE -> getDfuNoUpdateSubtitle(context, deviceModel)
                DfuState.UPDATE_AVAILABLE -> context.getString(R.string.firmware_update_warning)
                DfuState.SECONDARY_CONNECT_FAILED -> context.getString(R.string.fw_connect_left_adapter_subtitle)
                DfuState.PEER_DISCONNECTED -> context.getString(R.string.fw_turn_on_adapters_subtitle)
                DfuState.LOW_BATT_PHONE -> {
                    updateResId = context.getString(R.string.fw_update_phone_battery_low)
                    LocaleHelper.formatString(updateResId, 50)
                }
                DfuState.LOW_BATT_DEVICE -> {
                    updateResId = context.getString(R.string.fw_update_denali_battery_low_subtitle)
                    LocaleHelper.formatString(updateResId, 50)
                }
                DfuState.LOW_BATT_DEVICE_TW -> {
                    updateResId = context.getString(R.string.fw_update_telstar_battery_low_subtitle)
                    LocaleHelper.formatString(updateResId, 50)
                }
                else -> {
                    updateResId
                }
            }
        } ?: updateResId
    }

    /**
     * Only DENALI gets its own no-update text, and any other model falls to the else branch.
     */
    private fun getDfuNoUpdateSubtitle(context: Context, deviceModel : DeviceModel) = when (deviceModel) {
        DeviceModel.DENALI -> context.getString(R.string.firmware_update_not_required_subtitle)
        else -> context.getString(R.string.fw_update_telstar_not_required_subtitle)
    }

    /**
     * Only UPDATE_STARTED hides the title, and INVISIBLE keeps its layout space, so a null state
     * still shows the title.
     */
    fun bindDfuTitleVisibility(dfuState: DfuState?): Int = if (dfuState == DfuState.UPDATE_STARTED) View.INVISIBLE else View.VISIBLE

    /**
     * While an update has started or is available, the subtitle is GONE and frees its layout
     * space. Every other state, null included, shows it.
     */
    fun bindDfuSubtitleVisibility(dfuState: DfuState?): Int = when (dfuState) {
        DfuState.UPDATE_STARTED, DfuState.UPDATE_AVAILABLE -> View.GONE
        else -> View.VISIBLE
    }

    /**
     * Progress stays visible once an update starts and after it fails. On completion it is
     * INVISIBLE, keeping its space, and every other state, null included, removes it with GONE.
     */
    fun getDfuProgressVisibility(dfuState: DfuState?): Int = when (dfuState) {
        DfuState.UPDATE_STARTED, DfuState.UPDATE_FAILED -> View.VISIBLE
        DfuState.UPDATE_COMPLETED -> View.INVISIBLE
        else -> View.GONE
    }

    /**
     * The button is removed for null and for the start, running, completed and failed states. Any
     * other state shows it, for example NO_UPDATE or LOW_BATT_PHONE.
     */
    fun getDfuOkButtonVisibility(dfuState: DfuState?): Int = when (dfuState) {
        null, DfuState.UPDATE_COMPLETED, DfuState.UPDATE_AVAILABLE, DfuState.UPDATE_STARTED, DfuState.UPDATE_FAILED -> View.GONE
        else -> View.VISIBLE
    }

    /**
     * A null pair returns an empty string. This when has no else branch, so it must cover every
     * DfuUnit, and adding a unit requires a branch here.
     */
    fun getUpdateDetailText(context: Context, dfuPhaseData: Pair<DfuUnit, DfuPhase>?): String {
        dfuPhaseData?.let {
            return when (dfuPhaseData.first) {
                DfuUnit.SINGLE_UNIT -> getSingleUnitPhaseText(context, dfuPhaseData.second)
                DfuUnit.PRIMARY_UNIT -> getPrimaryUnitPhaseText(context, dfuPhaseData.second)
                DfuUnit.SECONDARY_UNIT -> getSecondaryUnitPhaseText(context, dfuPhaseData.second)
            }
        }
        return ""
    }

    /**
     * DOWNLOADING shares the same progress text across all three unit helpers, and any phase not
     * listed yields an empty string.
     */
    private fun getSingleUnitPhaseText(context: Context, phase: DfuPhase): String {
        return when (phase) {
            DfuPhase.DOWNLOADING -> context.getString(R.string.firmware_update_progress_text)
            DfuPhase.TRANSFER -> context.getString(R.string.fw_update_denali_transfer_package)
            DfuPhase.VALIDATION -> context.getString(R.string.fw_update_denali_transfer_complete)
            DfuPhase.REBOOT -> context.getString(R.string.fw_update_denali_rebooted)
            DfuPhase.COMMIT -> context.getString(R.string.fw_update_denali_verifying)
            DfuPhase.FINALIZE -> context.getString(R.string.fw_update_denali_updated)
            else -> ""
        }
    }

    /**
     * The primary unit maps to the right-side strings for its transfer, reboot, verify and updated
     * phases.
     */
    private fun getPrimaryUnitPhaseText(context: Context, phase: DfuPhase): String {
        return when (phase) {
            DfuPhase.DOWNLOADING -> context.getString(R.string.firmware_update_progress_text)
            DfuPhase.TRANSFER -> context.getString(R.string.fw_update_telstar_right_transfer_package)
            DfuPhase.VALIDATION -> context.getString(R.string.fw_update_telstar_right_transfer_complete)
            DfuPhase.REBOOT -> context.getString(R.string.fw_update_telstar_right_rebooted)
            DfuPhase.COMMIT -> context.getString(R.string.fw_update_telstar_right_verifying)
            DfuPhase.FINALIZE -> context.getString(R.string.fw_update_telstar_right_updated)
            else -> ""
        }
    }

    /**
     * The secondary unit maps to the left-side strings for transfer, reboot, verify and updated.
     * An unlisted phase still gives an empty string.
     */
    private fun getSecondaryUnitPhaseText(context: Context, phase: DfuPhase): String {
        return when (phase) {
            DfuPhase.DOWNLOADING -> context.getString(R.string.firmware_update_progress_text)
            DfuPhase.TRANSFER -> context.getString(R.string.fw_update_telstar_left_transfer_package)
            DfuPhase.VALIDATION -> context.getString(R.string.fw_update_telstar_right_transfer_complete)
            DfuPhase.REBOOT -> context.getString(R.string.fw_update_telstar_left_rebooted)
            DfuPhase.COMMIT -> context.getString(R.string.fw_update_telstar_left_verifying)
            DfuPhase.FINALIZE -> context.getString(R.string.fw_update_telstar_left_updated)
            else -> ""
        }
    }
}
