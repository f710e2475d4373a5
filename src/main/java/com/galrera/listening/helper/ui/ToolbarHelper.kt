/*
 * Stateless helpers that install a layout's toolbar as the activity's action bar, set its title,
 * show the up arrow, and route the home item to the activity's back handling. Each call does
 * nothing when the activity or action bar is null.
 */
package com.galrera.listening.helper.ui

import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.galrera.listening.R

object ToolbarHelper {
    fun setToolbarTitle(actionBar: ActionBar?, title: String? ) {
        actionBar?.title = title
    }

    fun setupToolbar(view: View, activity: AppCompatActivity?, title: String?) {
        val toolBarView : Toolbar? = view.findViewById(R.id.toolbar)
        activity?.setSupportActionBar(toolBarView)
        setToolbarTitle(activity?.supportActionBar, title)
    }

    fun showToolbarAsUp(activity: AppCompatActivity?) {
        activity?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun onOptionsItemSelected(item: MenuItem?, activity: AppCompatActivity?) {
        when (item?.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
            }
        }
    }
}
