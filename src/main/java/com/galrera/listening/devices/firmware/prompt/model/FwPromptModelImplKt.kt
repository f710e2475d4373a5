@file:JvmName("FwPromptModelImplKt")

package com.galrera.listening.devices.firmware.prompt.model

internal const val TAG = "FwPromptModelImpl"
/**
 * Broadcast by broadcastShowNewFwLinkEvent; receivers must filter on this same string.
 */
const val NEW_FW_AVAILABLE_ACTION = "new_fw_action"
