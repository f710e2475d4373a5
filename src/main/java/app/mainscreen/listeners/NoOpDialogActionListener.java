/*
 * Receives positive and negative dialog button clicks and ignores them along with the DialogAction
 * passed in, so pressing either button triggers nothing further here.
 */
package app.mainscreen.listeners;

import com.galrera.listening.devices.utils.DeviceDialogHelper;
import com.galrera.listening.devices.utils.DialogAction;

/**
 * Inert {@link DeviceDialogHelper.DialogActionListener}: button clicks are ignored.
 */
public final class NoOpDialogActionListener implements DeviceDialogHelper.DialogActionListener {

    @Override
    public void onPositiveButtonClick(DialogAction action) {
    }

    @Override
    public void onNegativeButtonClick(DialogAction action) {
    }
}
