package com.galrera.listening.devices2.model.implementation.devices

/**
 * File-private; the same link text is repeated in other true-wireless device files.
 */
private const val LINK_RELEASE_NOTES: String =
    "https://www.audio-maker.example/true-wireless-release-notes"
