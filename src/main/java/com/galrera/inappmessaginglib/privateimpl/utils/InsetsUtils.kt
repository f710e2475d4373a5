package com.galrera.inappmessaginglib.privateimpl.utils

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.dialogs.CallbackDispatcher

/** Keeps [view]'s content clear of the system bars once the window draws edge to edge. */
fun setInsets(view: View) {
    ViewCompat.setOnApplyWindowInsetsListener(view, CallbackDispatcher(21))
}

/** Pads [view] by the system bars and consumes the insets. */
fun applyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
    val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
    view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
    return WindowInsetsCompat.CONSUMED
}
