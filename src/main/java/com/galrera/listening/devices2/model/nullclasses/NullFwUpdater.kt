/*
 * An FwUpdater whose listener registration, start and abort do nothing. isUpgrading always returns
 * false, so no update ever appears to run.
 */
package com.galrera.listening.devices2.model.nullclasses

import com.galrera.listening.devices2.presenter.interfaces.common.FwUpdater
import java.io.File

class NullFwUpdater : FwUpdater {
    override fun registerListener(listener: FwUpdater.Listener) {}
    override fun unregisterListener(listener: FwUpdater.Listener) {}
    override fun isUpgrading(): Boolean = false
    override fun start(file: File) {}
    override fun abort() {}
}
