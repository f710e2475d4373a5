/*
 * Contract for firmware prompt presenters: gates the prompt, holds update info, and relays user
 * and dialog events.
 */
package com.galrera.listening.devices.firmware.prompt.presenter

import com.galrera.listening.devices.FwUpdateInfo

interface FwPromptPresenter {
	fun canShowPrompt(newVersion: String): Boolean
	fun laterClicked(timeMs: Long)
	fun onDestroy()
	fun onFwDialogDismissed()
	fun setUpdateInfo(fwUpdateInfo: FwUpdateInfo)
	fun updateClicked()
}
