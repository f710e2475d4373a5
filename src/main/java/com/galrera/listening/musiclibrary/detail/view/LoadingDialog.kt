/*
 * Shows a dialog built from the progress_dialog layout on a transparent window background that the
 * user cannot cancel, and closes it on request. show keeps the dialog in alertDialog so that
 * dismiss can reach it.
 */
package com.galrera.listening.musiclibrary.detail.view

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.galrera.listening.ResourceIds
import com.galrera.listening.extensions.inflateLayout

class LoadingDialog(val context: Context) {
    var alertDialog: AlertDialog? = null

    fun dismiss() {
        // Does nothing before show has run, since alertDialog is still null. A second show
        // replaces the reference, so only the latest dialog is closed.
        alertDialog?.let { alertDialog?.dismiss() }
    }

    fun show() {
        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context)
        val inflater: LayoutInflater = LayoutInflater.from(context)
        dialogBuilder.setView(inflater.inflateLayout(ResourceIds.layout.progress_dialog, null))
        dialogBuilder.setCancelable(false)
        alertDialog = dialogBuilder.create()
        alertDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        alertDialog?.show()
    }
}
