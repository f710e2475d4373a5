/*
 * Data-binding adapters that let layouts set a view's enabled look and a text view's paint flags
 * from XML attributes; @JvmStatic lets generated binding code call them as static methods.
 */
package com.galrera.listening.devices2.view.bindingadapter

import android.view.View
import android.widget.TextView

import androidx.databinding.BindingAdapter

object ViewBindingAdapter {

    @BindingAdapter("toggle_state")
    @JvmStatic
    fun toggleViewState(view: View, state: Boolean?) {
        // A null state counts as enabled, so an unbound value leaves the view usable; only false
        // greys it out to half alpha.
        if (state == null || state == true) {
            view.isEnabled = true
            view.alpha = 1f
        } else  {
            view.isEnabled = false
            view.alpha = 0.5f
        }
    }

    @BindingAdapter("underline")
    @JvmStatic
    fun underlineText(view: TextView, flag: Int) {
        // The OR only adds bits: passing 0 leaves the text unchanged, and a flag already set can't
        // be cleared here.
        view.paintFlags = flag or view.paintFlags
    }
}
