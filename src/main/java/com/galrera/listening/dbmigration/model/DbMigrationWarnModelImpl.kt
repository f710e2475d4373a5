/*
 * Finds an existing preset file by scanning the app's external files directory for a .json name,
 * and reports a fixed target version.
 */
package com.galrera.listening.dbmigration.model

import com.galrera.listening.ListeningApplication
import java.io.File

class DbMigrationWarnModelImpl: DbMigrationWarnModel {
    override val presetFileName: String?
        get() {
            // The !! throws when getExternalFilesDir returns null.
            val directoryPath = ListeningApplication.getAppContext().getExternalFilesDir(null)!!.absolutePath
            val mediaDirectory = File(directoryPath)
            val listOfFiles = mediaDirectory.listFiles()
            var fileName : String? = null

            if (listOfFiles != null && listOfFiles.isNotEmpty()) {
                // With several matches the last one listed wins; a null or empty listing yields
                // null.
                for (currentFile in listOfFiles) {
                    val fileExtension = currentFile.name
                    if (fileExtension.endsWith(".json"))
                        fileName = currentFile.name
                }
            }

            return fileName
        }

    override val newPresetDbVersion: String
        get() = "3.0.1"
}
