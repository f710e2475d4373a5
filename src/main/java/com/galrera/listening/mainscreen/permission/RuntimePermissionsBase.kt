/*
 * Handles the result of the media permission request. It pairs each returned permission with its
 * grant code and collects the entries of permissionsNeeded that were refused. If none were
 * refused, it tells permissionListener. Otherwise it shows a non-cancelable dialog listing the
 * refused ones. Both permissionsNeeded and permissionListener are read with !!, so they must be
 * set before a matching result arrives. The dialog buttons get RationaleClickListener instances
 * built with this object, and the shown dialog is kept in rationaleDialog.
 */
package com.galrera.listening.mainscreen.permission

import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

import com.galrera.listening.R

import app.permission.ui.PermissionListAdapter
import rationale.RationaleClickListener

/**
 * Request code that onRequestPermissionsResult matches; results carrying any other code are
 * ignored entirely.
 */
const val REQUEST_MEDIA_PERMISSIONS = 233

abstract class RuntimePermissionsBase(val activity: AppCompatActivity) :RuntimePermission {

    /**
     * Base context of the host activity, used below to inflate the dialog layout and read string
     * resources.
     */
    protected val activityContext
        get() = activity.baseContext


    // Differentiates between denied and 'don't show again' cases
    var showSettings = false

    // Single dialog for permission rationale & denied notification
    var rationaleDialog: AlertDialog? = null
    /**
     * Called only when no permission in permissionsNeeded was refused.
     */
    var permissionListener : RuntimePermission.Listener? = null
    /**
     * Permissions checked against the result; returned permissions not listed here are ignored,
     * and listed ones missing from the result are not counted as refused.
     */
    var permissionsNeeded: Array<String>? = null

    /**
     * False while no dialog has been created, true only while the stored dialog is on screen.
     */
    override fun isRationaleShowing() = rationaleDialog?.isShowing == true


    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        if (requestCode == REQUEST_MEDIA_PERMISSIONS) {

            // An empty grant array produces no listener call and no dialog.
            if (grantResults.isNotEmpty()) {
                // Keyed by index, so a repeated permission keeps its last grant code.
                val permissionsStatus = HashMap<String, Int>().apply {
                    permissions.indices.forEach {
                        put(permissions[it], grantResults[it])
                    }
                }

                // Collecting Denied Permissions
                val deniedPermissions = mutableListOf<String>()

                for (permission in permissionsNeeded!!) {
                    // Example: needed [READ_MEDIA_AUDIO, BLUETOOTH_CONNECT], audio granted and
                    // Bluetooth refused, gives deniedPermissions = [BLUETOOTH_CONNECT].
                    permissionsStatus[permission]?.let { permissionStatus ->
                        if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                            // A refusal with no rationale to show sets showSettings; nothing here
                            // sets it back to false.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                    activity,
                                    permission
                            )
                            ) {
                                // Permission denied with checking "Do not ask again"
                                showSettings = true
                            }

                            // Permission denied
                            deniedPermissions.add(permission)

                        }
                    }
                }

                // Every needed permission that came back was granted, so the dialog step is
                // skipped.
                if (deniedPermissions.isEmpty()) {
                    permissionListener!!.onPermissionsGranted()
                    return
                }
                // Always true at this point, because the outer check already matched this code.
                val isMediaRequest = requestCode == REQUEST_MEDIA_PERMISSIONS
                 AlertDialog.Builder(activity, R.style.PermissionDialogTheme).apply {
                    val view = View.inflate(activityContext, R.layout.dialog_permission_rationale, null)
                    setView(view)
                    // Not cancelable, so the dialog only closes through its buttons.
                    setCancelable(false)

                    val permissionListItemView = view.findViewById<ListView>(R.id.listPermissions)
                    val positiveButton = view.findViewById<Button>(R.id.positiveButton)
                    val negativeButton = view.findViewById<Button>(R.id.negativeButton)
                    if (isMediaRequest) {
                        negativeButton.text = activityContext.getString(R.string.cancel)
                    }
                    val descriptionView =
                            view.findViewById<TextView>(R.id.textPermissionDialogDesc)

                    // App name and message are joined with a single space.
                    descriptionView.text = String.format("%s %s",
                            activityContext.getString(R.string.app_name), activityContext.getString(R.string.txt_runtime_permission_message))
                    var permissionIconList = mutableListOf<String>()
                    var permissionNameList = mutableListOf<String>()
                    // Only storage or audio-read and Bluetooth produce rows; other refused
                    // permissions add nothing, and refusing both storage permissions yields two
                    // storage rows.
                    for (permission in deniedPermissions) {
                          if ((permission == android.Manifest.permission.READ_EXTERNAL_STORAGE) || (permission == android.Manifest.permission.READ_MEDIA_AUDIO)) {
                              permissionNameList.add(activityContext.getString(R.string.txt_storage))
                                permissionNameList.toTypedArray()
                              permissionIconList.add(" ")
                              permissionIconList.toTypedArray()
                          }
                        if (permission == android.Manifest.permission.BLUETOOTH_CONNECT) {
                            permissionNameList.add(activityContext.getString(R.string.bluetooth))
                            permissionNameList.toTypedArray()
                            permissionIconList.add(" ")
                            permissionIconList.toTypedArray()
                        }
                    }
                    // Name and icon lists grow together, so row i of each describes the same
                    // permission.
                    permissionListItemView.adapter = PermissionListAdapter(activityContext,
                    permissionNameList, permissionIconList)

                    // The Settings label and hint are applied whether or not showSettings is set.
                    positiveButton.text = activityContext.getString(R.string.settings)

                    view.findViewById<TextView>(R.id.textSettingsHint).visibility = View.VISIBLE

                    // Stored so isRationaleShowing can report it; the button listeners below
                    // attach to the already inflated views.
                    rationaleDialog = show()
                    // The last argument is 0 for the positive button and 1 for the negative one.
                    positiveButton.setOnClickListener(RationaleClickListener(this@RuntimePermissionsBase, isMediaRequest, 0))

                    negativeButton.setOnClickListener(RationaleClickListener(this@RuntimePermissionsBase, isMediaRequest,
                            1))
                }


            }
        }
    }

}
