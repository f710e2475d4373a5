/*
 * Declares the events a preset list screen sends to its presenter. These are loading the factory
 * and user-defined lists, taps and long clicks on items, and the menu actions edit, rename,
 * duplicate and delete. It also covers confirming a rename and swiping user presets by list
 * position.
 */
package com.galrera.listening.equalizer2.presenter

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

interface EqPresetPresenter {
    fun loadPresetUi()

    fun loadFactoryPresets()

    fun loadUserDefinedPresets()

    fun onPresetItemTapped(preset: Preset)

    fun onPresetMenuClicked(preset: Preset)

    fun onMenuEditEqTapped(preset: Preset?)

    fun renamePresetTapped(preset: Preset?)

    fun onDuplicatePresetTapped(
        preset: Preset?,
        userPresetAvailablePlaceHolder: String,
    )

    fun onMenuDeletePresetTapped(preset: Preset)

    fun onDialogRenameOkTapped(
        presetName: String?,
        preset: Preset,
    )

    fun onPresetItemLongClick(preset: Preset)

    fun onUserPresetSwiped(
        position: Int,
    )
}
