package com.galrera.listening.devices2.model.implementation.devices

/**
 * File-private, so each device file keeps its own copy of this link.
 */
private const val LINK_RELEASE_NOTES: String =
    "https://www.audio-maker.example/true-wireless-release-notes"
