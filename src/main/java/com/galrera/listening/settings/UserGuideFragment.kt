/*
 * Base user guide bottom sheet. Callers place a string resource ID under ARG_PATH_RESOURCE_ID, and
 * getDocumentPath turns that ID into the URL string. The dialog turns on options menu handling,
 * and onCreateOptionsMenu then empties the menu so the sheet adds no items.
 */
package com.galrera.listening.settings

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galrera.listening.R

/**
 * Argument key for the string resource ID of the guide path.
 */
const val ARG_PATH_RESOURCE_ID = "pathResourceID"

/**
 * The user guide fragment.
 */
open class UserGuideFragment : BaseBottomSheetFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): BottomSheetDialog {
        val bottomSheetDialog = super.onCreateDialog(savedInstanceState)

        // enable setting menu in toolbar
        @Suppress("DEPRECATION")
        setHasOptionsMenu(true)

        if (arguments != null) {
            Log.i("UserGuideFragment", "Open URL=${getDocumentPath()}")
        }
        return bottomSheetDialog
    }

    override fun getDocumentPath(): String {
        return arguments?.let {
            // getInt returns 0 when the key is absent, so the key must hold a valid string
            // resource ID before getString runs; with no arguments at all the path is an empty
            // string.
            val pathResourceId = it.getInt(ARG_PATH_RESOURCE_ID)
            getString(pathResourceId)
        } ?: ""
    }

    override fun getTitle(): String {
        return getString(R.string.user_guide)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.clear()
    }

    override fun shouldApplyDarkTheme(): Boolean = false

    override fun shouldDisableDrag(): Boolean = true
}
