package com.galrera.listening.mainscreen.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Uses the same permission set as the API 33 class, but its members are marked RequiresApi(34), so
 * callers must confirm API 34 first.
 */
class RuntimePermissionImplForOS14(
    activity: AppCompatActivity
) : RuntimePermissionsBase(activity) {

    companion object {
        /**
         * Returns true if the media audio and Bluetooth scan/connect permissions are all granted.
         */
        @RequiresApi(34)
        fun hasAllThePermissions(context: Context): Boolean {
            val neededPermissions = arrayOf(
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            // Succeeds only if each listed permission is granted; POST_NOTIFICATIONS is not among
            // them.
            return neededPermissions.none {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
            }
        }

        /**
         * Returns true if the media audio read permission is granted.
         */
        @RequiresApi(34)
        fun hasStoragePermission(context: Context): Boolean = (
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_MEDIA_AUDIO
            ) == PackageManager.PERMISSION_GRANTED
            )
    }

    /**
     * Checks the result after the user returns from the permission settings page.
     */
    @RequiresApi(34)
    override fun checkResultFromSettings() {
        // Check if we now have storage and Bluetooth permissions.
        if (hasStoragePermission()) {
            // Both Bluetooth permissions must be granted on top of media audio before the dialog
            // is dismissed and the listener told. Otherwise nothing happens.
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
     * Returns true if the media audio read permission is granted.
     */
    @RequiresApi(34)
    override fun hasStoragePermission(): Boolean = (
        ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.READ_MEDIA_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        )

    @RequiresApi(34)
    override fun requestPermissions() {
        // POST_NOTIFICATIONS is asked for here but checked nowhere in this class, so its denial
        // never blocks the granted callback.
        permissionsNeeded = arrayOf(
            Manifest.permission.READ_MEDIA_AUDIO,
            Manifest.permission.POST_NOTIFICATIONS,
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
     * Asks for the full four-permission set rather than storage alone.
     */
    @RequiresApi(34)
    override fun requestStoragePermission() {
        requestPermissions()
    }

    override fun setListener(listener: RuntimePermission.Listener?) {
        permissionListener = listener
    }
}
