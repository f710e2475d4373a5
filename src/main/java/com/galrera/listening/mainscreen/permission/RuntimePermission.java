package com.galrera.listening.mainscreen.permission;

/**
 * Interface for utility that manages runtime permission
 */
public interface RuntimePermission {
    /**
     * Receives grant outcomes only; this interface has no denial callback.
     */
    interface Listener {
        void onPermissionsGranted();
    }

    void setListener(Listener listener);

    /**
     * checks permissions and request them or show rationale.
     */
    void requestPermissions();

    /**
     * handle permissions result and notify listener
     *
     * @param requestCode  the request code
     * @param permissions  the permission
     * @param grantResults the grant result
     */
    void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults);

    /**
     * Determine whether permission is granted or not for storage
     */
    boolean hasStoragePermission();

    /**
     * Requests the storage permission
     */
    void requestStoragePermission();

    /**
     * Takes no arguments; the result comes back through the listener.
     */
    void checkResultFromSettings();

    boolean isRationaleShowing();

}
