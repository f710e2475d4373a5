/*
 * Routes a one-argument callback to one of several screens, using the integer kind fixed at
 * construction. Each branch casts the stored target to the screen type it expects and casts the
 * argument to a list position or a clicked view. It then forwards the call to that screen's
 * presenter, preference or device UI. Kinds other than 0, 1, 2 and 4 all go to the settings
 * earphone selection branch, so an unknown kind is never rejected.
 */
package app.listeners

import android.view.View
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.analytics.Analytics
import com.galrera.listening.analytics.AnalyticsHelper
import com.galrera.listening.devices.addevice.view.AddDeviceScreenView
import com.galrera.listening.devices.earphoneselection.EarphoneSelectionFragment
import com.galrera.listening.devices.main.ui.devicelist.DeviceListView
import com.galrera.listening.devices.settings.SettingsEarphoneSelectionFragment
import com.galrera.listening.devices.settings.view.bottomsheet.listpreference.CustomListPreference
import com.galrera.listening.devices.utils.ShureListeningDeviceType

/**
 * Single-argument callback shared by several screens; [kind] selects which [target] handles the call.
 */
class CallbackDispatcher(val target: Any, val kind: Int) : Function1<Any, Unit> {
    /**
     * The argument's type depends on kind: an Int position for 0, 2, 4 and the fallback, a View
     * for 1. A mismatched target or argument throws ClassCastException.
     */
    override fun invoke(argument: Any) {
        if (kind == 0) {
            val target = target as CustomListPreference
            val position = argument as Int
            // Reads the stored value for the chosen row. For example, position 2 reads
            // entryValues[2]. A position outside the array throws before anything changes.
            val newValue = target.entryValues[position].toString()
            // The new value is kept only when the change listener accepts it, but the dialog below
            // closes either way.
            if (target.callChangeListener(newValue)) {
                target.value = newValue
            }
            target.dismissDialog()

            return Unit
        } else if (kind == 1) {
            val target = target as AddDeviceScreenView
            val v = argument as View
            // The view's tag must hold the device type. A missing or different tag throws before
            // the presenter or analytics run.
            val btnTag = v.tag as ShureListeningDeviceType
            target.presenter.deviceClicked(btnTag)
            Analytics.getInstance().logger.addDeviceClicked(AnalyticsHelper.getDeviceModel(btnTag))

            return Unit
        } else if (kind == 2) {
            val target = target as EarphoneSelectionFragment
            val position = argument as Int
            target.presenter.itemSelected(position)
           return Unit
        } else if (kind == 4) {
            val target = target as DeviceListView
            val position = argument as Int
            // The position indexes deviceList directly, and the element there must be a
            // ShureListeningDevice or the cast throws.
            val deviceBaseModel = target.deviceList[position] as ShureListeningDevice
            target.deviceMainUi.showPropertyScreen(deviceBaseModel)
        } else {
            // Fallback for every kind not matched above.
            val target = target as SettingsEarphoneSelectionFragment
            val position = argument as Int
            target.presenter.itemSelected(position)
        }
        // Kind 4 and the fallback branch reach this return.
        return Unit

    }
}
