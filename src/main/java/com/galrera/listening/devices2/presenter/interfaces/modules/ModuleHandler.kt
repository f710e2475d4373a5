/*
 * Base for the module handlers that extend it; setListeners gives the module a ListenerHandler of
 * ShureBtDevice.Listener.
 */
package com.galrera.listening.devices2.presenter.interfaces.modules

import com.galrera.listening.devices2.helper.listener.ListenerHandler
import com.galrera.listening.devices2.presenter.interfaces.common.ShureBtDevice

interface ModuleHandler {

    fun setListeners(listeners: ListenerHandler<ShureBtDevice.Listener>)
}
