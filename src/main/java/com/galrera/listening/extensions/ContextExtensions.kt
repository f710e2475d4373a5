package com.galrera.listening.extensions

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Inflates layoutRes with root as parent, attached to it only when attachToRoot is true. */
fun Context.inflate(@LayoutRes layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean = false): View =
    LayoutInflater.from(this).inflate(layoutRes, root, attachToRoot)

/** Inflates layoutRes with root as parent, attached to it only when attachToRoot is true. */
fun LayoutInflater.inflateLayout(@LayoutRes layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean = false): View =
    inflate(layoutRes, root, attachToRoot)

fun Context?.showToast(message: String) {
    this?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
}

/** Starts the activity intent names; does nothing without a context. */
fun Context?.navigateToIntent(intent: Intent) {
    this?.startActivity(intent)
}

/** Starts the activity intent names, its result coming back to this fragment under requestCode. */
fun Fragment.navigateToIntent(intent: Intent, requestCode: Int) {
    startActivityForResult(intent, requestCode)
}

fun Context.getDrawableResource(@DrawableRes drawableRes: Int): Drawable? =
    ContextCompat.getDrawable(this, drawableRes)
