package com.galrera.listening.dbmigration.presenter

import com.galrera.listening.dbmigration.model.DbMigrationWarnModel
import com.galrera.listening.dbmigration.view.DbMigrationWarnView
import com.galrera.listening.devices.helper.VersionHelper

class DbMigrationWarnPresenterImpl(val view: DbMigrationWarnView,
                                   private val model: DbMigrationWarnModel): DbMigrationWarnPresenter {
    /*
      * Checks dbMigration status
      * If no pre existing presets are there, navigates to main screen
      * If pre-existing presets are found, then checks their version is same or not
      * If the version differs, then shows proper alert dialogs */
    override fun checkDbMigrationType() {
        val presetFileName = model.presetFileName

        if(presetFileName == null)
            view.navigateToMainScreen()
        else {
            // A dot always exists, since the model only returns names ending in .json. The version
            // is the stem after its first hyphen, e.g. presets-2.json gives 2; with no hyphen the
            // whole stem is used.
            val dotIndex = presetFileName.lastIndexOf(".")
            val fileNameStem = presetFileName.substring(0, dotIndex)
            val hyphenIndex = fileNameStem.indexOf("-")
            val exVersionString = fileNameStem.substring(hyphenIndex + 1)
            val fileVersion = model.newPresetDbVersion
            // The new version goes first, so a positive result leads to the upgrade dialog.
            val result = VersionHelper.compareVersions(fileVersion, exVersionString)

            if(result > 0)
                view.showDbUpgradeDialog(exVersionString, model.newPresetDbVersion)
            else if(result < 0)
                view.showDbDowngradeDialog(exVersionString, model.newPresetDbVersion)
            else
                view.navigateToMainScreen()
        }
    }

    override fun navigateToMainScreen() {
        view.navigateToMainScreen()
    }

    override fun finish() {
        view.finish()
    }
}
