/*
 * Chooses the permission handler and permission checks that match the running OS version. Callers
 * get a RuntimePermission bound to an activity, or run the static checks through a Context without
 * creating a handler.
 */
package com.galrera.listening.mainscreen.permission

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import com.galrera.listening.helper.VersionUtils

object PermissionsFactory {
    fun getRuntimePermissions(activity: AppCompatActivity): RuntimePermission =
        when {
            VersionUtils.hasU() -> RuntimePermissionImplForOS14(activity)
            VersionUtils.hasT() -> RuntimePermissionImplForOS13(activity)
            VersionUtils.hasS() -> RuntimePermissionImplForOS12(activity)
            VersionUtils.hasR() -> RuntimePermissionImplForOS11(activity)
            else -> RuntimePermissionImplForOS10(activity)
        }

    /**
     * Returns true if the application has all of the permissions needed to operate.
     */
    fun hasAllThePermissions(context: Context): Boolean =
        when {
            VersionUtils.hasU() -> RuntimePermissionImplForOS14.hasAllThePermissions(context)
            VersionUtils.hasT() -> RuntimePermissionImplForOS13.hasAllThePermissions(context)
            VersionUtils.hasS() -> RuntimePermissionImplForOS12.hasAllThePermissions(context)
            // The OS11 and OS10 companions define only a storage check, so on these two branches
            // "all the permissions" means storage alone.
            VersionUtils.hasR() -> RuntimePermissionImplForOS11.hasStoragePermission(context)
            else -> RuntimePermissionImplForOS10.hasStoragePermission(context)
        }

    /**
     * Returns true if the application has the storage permission of the running OS version.
     */
    fun hasStoragePermission(context: Context): Boolean =
        when {
            VersionUtils.hasU() -> RuntimePermissionImplForOS14.hasStoragePermission(context)
            VersionUtils.hasT() -> RuntimePermissionImplForOS13.hasStoragePermission(context)
            VersionUtils.hasS() -> RuntimePermissionImplForOS12.hasStoragePermission(context)
            VersionUtils.hasR() -> RuntimePermissionImplForOS11.hasStoragePermission(context)
            else -> RuntimePermissionImplForOS10.hasStoragePermission(context)
        }
}
