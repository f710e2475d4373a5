/*
 * Groups six screen contracts and the navigator behind one object. It also defines TapListener,
 * the shared back, cancel, OK, link, guide, video and settings taps that each screen's nested
 * Listener extends.
 */
package com.galrera.listening.devices2.view.interfaces

import com.galrera.listening.devices2.types.UrlId

interface DeviceControlUi {

    val deviceMainUi: DevCtrlMainUi

    val deviceDetailUi: DevCtrlDetailUi

    val btnCtrlsUi: DevCtrlButtonCtrlsUi

    val notConnUi: DevCtrlNotConnectedUi

    val navigator: DevCtrlNavigatorUi

    val dfuUi: DevCtrlDfuUi

    val promptsUi: DevCtrlPromptsUi

    interface TapListener {
        fun onBackTap()
        fun onUserGuideTap(userGuideUrl: UrlId?)
        fun onCancelTap()
        fun onOkTap()
        fun onLinkTap()
        fun onHowToVidTap()
        fun onBtnCtrlsListBackTap()
        fun onBtSettingsTap()
        fun onButtonPressListItemTap()
    }
}
