/*
 * Builds and shows a custom alert dialog from the dialog_pdl layout, filling its title, message
 * and button labels from a string array. Button clicks report the caller's DialogAction to an
 * optional listener and then dismiss the dialog, which is returned already shown.
 */
package com.galrera.listening.devices.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.galrera.listening.R

object DeviceDialogHelper {

    /**
     * Both callbacks receive the same DialogAction that was passed to showAlertDialog, so one
     * listener can serve several dialogs.
     */
    interface DialogActionListener {
        fun onPositiveButtonClick(action: DialogAction)
        fun onNegativeButtonClick(action: DialogAction)
    }

    @JvmStatic
    @SuppressLint("InflateParams")
    fun showAlertDialog(
        context: Context,
        text: Array<String>,
        dialogAction: DialogAction,
        dialogActionListener: DialogActionListener? = null,
        cancelable: Boolean = false
    ): Dialog {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val dialogLayout: View = inflater.inflate(R.layout.dialog_pdl, null)
        builder.setView(dialogLayout)
        builder.setCancelable(cancelable)

        val dialog = builder.create()
        dialog.window?.setBackgroundDrawableResource(R.color.colorTransparent)
        with(dialogLayout) {
            val title = findViewById<TextView>(R.id.textTitle)
            val textMessage = findViewById<TextView>(R.id.textMessage)
            val cancelButton = findViewById<Button>(R.id.buttonNegative)
            val okButton = findViewById<Button>(R.id.buttonPositive)

            // text must hold at least three entries (title, message and positive label); fewer
            // throws an index error here or on the lines below.
            title.text = text[0]
            textMessage.text = text[1]

            okButton.text = text[2]
            // Exactly four entries shows the negative button with the fourth label; any other size
            // hides it.
            if (text.size == 4) {
                cancelButton.text = text[3]
            } else {
                cancelButton.visibility = View.GONE
            }

            okButton.setOnClickListener {
                dialogActionListener?.onPositiveButtonClick(dialogAction)
                dialog.dismiss()
            }
            cancelButton.setOnClickListener {
                dialogActionListener?.onNegativeButtonClick(dialogAction)
                dialog.dismiss()
            }
            dialog.show()
        }
        return dialog
    }
}
