/*
 * Mutable holder for an audio source's URI, extension and format figures, with zero numeric
 * defaults. The full constructor takes sample rate before bitrate, unlike the field order, so
 * positional callers must follow that order.
 */
package com.galrera.listening.player.types

import android.net.Uri

class AudioAttributes {
    var uri: Uri = Uri.parse("")
    var extension: String = ""
    var bitrate: Int = 0
    var sampleRate: Int = 0
    var bitsPerSample: Int = 0
    var durationMs: Long = 0

    constructor()
    constructor(uri: Uri, extension: String, sampleRate: Int, bitrate: Int, bitsPerSample: Int, durationMs: Long) {
        this.uri = uri
        this.extension = extension
        this.sampleRate = sampleRate
        this.bitrate = bitrate
        this.bitsPerSample = bitsPerSample
        this.durationMs = durationMs
    }

}
