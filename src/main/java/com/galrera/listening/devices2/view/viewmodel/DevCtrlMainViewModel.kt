package com.galrera.listening.devices2.view.viewmodel

/**
 * Log tag matching the class name, so its log lines can be filtered.
 */
private const val TAG = "DevCtrlMainViewModel"
