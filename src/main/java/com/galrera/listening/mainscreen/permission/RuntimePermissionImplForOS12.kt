package com.galrera.listening.mainscreen.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class RuntimePermissionImplForOS12(
    activity: AppCompatActivity
) : RuntimePermissionsBase(activity) {
    companion object {
        /**
         * Returns true if the storage and Bluetooth scan/connect permissions are all granted.
         */
        fun hasAllThePermissions(context: Context): Boolean {
            val neededPermissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            // True only when every entry is granted; a single denial makes it false.
            return neededPermissions.none {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
            }
        }

        /**
         * Returns true if the read external storage permission is granted.
         */
        fun hasStoragePermission(context: Context): Boolean = (
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
            )
    }

    /**
     * Checks the result after the user returns from the permission settings page.
     */
    override fun checkResultFromSettings() {
        // Check if we now have storage and Bluetooth permissions.
        if (hasStoragePermission()) {
            // Storage alone is not enough here. The listener fires only once both Bluetooth
            // permissions are also granted; a partial grant stays silent and the dialog stays
            // shown.
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.BLUETOOTH_SCAN
                ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // Dismiss the rationale dialog, if any.
                rationaleDialog?.dismiss()

                // Tell our listener
                permissionListener?.onPermissionsGranted()
            }
        }
    }

    /**
     * Returns true if the read external storage permission is granted.
     */
    override fun hasStoragePermission(): Boolean = (
        ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        )

    override fun requestPermissions() {
        // Same three permissions as hasAllThePermissions, so a full grant here makes that check
        // pass.
        permissionsNeeded = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT
        )
        ActivityCompat.requestPermissions(
            activity,
            permissionsNeeded!!,
            233
        )
    }

    /**
     * hasStoragePermission checks only storage, but a storage request also asks for both Bluetooth
     * permissions.
     */
    override fun requestStoragePermission() {
        requestPermissions()
    }

    override fun setListener(listener: RuntimePermission.Listener?) {
        permissionListener = listener
    }
}
