/*
 * Actions the view delegates: start the version check, continue, or quit.
 */
package com.galrera.listening.dbmigration.presenter

interface DbMigrationWarnPresenter {
    fun checkDbMigrationType()
    fun navigateToMainScreen()
    fun finish()
}
