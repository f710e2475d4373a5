/*
 * Shows a toast, short by default, and does nothing when the context is null.
 */
package com.galrera.listening.devices.utils

import android.content.Context
import android.widget.Toast

object ToastHelper {
    fun createToast(
        context: Context?,
        msg: String?,
        duration: Int = Toast.LENGTH_SHORT
    ) {
        context?.run {
            Toast.makeText(this, msg, duration).show()
        }
    }
}
