/*
 * Two link kinds used by the walkthrough presenter code.
 */
package com.galrera.listening.devices.walkthrough.presenter

enum class LinkType {
    BT_SETTINGS,
    USERGUIDE
}
