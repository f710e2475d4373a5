package com.galrera.listening.devices.addevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galrera.listening.databinding.AddDeviceBaseBinding
import com.galrera.listening.devices.addevice.presenter.AddDevicePresenterImpl

/**
 * The add-device screen: hosts AddDeviceScreenView (the list of supported models) and joins it to
 * its presenter; a tapped model opens its pairing walkthrough.
 */
internal class AddDeviceFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val screenView = AddDeviceBaseBinding.inflate(inflater, container, false).addDeviceView
        val presenter = AddDevicePresenterImpl(screenView)
        screenView.setFragment(this)
        screenView.setPresenter(presenter)
        presenter.inflateView()
        return screenView
    }
}
