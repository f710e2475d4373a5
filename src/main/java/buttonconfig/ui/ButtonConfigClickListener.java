/*
 * Clicks reach this listener, which holds a ButtonConfigFragment and an int kind fixed at
 * construction and switches on that kind. The reset path builds an alert from the fragment's
 * context, wires its result to the fragment's dialogActionListener and hands the dialog back
 * through setDialog. The back path only needs the fragment's activity.
 */
package buttonconfig.ui;

import android.content.Context;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.devices.buttonconfig.view.ButtonConfigFragment;
import com.galrera.listening.devices.utils.DeviceDialogHelper;
import com.galrera.listening.devices.utils.DialogAction;

/** Click handler of the button config screen: kind 0 asks to reset the settings, any other goes back. */
public final class ButtonConfigClickListener implements View.OnClickListener {
    public final int kind;
    public final ButtonConfigFragment fragment;

    public ButtonConfigClickListener(ButtonConfigFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Context context = fragment.getContext();
                // A fragment with no context cannot build the dialog, so the click is dropped
                // without any effect.
                if (context != null) {
                    fragment.setDialog(DeviceDialogHelper.showAlertDialog(context, new String[]{context.getString(ResourceIds.string.reset_button_settings), context.getString(ResourceIds.string.reset_button_settings_message), context.getString(ResourceIds.string.reset_button_settings_confirm), context.getString(ResourceIds.string.cancel)}, DialogAction.RESTORE_DEFAULT, fragment.dialogActionListener, true));
                    return;
                }
                return;
            default:
                ComponentActivity activity = fragment.getActivity();
                // A detached fragment has no activity; then the click does nothing.
                if (activity != null) {
                    activity.onBackPressed();
                    return;
                }
                return;
        }
    }
}
