package app.mainscreen.listeners;

import android.content.Context;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.devices.utils.DeviceDialogHelper;
import com.galrera.listening.devices.utils.DialogAction;
import com.galrera.listening.mainscreen.view.MainScreenView;

/**
 * Single dispatch {@link Runnable} for main-screen actions that are posted to the UI thread.
 * Numeric kinds:
 * <ul>
 *   <li>0 — dismiss the loading spinner.</li>
 *   <li>1 — show the loading spinner.</li>
 *   <li>{@code default} — show the server update error alert.</li>
 * </ul>
 */
public final class MainScreenActionRunnable implements Runnable {

    public final int action;

    public final MainScreenView view;

    public MainScreenActionRunnable(MainScreenView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public void run() {
        // Anything other than 0 or 1 shows the error alert; ManifestUpdateListener posts 2.
        switch (action) {
            case 0:
                // Touches the dialog directly, so this must run on the UI thread.
                view.loadingDialog.dismiss();
                break;
            case 1:
                view.loadingDialog.show();
                break;
            default:
                Context context = view.context;
                // Order is title, message, then button label.
                String[] titleMessage = {
                        context.getString(ResourceIds.string.server_update_error_title),
                        context.getString(ResourceIds.string.server_update_error_msg),
                        context.getString(ResourceIds.string.txt_ok_button)
                };
                // The positive button reports DialogAction.UPDATE_WARNING to the view's
                // firmwareUpdateListener.
                DeviceDialogHelper.showAlertDialog(
                        context,
                        titleMessage,
                        DialogAction.UPDATE_WARNING,
                        view.firmwareUpdateListener,
                        false);
                break;
        }
    }
}
