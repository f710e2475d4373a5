package com.galrera.listening.mainscreen.permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * READ_MEDIA_AUDIO and POST_NOTIFICATIONS exist only from API 33, hence the RequiresApi(33) marks.
 * Callers must check the version before using these members.
 */
class RuntimePermissionImplForOS13(
    activity: AppCompatActivity
) : RuntimePermissionsBase(activity) {

    companion object {
        /**
         * Returns true if the media audio and Bluetooth scan/connect permissions are all granted.
         */
        @RequiresApi(33)
        fun hasAllThePermissions(context: Context): Boolean {
            val neededPermissions = arrayOf(
                Manifest.permission.READ_MEDIA_AUDIO,
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            // True only if every entry is granted; one denied permission makes it false.
            return neededPermissions.none {
                ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
            }
        }

        /**
         * Returns true if the media audio read permission is granted.
         */
        @RequiresApi(33)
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
    @RequiresApi(33)
    override fun checkResultFromSettings() {
        // Check if we now have storage and Bluetooth permissions.
        if (hasStoragePermission()) {
            // The listener fires only when media audio and both Bluetooth permissions are granted.
            // Any one still denied leaves the rationale dialog shown and calls nothing.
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
    @RequiresApi(33)
    override fun hasStoragePermission(): Boolean = (
        ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.READ_MEDIA_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        )

    @RequiresApi(33)
    override fun requestPermissions() {
        // POST_NOTIFICATIONS is requested but never checked here, so denying it still lets
        // hasAllThePermissions and checkResultFromSettings succeed.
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
     * A storage request asks for all four permissions, not only READ_MEDIA_AUDIO.
     */
    @RequiresApi(33)
    override fun requestStoragePermission() {
        requestPermissions()
    }

    override fun setListener(listener: RuntimePermission.Listener?) {
        permissionListener = listener
    }
}
