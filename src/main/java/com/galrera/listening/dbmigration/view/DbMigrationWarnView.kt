/*
 * Screen operations the presenter drives: confirming a preset version upgrade or downgrade, moving
 * on, or closing.
 */
package com.galrera.listening.dbmigration.view

import androidx.appcompat.app.AppCompatActivity
import com.galrera.listening.dbmigration.presenter.DbMigrationWarnPresenter

interface DbMigrationWarnView {
    fun setPresenter(presenter: DbMigrationWarnPresenter)
    /**
     * Call before navigation or finish, which act through this activity.
     */
    fun setActivity(activity: AppCompatActivity)
    fun showDbUpgradeDialog(existingPresetFileVersion: String, newPresetDbVersion : String)
    fun showDbDowngradeDialog(existingPresetFileVersion: String, newPresetDbVersion : String)
    fun navigateToMainScreen()
    fun finish()
}
