package rationale

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.galrera.listening.mainscreen.permission.RuntimePermissionsBase

/**
 * Buttons of the permission rationale dialog. Kind 0, the positive button: opens the app's system
 * settings once the user chose "Do not ask again", else closes the dialog and asks again. Kind 1,
 * the negative button: closes the dialog, and for the app's permission set also the activity.
 */
class RationaleClickListener(
    val base: RuntimePermissionsBase,
    val isMediaRequest: Boolean,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> if (base.showSettings) {
                val activity = base.activity
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
                )
            } else {
                base.rationaleDialog?.dismiss()
                if (isMediaRequest) base.requestPermissions() else base.requestStoragePermission()
            }
            else -> {
                base.rationaleDialog?.dismiss()
                if (isMediaRequest) base.activity.finish()
            }
        }
    }
}
