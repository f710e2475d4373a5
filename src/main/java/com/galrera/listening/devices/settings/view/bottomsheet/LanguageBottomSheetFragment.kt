/*
 * Shows a bottom sheet listing languages for a listening device and sends the chosen one to the
 * device through a presenter. A caller builds it with createLanguageScreen and then calls
 * setLanguageInfo before the dialog is created, because onCreateDialog hands the stored list to
 * the adapter at that point. Picking an item converts the shown name to a device language, sets it
 * through the presenter, tells the parent fragment and closes the sheet.
 */
package com.galrera.listening.devices.settings.view.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galrera.interfaces.ShureListeningDevice
import com.galrera.listening.R
import com.galrera.listening.devices.settings.BaseV2PromptToneConfigFragment
import com.galrera.listening.devices.settings.presenter.VoicePromptPresenter
import com.galrera.listening.devices.settings.types.EarbudDeviceLanguage
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper

class LanguageBottomSheetFragment() : BottomSheetDialogFragment(), LanguageBottomSheetAdapter.ContentItemClickListener {

    lateinit var presenter: VoicePromptPresenter
    lateinit var device: ShureListeningDevice
    lateinit var parent: BaseV2PromptToneConfigFragment

    /**
     * Only instances built in code get these fields; the no-argument primary constructor that the
     * system uses leaves them uninitialized.
     */
    constructor(
        presenter: VoicePromptPresenter,
        device: ShureListeningDevice,
        parent: BaseV2PromptToneConfigFragment
    ) : this() {
        this.presenter = presenter
        this.device = device
        this.parent = parent
    }

    private var languageList: List<String> = ArrayList()
    private var languagesList: RecyclerView? = null
    internal lateinit var bottomSheetDialog: BottomSheetDialog
    private lateinit var sheetView: View
    private lateinit var deviceLanguage: String

    interface ContentItemClickListener {
        fun onLanguageItemClick(language: String)
    }

    /**
     * Keeps only the map's values, in the map's iteration order, as the displayed names; the
     * selected language stored here is replaced in onCreateDialog by the one read from the device.
     */
    fun setLanguageInfo(languages: Map<String, String>, selectedLanguage: String) {
        languageList = languages.values.toList()
        deviceLanguage = selectedLanguage
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A sheet that the system recreates (after rotation or process restore) has no device, so
        // it closes; the user opens it again from its row.
        if (!this::device.isInitialized) {
            dismissAllowingStateLoss()
            return dialog
        }
        setHasOptionsMenu(true)

        if (dialog is BottomSheetDialog)
            bottomSheetDialog = dialog

        sheetView = View.inflate(context, R.layout.sheet_language, null)
        bottomSheetDialog.setContentView(sheetView)
        DialogHelper.removeDimBgDialog(bottomSheetDialog)

        // Only instances from createLanguageScreen carry an arguments bundle, so only they get the
        // list and cancel wiring.
        if (arguments != null) {
            languagesList = sheetView.findViewById(R.id.languagesList)
            languagesList?.layoutManager = LinearLayoutManager(context)
            sheetView.findViewById<TextView>(R.id.text_cancel).setOnClickListener { bottomSheetDialog.dismiss() }
            // Reads the device's language, converts it to device form and then to a UI pair whose
            // second part is the label to mark; if the context or the mapping is null, toString
            // gives the text "null".
            deviceLanguage = context?.let { EarbudDeviceLanguage.convertLanguageToUiMapping(it, EarbudDeviceLanguage.convertToDeviceLanguage(presenter.getDeviceLanguage(device)))?.second }.toString()
            languagesList?.adapter = activity?.let { LanguageBottomSheetAdapter(languageList, it, deviceLanguage,this) }
        }
        return bottomSheetDialog
    }

    override fun onItemClick(language: String) {
        context?.let { ctx ->
            EarbudDeviceLanguage.convertAppLanguageToDeviceLanguage(language, ctx)?.also {
                presenter.setDeviceLanguage(device, it)
            }
        }
        parent.onLanguageItemClick(language)
        bottomSheetDialog.dismiss()
    }

    companion object {
        fun createLanguageScreen(voicePromptPresenter: VoicePromptPresenter, device: ShureListeningDevice,
            parent: BaseV2PromptToneConfigFragment): LanguageBottomSheetFragment {

            val frag = LanguageBottomSheetFragment(voicePromptPresenter, device, parent)
            // An empty bundle is enough, because onCreateDialog only tests whether arguments are
            // present.
            frag.arguments = Bundle()
            return frag
        }
    }
}
