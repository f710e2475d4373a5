/*
 * Accepts names that end with the given extension, matched case-sensitively. A null name is
 * rejected and dir is ignored.
 */
package com.galrera.listening.equalizer.model.presetLoader

import java.io.File
import java.io.FilenameFilter

class PresetFileExtFilter(private val extension: String) : FilenameFilter {
    override fun accept(dir: File?, name: String?): Boolean {
        return name?.endsWith(extension) ?: false
    }
}
