package com.galrera.interfaces;

import com.galrera.serverFirmwareUpdate.interfaces.FwDownloader;

import java.io.File;

/**
 *
 * Firmware Update Interface.
 *
 * <p> This will notify the DFU Upgrade callback status from the SDK
 */
public interface FirmwareUpdater {

    /**
     * GetPhaseData is keyed by phase and unit together, so the same phase can hold separate
     * PhaseData for PRIMARY and SECONDARY.
     */
    enum DFU_PHASE {
        STOPPED,
        DOWNLOADING,
        INITIALIZING,
        TRANSFER,
        VALIDATION,
        REBOOT,
        COMMIT,
        FINALIZE,
    }

    enum DFU_UNIT {
        SECONDARY,
        PRIMARY,
        //represents an upgrade where we are only connected to 1 device and thus no unit name is to be logged
        SINGLE_DEVICE,
    }

    /**
     * Mutable holder with public fields; the constructor stores its arguments unchecked, so
     * nothing enforces a 0-100 range or mStartPercentage <= mEndPercentage.
     */
    class PhaseData {
        public DFU_PHASE mPhase;
        public DFU_UNIT mDfuUnit;
        public int mStartPercentage;
        public int mEndPercentage;
        public int mAccountedTimeSec;
        public PhaseData(DFU_PHASE phase, DFU_UNIT dfuUnit, int startPercentage, int endPercentage, int accountedTimeSec ) {
            this.mPhase = phase;
            this.mDfuUnit = dfuUnit;
            this.mStartPercentage = startPercentage;
            this.mEndPercentage = endPercentage;
            this.mAccountedTimeSec = accountedTimeSec;
        }
    }

    /**
     * Progress and phase callbacks both carry a DFU_UNIT, so when two units are updated, PRIMARY
     * and SECONDARY report separately; SINGLE_DEVICE covers a one-device upgrade.
     */
    interface Listener {
        /**
         * Passed to onError along with code1 and code2, which only some error types fill with a
         * meaningful debug value.
         */
        enum UPGRADE_ERROR_TYPE {
            DOWNLOAD_FAILURE,
            DEVICE_NOT_READY,
            BAD_FIRMWARE_FILE,
            DEVICE_ERROR,
            EXCEPTION,
            DEVICE_BUSY_UPDATING,
            FAILED_TO_ENABLE_SECONDARY,
            FAILED_TO_CONNECT_SECONDARY,
            FAILED_TO_CONNECT_PRIMARY,
            UNKNOWN_UPGRADE_ERROR,
        }

        /**
         *
         * Callback for when the upgrade fails for any reason.
         *
         * @param path_errorType: The specific error captured
         * @param code1  Some errors have a code associated to help in debug.
         * @param code2  Some errors have a code associated to help in debug.
         */
        void onError(UPGRADE_ERROR_TYPE path_errorType, int code1, int code2);

        /**
         *
         * Callback for when the entire upgrade is successful.
         */
        void onSuccess();

        /**
         *
         * Callback for when upgrade progress is made
         * @param percentage A value between 0 and 100 indicating the progress.
         *  The value is 100 once the entire process is complete. Between 0 and 100
         *  the client app may display the percentage to the user.
         * 
         * @param dfuUnit Indicates which unit (PRIMARY, SECONDARY or SINGLE_DEVICE) is in transfer
         */
        void onTransferProgress(double percentage, DFU_UNIT dfuUnit);

        /**
         *
         * Callback for when the DFU phase is updated
         * @param newDfuPhase: Indicates which new DFU phase have been changed to.
         *
         * @param dfuUnit Indicates which unit (PRIMARY, SECONDARY or SINGLE_DEVICE) is in transfer
         *
         */
        void onDFUPhaseUpdate(DFU_PHASE newDfuPhase, DFU_UNIT dfuUnit);
    }

    /**
     *
     * Register Listeners for Firmware Updater callback
     * Host app is required to implement this callback
     *
     */
    void RegisterListener(Listener listener);

    /**
     *
     * Remove Registration Listeners for Firmware Updater callback
     *
     */
    void RemoveListener(Listener listener);

    /**
     *
     * Starts the firmware upgrade process using a local firmware file
     *
     * @param firmwareFile should be the actual firmware file. Must not be null,
     * and the file referenced must exist.
     *
     */
   void Start(File firmwareFile);

    /**
     *
     * Starts to download and do the upgrade process for connected  product within the SDK.
     * If there is no need to download the file from the server.
     * Need to use {@link #Start(File)}
     *
     * @param serverDownloader should be uses if firmware file needs to be downloaded first..
     *
     */
    void Start(FwDownloader serverDownloader);

	/**
     *
     * Starts the firmware upgrade process using a local firmware file
     *
     * @param firmwareFile should be the actual firmware file. Must not be null,
     * and the file referenced must exist.
     *
     * @param isAllowForceUpgrade should be 'true' if the 'firmwareFile' should be used to
     * update the device even if it currently has the same version.
     *
     */
   void Start(File firmwareFile, boolean isAllowForceUpgrade);

    /**
     *
     * This call is used to abort firmware update
     *
     */
    void Abort();

    /**
     * Both return strings for debugging; their int arguments are raw codes, not UPGRADE_ERROR_TYPE
     * values.
     */
    String getDbgErrorCodeStr(int error_code);
    String getDbgExceptionCodeStr(int exception_code);

    /**
     *
     * This function returns if there is an ongoing upgrade.
     *
     * @return: true if a DFU upgrade in in progress, false if otherwise.
     */
    boolean IsUpgrading();

    /**
     *
     * This function returns the phase data object for the specified phase and DFU Unit
     *
     * @return: The phase data for the specified phase and DFU Unit.
     */
    PhaseData GetPhaseData(DFU_PHASE phase, DFU_UNIT dfuUnit);
}
