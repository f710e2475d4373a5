package com.galrera.listening.devices.main

import androidx.fragment.app.Fragment

// helper that runs actions only while the host is resumed, deferring them to onPostResume otherwise
class FragmentCoordinator {

    /**
     * Reading fragment before it is set throws UninitializedPropertyAccessException.
     */
    private lateinit var _fragment: Fragment

    var fragment: Fragment
        get() = _fragment
        set(value) {
            _fragment = value
        }

    // set when an action arrived while not resumed; it runs in onPostResume
    private var hasPendingAction: Boolean = false

    private var resumed = false

    private lateinit var pendingAction: () -> Unit

    fun commitFragment(action: () -> Unit) {
        // resumed starts false, so every action before the first onPostResume is deferred.
        if (resumed) {
            action()
            hasPendingAction = false
        } else {
            hasPendingAction = true
            // Only the latest deferred action is kept. An earlier pending one is replaced and
            // never runs.
            pendingAction = action
        }
    }

    fun onPause() {
        resumed = false
    }

    fun onPostResume() {
        resumed = true
        if (hasPendingAction) {
            pendingAction()
            hasPendingAction = false
        }
    }
}
