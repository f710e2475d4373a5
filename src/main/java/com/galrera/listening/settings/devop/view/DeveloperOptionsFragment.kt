/*
 * Shows the developer options screen and routes its three rows to a presenter. onCreateView only
 * inflates the layout. onViewCreated then builds a DevOpsModelImpl over the application context
 * and a new MediaLoader, creates the presenter with this fragment as its view, sets up an
 * up-navigation toolbar and registers the fragment as each row's click listener. onClick
 * dispatches taps by view id. The presenter answers through showMessage, which shows a toast, and
 * openScreen, which hands off to navigateToScreen.
 */
package com.galrera.listening.settings.devop.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.galrera.listening.ListeningApplication
import com.galrera.listening.R
import com.galrera.listening.extensions.inflateLayout
import com.galrera.listening.extensions.showToast
import com.galrera.listening.helper.ui.ToolbarHelper
import com.galrera.listening.mainscreen.view.MainBaseFragment
import com.galrera.listening.musiclibrary.model.MediaLoader
import com.galrera.listening.settings.devop.model.DevOpsModelImpl
import com.galrera.listening.settings.devop.presenter.DevOpsPresenterImpl
import android.content.Context

class DeveloperOptionsFragment : MainBaseFragment(), View.OnClickListener, DevOpsView {
    /**
     * Set in onViewCreated, the same place the click listeners are registered, so onClick never
     * runs before it exists.
     */
    private lateinit var presenter: DevOpsPresenterImpl

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflateLayout(R.layout.dev_options, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so that onOptionsItemSelected is called for toolbar items, including the up
        // arrow.
        setHasOptionsMenu(true)
        // The model gets the application context rather than the fragment's, so it does not hold
        // on to the activity.
        val appContext: Context = ListeningApplication.getAppContext()
        val model = DevOpsModelImpl(appContext, MediaLoader())
        presenter = DevOpsPresenterImpl(this, model)

        val activity = activity as AppCompatActivity?
        ToolbarHelper.setupToolbar(view, activity, activity?.getString(R.string.developer_options_title))
        ToolbarHelper.showToolbarAsUp(activity)
        view.findViewById<TextView>(R.id.textClearRecent).setOnClickListener(this)
        view.findViewById<TextView>(R.id.textClearData).setOnClickListener(this)
        view.findViewById<TextView>(R.id.textFeatureFlags).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // Ids other than the three rows fall through with no action.
        when (view.id) {
            R.id.textClearRecent -> {
                presenter.onClearRecentPlayedClicked()
            }
            R.id.textClearData -> {
                presenter.onClearAppDataClicked()
            }
            R.id.textFeatureFlags -> {
                presenter.onFeatureFlagsClicked()
            }
        }
    }

    override fun showMessage(msg: String) {
        context.showToast(msg)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The helper sees the item first; the default handling still runs and its result is
        // returned.
        ToolbarHelper.onOptionsItemSelected(item, activity as AppCompatActivity?)
        return super.onOptionsItemSelected(item)
    }

    override fun openScreen(action: String) {
        navigateToScreen(action)
    }
}
