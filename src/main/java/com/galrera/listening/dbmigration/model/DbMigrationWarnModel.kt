/*
 * Supplies an existing preset file name and the target preset version.
 */
package com.galrera.listening.dbmigration.model

interface DbMigrationWarnModel {
    val presetFileName: String?
    val newPresetDbVersion: String
}
