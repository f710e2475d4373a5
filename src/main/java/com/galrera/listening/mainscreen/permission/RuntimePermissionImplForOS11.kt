package com.galrera.listening.mainscreen.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Only READ_EXTERNAL_STORAGE is checked and requested; WRITE_EXTERNAL_STORAGE is neither.
 * Returning from settings without the grant leaves the dialog up and calls no listener.
 */
class RuntimePermissionImplForOS11(
    activity: AppCompatActivity
) : RuntimePermissionsBase(activity) {
    companion object {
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
        // Check if we now have permission.
        if (hasStoragePermission()) {
            // Dismiss the rationale dialog, if any.
            rationaleDialog?.dismiss()

            // Tell our listener
            permissionListener?.onPermissionsGranted()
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
        // Set before the request, so permissionsNeeded matches what was asked. Request code 233 is
        // the same as in the other implementations.
        permissionsNeeded = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        ActivityCompat.requestPermissions(
            activity, permissionsNeeded!!,
            233
        )
    }

    override fun requestStoragePermission() {
        requestPermissions()
    }

    override fun setListener(listener: RuntimePermission.Listener?) {
        permissionListener = listener
    }
}
