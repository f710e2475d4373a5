/*
 * Contract for a view that can show and hide a device banner.
 */
package com.galrera.listening.devices.main.ui

interface DeviceBannerUiView {
    fun showBanner()
    fun hideBanner()
}
