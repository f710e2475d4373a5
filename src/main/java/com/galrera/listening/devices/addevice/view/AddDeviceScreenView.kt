/*
 * A LinearLayout that builds the add-device screen and serves as the AddDeviceView for the
 * presenter. inflate adds the add_device layout, sets the toolbar title, wires the back button and
 * fills the list from DevicesList. A row tap goes to presenter.deviceClicked, which calls back
 * into showWalkthroughScreen. setFragment and setPresenter must run before any tap, because both
 * fields are lateinit and are read only inside click handlers and the walkthrough.
 */
package com.galrera.listening.devices.addevice.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.galrera.listening.R
import com.galrera.listening.devices.addevice.AddDeviceAdapter
import com.galrera.listening.devices.addevice.presenter.AddDevicePresenter
import com.galrera.listening.devices.utils.ShureListeningDeviceType
import com.galrera.listening.devices.walkthrough.Walkthrough

internal class AddDeviceScreenView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    AddDeviceView {

    private lateinit var fragment: Fragment
    internal lateinit var presenter: AddDevicePresenter

    override fun inflate() {
        LayoutInflater.from(context).inflate(R.layout.add_device, this, true)
        val backBtn = findViewById<ImageView>(R.id.back_btn_about)
        val toolbarText: TextView = findViewById(R.id.toolbar_text)
        toolbarText.text = resources.getString(R.string.add_device)
        val devicesList = findViewById<RecyclerView>(R.id.devicesList)
        backBtn.setOnClickListener { getActivity().onBackPressed() }
        // The cast depends on AddDeviceAdapter having stored the row's device type in its tag
        // during bind.
        devicesList.adapter =
            AddDeviceAdapter(DevicesList(context).getDevices()) { view ->
                presenter.deviceClicked(view.tag as ShureListeningDeviceType)
            }
    }

    override fun setFragment(fragment: Fragment) {
        this.fragment = fragment
    }

    override fun setPresenter(presenter: AddDevicePresenter) {
        this.presenter = presenter
    }

    override fun showWalkthroughScreen(deviceType: ShureListeningDeviceType) {
        val walkthroughDialog = Walkthrough.createWalkthroughScreen(deviceType)
        walkthroughDialog.show(getActivity().supportFragmentManager, "Walkthrough")
    }

    /**
     * Throws if the fragment has no activity or if its activity is not an AppCompatActivity.
     */
    private fun getActivity() = fragment.activity as AppCompatActivity

    companion object {
        const val NONE = 0
    }
}
