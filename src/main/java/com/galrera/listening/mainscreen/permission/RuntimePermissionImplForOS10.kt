package com.galrera.listening.mainscreen.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Storage counts as granted only when both read and write external storage are granted; one denial
 * makes both the static and the instance check false. Returning from settings without that grant
 * leaves the rationale dialog up and calls no listener.
 */
class RuntimePermissionImplForOS10(activity: AppCompatActivity) :
    RuntimePermissionsBase(activity) {
    /**
     * Takes a Context, so it can run without an instance, as PermissionsFactory calls it.
     */
    companion object {
        /**
         * Returns true if both read and write external storage permissions are granted.
         */
        fun hasStoragePermission(context: Context): Boolean = (
            (
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
                    == PackageManager.PERMISSION_GRANTED
                ) &&
                (
                    ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                        == PackageManager.PERMISSION_GRANTED
                    )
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
     * Returns true if both read and write external storage permissions are granted.
     */
    override fun hasStoragePermission(): Boolean = (
        (
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
                == PackageManager.PERMISSION_GRANTED
            ) &&
            (
                ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    == PackageManager.PERMISSION_GRANTED
                )
        )

    override fun requestPermissions() {
        // Set before the request, so permissionsNeeded always holds the set of the latest request.
        // Request code 233 is shared by every implementation in this package.
        permissionsNeeded = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        ActivityCompat.requestPermissions(
            activity,
            permissionsNeeded!!,
            233
        )
    }

    /**
     * Storage is the only set this class asks for, so a storage request is the full request.
     */
    override fun requestStoragePermission() {
        requestPermissions()
    }

    override fun setListener(listener: RuntimePermission.Listener?) {
        permissionListener = listener
    }
}
