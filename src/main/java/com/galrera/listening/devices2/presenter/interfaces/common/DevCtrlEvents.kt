/*
 * Gathers the listener contracts of the device manager, device models, modules, firmware updater,
 * audio scanner and device control views into one callback type. One implementing object can then
 * take events from all of these sources. Each supertype adds its own callback methods, and the
 * interface declares none of its own. Where two parents declare the same signature, Kotlin merges
 * them into one method that the implementer writes once. Parents whose members clash by return
 * type could not be combined here.
 */
package com.galrera.listening.devices2.presenter.interfaces.common

import com.galrera.listening.devices2.presenter.interfaces.DeviceManager
import com.galrera.listening.devices2.presenter.interfaces.devices.ApolloDevice
import com.galrera.listening.devices2.presenter.interfaces.devices.ChibiDevice
import com.galrera.listening.devices2.presenter.interfaces.devices.DenaliDevice
import com.galrera.listening.devices2.presenter.interfaces.devices.SyverenDevice
import com.galrera.listening.devices2.presenter.interfaces.devices.TelstarDevice
import com.galrera.listening.devices2.presenter.interfaces.modules.AutoPowerModule
import com.galrera.listening.devices2.presenter.interfaces.modules.EarphoneDriverModule
import com.galrera.listening.devices2.presenter.interfaces.modules.PausePlusModule
import com.galrera.listening.devices2.presenter.interfaces.modules.PeerModule
import com.galrera.listening.devices2.presenter.interfaces.modules.TruewirelessModule
import com.galrera.listening.devices2.presenter.interfaces.modules.TwsAudioPromptModule
import com.galrera.listening.devices2.presenter.interfaces.modules.USBChargingModule
import com.galrera.listening.devices2.view.interfaces.DevCtrlButtonCtrlsUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlDetailUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlMainUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlNotConnectedUi
import com.galrera.listening.devices2.view.interfaces.DevCtrlPromptsUi
import com.galrera.listening.devices2.view.interfaces.DeviceControlUi

/**
 * Extending these interfaces subscribes to nothing by itself. The implementer must still pass
 * itself to each source's own register call, such as AudioScanner.registerListener or
 * FwUpdater.registerListener, before any event arrives.
 */
interface DevCtrlEvents : DeviceManager.Listener,
                            DenaliDevice.Listener,
                            ChibiDevice.Listener,
                            TelstarDevice.Listener,
                            SyverenDevice.Listener,
                            ApolloDevice.Listener,
                            FwUpdater.Listener,
                            AudioScanner.Listener,
                            EarphoneDriverModule.Listener,
                            PausePlusModule.Listener,
                            USBChargingModule.Listener,
                            AutoPowerModule.Listener,
                            TruewirelessModule.Listener,
                            PeerModule.Listener,
                            TwsAudioPromptModule.Listener,
                            DeviceControlUi.TapListener,
                            DevCtrlMainUi.Listener,
                            DevCtrlNotConnectedUi.Listener,
                            DevCtrlPromptsUi.Listener,
                            DevCtrlButtonCtrlsUi.Listener,
                            DevCtrlDetailUi.Listener
