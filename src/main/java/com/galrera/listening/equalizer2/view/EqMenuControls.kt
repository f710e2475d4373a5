/*
 * Shows bottom-sheet action menus for a single preset and passes the chosen action to the owning
 * EqPresetView. Each show method inflates a layout, draws the preset's bands in an EqGraphView,
 * tags the action views with the preset and attaches one shared click listener. That listener
 * reads the preset back from the clicked view's tag, picks the action by view id, then dismisses
 * the dialog that was shown last. The menuDialog field is the only state shared between showing
 * and clicking, and each show call replaces it.
 */
package com.galrera.listening.equalizer2.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galrera.listening.R
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset
import com.galrera.listening.equalizer2.view.eq_graph.view.custom.EqGraphView

/**
 * Bottom sheet menus for the default and user presets
 */
class EqMenuControls (private val eqPresetView: EqPresetView ) {
    /**
     * One listener instance serves every action view of both menus; it passes this instance so the
     * companion handler can reach menuDialog and the forwarding methods.
     */
    private val eqMenuListener:View.OnClickListener = View.OnClickListener { view -> onMenuClick(this, view) }
    private var menuDialog: BottomSheetDialog? = null
    companion object{
        private fun onMenuClick(eqMenuControls: EqMenuControls, view: View) {
            // Cancel gets no tag, so its click yields null here; its id also matches no branch, so
            // it only dismisses the sheet.
            val selectedPreset = view.tag as Preset?
            val menuId = view.id
            when(menuId){
                R.id.textEditEq -> eqMenuControls.editEq(selectedPreset)
                R.id.textDuplicate -> eqMenuControls.duplicatePreset(selectedPreset)
                R.id.textRenameEq -> eqMenuControls.renamePreset(selectedPreset)
                R.id.textDeleteEq -> eqMenuControls.deleteEqPreset(selectedPreset)
            }
            // Runs after every branch and for ids that match none, so any tap on a view wired to
            // the listener closes the menu.
            eqMenuControls.menuDialog?.dismiss()
        }
    }

    private fun deleteEqPreset(preset: Preset?) = eqPresetView.deleteEqPreset(preset)
    private fun duplicatePreset(preset: Preset?) = eqPresetView.duplicatePreset(preset)
    private fun editEq(preset: Preset?) = eqPresetView.editEq(preset)
    private fun renamePreset(preset: Preset?) = eqPresetView.renamePreset(preset)
    /**
     * Preset Menu Dialog creation.
     * Implemented with the bottomSheetDialog for the view of dialog menu in phone.
     */
    @SuppressLint("InflateParams")
    fun showDefaultPresetMenu(preset: Preset) {
        // Stays null when the view has no context, and the later safe calls then skip setting the
        // content and showing.
        menuDialog = eqPresetView.context?.let { BottomSheetDialog(it) }
        val presetMenuView: View =
            LayoutInflater.from(eqPresetView.context).inflate(R.layout.eq_menu_defulat_preset, null)
        menuDialog?.setContentView(presetMenuView)
        val eqGraphView = presetMenuView.findViewById<EqGraphView>(R.id.equalizerView)
        eqGraphView.setIsSelected(false)
        val tvTitle = presetMenuView.findViewById<TextView>(R.id.textTitle)
        val tvSubtitle = presetMenuView.findViewById<TextView>(R.id.textSubtitle)
        val tvCancel = presetMenuView.findViewById<TextView>(R.id.textEqCancel)
        tvSubtitle.setText(R.string.label_presets)
        eqGraphView.setBands(preset.bands)
        tvTitle.text = preset.presetName
        val tvDuplicate = presetMenuView.findViewById<TextView>(R.id.textDuplicate)
        // Only Duplicate and Cancel are wired in this menu; edit, rename and delete are wired only
        // in showUserPresetMenu.
        tvDuplicate.tag = preset
        tvDuplicate.setOnClickListener(eqMenuListener)
        tvCancel.setOnClickListener(eqMenuListener)
        menuDialog?.show()
    }

    @SuppressLint("InflateParams")
    fun showUserPresetMenu(preset: Preset) {
        menuDialog = eqPresetView.context?.let { BottomSheetDialog(it) }
        val presetMenuView =
            LayoutInflater.from(eqPresetView.context).inflate(R.layout.eq_menu_user_preset, null)
        menuDialog!!.setContentView(presetMenuView)
        val eqGraphView = presetMenuView.findViewById<EqGraphView>(R.id.equalizerView)
        eqGraphView.setIsSelected(false)
        val tvTitle = presetMenuView.findViewById<TextView>(R.id.textTitle)
        val tvSubtitle = presetMenuView.findViewById<TextView>(R.id.textSubtitle)
        eqGraphView.setBands(preset.bands)
        tvTitle.text = preset.presetName
        tvSubtitle.setText(R.string.label_custom_presets)

        val tvDuplicate = presetMenuView.findViewById<TextView>(R.id.textDuplicate)
        val tvRename = presetMenuView.findViewById<TextView>(R.id.textRenameEq)
        val tvDelete = presetMenuView.findViewById<TextView>(R.id.textDeleteEq)
        val tvEdit = presetMenuView.findViewById<TextView>(R.id.textEditEq)
        val tvCancel = presetMenuView.findViewById<TextView>(R.id.textEqCancel)
        // The tag carries the preset to onMenuClick; an action view without it would pass null to
        // the EqPresetView call.
        tvEdit.tag = preset
        tvDuplicate.tag = preset
        tvRename.tag = preset
        tvDelete.tag = preset

        tvEdit.setOnClickListener(eqMenuListener)
        tvDuplicate.setOnClickListener(eqMenuListener)
        tvRename.setOnClickListener(eqMenuListener)
        tvDelete.setOnClickListener(eqMenuListener)
        tvCancel.setOnClickListener(eqMenuListener)
        menuDialog?.show()
    }
}
