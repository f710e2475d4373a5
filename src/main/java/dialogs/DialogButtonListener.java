/*
 * Click handler for a single dialog button. It reports the dialog's action to an optional
 * listener, as a positive or negative click according to the stored button type, and then
 * dismisses the dialog in either case.
 */
package dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.galrera.listening.devices.utils.DeviceDialogHelper;
import com.galrera.listening.devices.utils.DialogAction;

public final class DialogButtonListener implements View.OnClickListener {
   public final int buttonType;
   public final DeviceDialogHelper.DialogActionListener listener;
   public final DialogAction action;
   public final AlertDialog dialog;

   public DialogButtonListener(DeviceDialogHelper.DialogActionListener listener, DialogAction action, AlertDialog dialog, int buttonType) {
      this.buttonType = buttonType;
      this.listener = listener;
      this.action = action;
      this.dialog = dialog;
   }

   // Button type 0 is the positive button, any other value the negative one.
   @Override
   public final void onClick(View view) {
      switch(this.buttonType) {
      default:
         // The listener may be null; the dialog is still dismissed, so a click never leaves it
         // open.
         if (this.listener != null) {
            this.listener.onNegativeButtonClick(this.action);
         }

         this.dialog.dismiss();
         break;
      case 0:
         if (this.listener != null) {
            this.listener.onPositiveButtonClick(this.action);
         }

         this.dialog.dismiss();
      }

   }
}
