// Stand-in for the GAIA library's v3 UpgradeListener (library not served by any registry), written from the app's calls.
package com.qualcomm.qti.libraries.v3.vmupgrade;

import com.qualcomm.qti.libraries.v3.vmupgrade.data.ConfirmationOptions;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.ConfirmationType;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.EndType;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.ResumePoint;
import com.qualcomm.qti.libraries.v3.vmupgrade.data.UpgradeError;
import com.qualcomm.qti.libraries.v3.vmupgrade.messages.UpgradeAlert;
import com.qualcomm.qti.libraries.v3.vmupgrade.messages.UpgradeMessageListener;

/** What an upgrade manager asks of the app: sending, upgrade mode, and the upgrade's events. */
public interface UpgradeListener {
    void onConfirmationRequired(ConfirmationType confirmationType, ConfirmationOptions[] options);

    void onAlert(UpgradeAlert alert, boolean value);

    void enableUpgradeMode();

    void disableUpgradeMode();

    void onResumePointChanged(ResumePoint resumePoint);

    void onUpgradeEnd(EndType endType);

    void isAborting();

    void sendUpgradeMessage(byte[] data, UpgradeMessageListener listener);

    void onUpgradeError(UpgradeError upgradeError);

    void onUploadProgress(double percentage);
}
