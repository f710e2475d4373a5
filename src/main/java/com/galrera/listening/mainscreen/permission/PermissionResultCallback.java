package com.galrera.listening.mainscreen.permission;

/**
 * Callback for handling the result of the permission request.
 * The permission is granted already when void onPermissionsGranted() is called.
 */
public interface PermissionResultCallback {
    /**
     * Takes no result data, and denial is not reported through this callback.
     */
    void onPermissionsGranted();
}
