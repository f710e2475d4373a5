/*
 * Builds and wires the device connection, device control and equalizer objects for one lifecycle,
 * exposing them through Devices2Deps and MainDeps. The device manager comes from the passed
 * controller as a property initializer. The init block then builds the Bluetooth request handler,
 * audio scanner, media routing and connection manager in dependency order, closing their two-way
 * links with setters after construction. Finally the device control presenter is assembled from
 * the device manager and scanner, wrapped by the EQ selector, and started.
 */
package com.galrera.listening.mainscreen

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

import com.galrera.interfaces.ShureListeningDeviceCntrlr
import com.galrera.listening.ListeningApplication
import com.galrera.listening.connection.AudioRouteFinderImpl
import com.galrera.listening.connection.devices.bluetooth.activedevice.SilencePlayerImpl
import com.galrera.listening.connection.devices2.AudioDeviceManagerImpl
import com.galrera.listening.connection.devices2.BtActiveReqHandlerImpl
import com.galrera.listening.connection.devices2.BtActiveRequestHandler
import com.galrera.listening.connection.devices2.ConnectionManager
import com.galrera.listening.connection.devices2.ConnectionManagerImpl
import com.galrera.listening.connection.devices2.DeviceConnectedListener
import com.galrera.listening.connection.devices2.MediaRouting
import com.galrera.listening.connection.devices2.MediaRoutingStrategyFactory
import com.galrera.listening.connection.devices2.RouteRequestHandler
import com.galrera.listening.connection.devices2.RoutedDevice
import com.galrera.listening.devices.main.model.DeviceBannerImpl
import com.galrera.listening.devices2.model.implementation.DeviceManagerImpl
import com.galrera.listening.devices2.model.implementation.FwPackageMgrImpl
import com.galrera.listening.devices2.model.implementation.common.AudioScannerImpl
import com.galrera.listening.devices2.model.implementation.common.PhoneBatteryImpl
import com.galrera.listening.devices2.presenter.implementation.sm.DevCtrlPresenter
import com.galrera.listening.devices2.presenter.interfaces.DeviceManager
import com.galrera.listening.devices2.presenter.interfaces.common.AudioScanner
import com.galrera.listening.devices2.view.implementation.DeviceControlUiImpl
import com.galrera.listening.equalizer.model.EqSelector
import com.galrera.listening.equalizer.model.eqSelector.EqSelectorImpDm2

internal class Devices2DepsImpl(context: Context, lifecycle: Lifecycle, deviceController: ShureListeningDeviceCntrlr) : MainDeps,
    Devices2Deps {
    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this is already
     * set when the init block uses it.
     */
    override val deviceManager: DeviceManager = createDeviceManager(deviceController)
    override val connectionManager: ConnectionManager
    override val devPresenter: DevCtrlPresenter
    override val eqSelector: EqSelector

    private fun createDeviceManager(deviceController: ShureListeningDeviceCntrlr) = DeviceManagerImpl(deviceController)


    init {
        val btActiveRequestHandler = createBtRequestHandler(context)
        val audioScanner = createAudioScanner(btActiveRequestHandler)
        // The scanner doubles as the routing's route-change listener; the cast throws
        // ClassCastException if the scanner does not implement MediaRouting.RouteChangeListener.
        val mediaRouting = createMediaRouting(context, audioScanner as MediaRouting.RouteChangeListener)
        // Handler and routing refer to each other, so the handler gets its result listener only
        // once the routing exists.
        btActiveRequestHandler.setActiveBtRouteResultListener(mediaRouting)
        connectionManager = createConnectionManager(context, mediaRouting, lifecycle, btActiveRequestHandler)
        // The same two-way link again: the manager needs the routing at construction, so the
        // routing learns of the manager afterwards.
        mediaRouting.setConnectionListener(connectionManager)
        deviceManager.setDeviceBanner(DeviceBannerImpl(ListeningApplication.getAppContext()))
        // Built after the banner is set on the device manager that the presenter receives.
        devPresenter = createDeviceCtrlPresenter(context,deviceManager,audioScanner)
        eqSelector = createEqSelector(devPresenter)
        // Started last, once all its collaborators are set and the EQ selector wraps it.
        devPresenter.start()
        // Stopped, with its device, when the lifecycle ends, as the connection objects are cleaned up.
        lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) devPresenter.stop() })
    }
    
    /**
     * The silence player gets its own AudioRouteFinderImpl, separate from the one given to the
     * routed device.
     */
    private fun createBtRequestHandler(context: Context) = BtActiveReqHandlerImpl(context, SilencePlayerImpl(context,
        AudioRouteFinderImpl())
    )
    
    private fun createAudioScanner(btActiveRequestHandler: BtActiveRequestHandler) = AudioScannerImpl(btActiveRequestHandler)
    
    private fun createEqSelector(devCtrlPresenter: DevCtrlPresenter) = EqSelectorImpDm2(devCtrlPresenter)
    
    /**
     * Whatever object the factory returns must also implement DeviceConnectedListener and
     * RouteRequestHandler, or the casts in createConnectionManager fail.
     */
    private fun createMediaRouting(context: Context,routeChangeListener: MediaRouting.RouteChangeListener) = MediaRoutingStrategyFactory.createRoutingStrategy(context,routeChangeListener,
        RoutedDevice(AudioRouteFinderImpl())
    )
    
    /**
     * One media routing object serves as the manager's routing and as the audio device manager's
     * connection listener and route request handler.
     */
    private fun createConnectionManager(context: Context, mediaRouting: MediaRouting, lifecycle: Lifecycle, btActiveRequestHandler: BtActiveRequestHandler): ConnectionManager = ConnectionManagerImpl(lifecycle = lifecycle,
        mediaRouting = mediaRouting,
        audioDeviceManager = AudioDeviceManagerImpl(
            context = context,
            lifecycle = lifecycle,
            deviceConnectedListener = mediaRouting as DeviceConnectedListener,
            routeRequestHandler = mediaRouting as RouteRequestHandler,
            btActiveRequestHandler = btActiveRequestHandler,
        )
    )

    /**
     * Sets every collaborator before returning; starting it is left to the init block.
     */
    private fun createDeviceCtrlPresenter(context: Context,deviceManager: DeviceManager, audioScanner: AudioScanner) = DevCtrlPresenter().apply {
            setDeviceManager(deviceManager)
            setAudioScanner(audioScanner)
            ui(DeviceControlUiImpl())
            setFwPackageManager(FwPackageMgrImpl(context))
            setPhoneBattery(PhoneBatteryImpl(context))
        }
}
