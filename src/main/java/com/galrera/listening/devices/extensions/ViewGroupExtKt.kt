/*
 * Inflates a layout with this group as the parent for layout params, unattached by default, as
 * RecyclerView view holders require.
 */
@file:JvmName("ViewGroupExtKt")

package com.galrera.listening.devices.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

fun ViewGroup.inflate(context: Context, @LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View {
    return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}
