package com.galrera.listening.devices

// Contains information for a firmware update that is available
class FwUpdateInfo constructor(val updateType: FwUpdateType, val oldVersion: String = "", val newVersion: String = "")
