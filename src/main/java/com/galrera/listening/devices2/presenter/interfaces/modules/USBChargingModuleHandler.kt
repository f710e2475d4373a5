/*
 * Marks the handler side of USBChargingModule. It adds no callbacks beyond ModuleHandler.
 */
package com.galrera.listening.devices2.presenter.interfaces.modules

interface USBChargingModuleHandler : ModuleHandler
