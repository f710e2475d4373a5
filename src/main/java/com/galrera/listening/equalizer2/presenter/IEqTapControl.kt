/*
 * Declares the main EQ control events: choosing, creating by name and deleting presets by integer
 * id, the EQ and in-app EQ switches, fetching preset lists, and banner or ANC-reduction dialog
 * responses.
 */
package com.galrera.listening.equalizer2.presenter

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

interface IEqTapControl {
    fun newPresetSelected(preset: Preset)

    fun eqSwitchTapped(eqStatus: Boolean)

    fun addNewPresetTapped()

    fun createNewPresetTapped(name: String)

    fun deletePresetTapped(presetId: Int)

    fun onBrowseProductTapped()

    fun onSwEqBannerCancelTapped()

    fun onBannerFwUpdateTapped()

    fun fetchUserDefinedEqPresets()

    fun onAncMaxReduceAcceptTapped()

    fun onAncMaxReduceCancelTapped()

    fun fetchPreDefinedEqPresets()

    fun inAppEqSwitchTapped(turnInAppEqOn: Boolean)
}
