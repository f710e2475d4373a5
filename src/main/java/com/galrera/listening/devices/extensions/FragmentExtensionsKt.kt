@file:JvmName("FragmentExtensionsKt")

package com.galrera.listening.devices.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** Returns null if Fragment is not attached to Activity. */
fun Fragment.getParentFragmentMgr(): FragmentManager? {
    // parentFragmentManager throws when the fragment has no manager, so isAdded is checked first.
    return if (isAdded) parentFragmentManager else null
}

@get:JvmName("parentFragmentMgr")
val Fragment.parentFragmentMgr: FragmentManager?
    get() = getParentFragmentMgr()
