package com.galrera.listening.devices2.model.implementation.devices

/**
 * File-private to this device file; other models define their own link.
 */
private const val LINK_RELEASE_NOTES: String =
    "https://www.audio-maker.example/model-40-release-notes"
