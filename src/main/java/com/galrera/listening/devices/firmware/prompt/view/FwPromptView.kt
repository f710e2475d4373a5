/*
 * View operations the firmware prompt presenter calls for dialogs, loading state and navigation,
 * plus presenter wiring.
 */
package com.galrera.listening.devices.firmware.prompt.view

import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.devices.ServerFwUpdate
import com.galrera.listening.devices.firmware.prompt.presenter.FwPromptPresenter

interface FwPromptView {
	fun dismissDialog()
	fun hideLoadingView()
	fun navigateToUpdateScreen(device: ShureListeningDevice, serverUpdateAvailable: Boolean, serverFwVersion: String, serverFwUpdate: ServerFwUpdate)
	fun onDestroy()
	fun setPresenter(fwPromptPresenter: FwPromptPresenter)
	/**
	 * prevVersion is nullable; the Android view shows nothing when it is null.
	 */
	fun showDialog(prevVersion: String?, newVersion: String?)
	fun showLoadingView()
	fun showServerConnectionError()
}
