/*
 * Filename filter that accepts names ending with the given extension, rejecting null names.
 */
package com.galrera.listening.equalizer2.model

import java.io.File
import java.io.FilenameFilter

class PresetFileExtFilter(private val extension: String) : FilenameFilter {

    override fun accept(dir: File?, name: String?): Boolean {
        return name?.endsWith(extension) ?: false
    }
}
