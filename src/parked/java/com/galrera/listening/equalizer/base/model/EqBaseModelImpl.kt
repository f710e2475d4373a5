/*
 * Adapts the equalizer manager selector to the EqBaseModel contract. The selector comes from the
 * context, which must be a MainCommunicator. init registers an inner PresetListener on it and
 * cleanup removes it, so the two belong together. That listener forwards some events to the single
 * Listener set by setListener and drops the rest. Equalizer calls go to whatever manager the
 * selector currently returns, and the selected tab lives in a file-level variable.
 */
package com.galrera.listening.equalizer.base.model

import android.content.Context
import com.galrera.listening.equalizer.base.presets.model.EqPresetModel
import com.galrera.listening.equalizer.model.manager.EqManagerSelector
import com.galrera.listening.equalizer.types.Preset
import com.galrera.listening.mainscreen.MainCommunicator

/**
 * File-level, so the chosen tab outlives any one model instance and is shared by all of them.
 */
private var CURRENT_EQ_TAB = 0

private const val EQ_PRESET_FRAGMENT = 0
private const val EQ_MANUAL_FRAGMENT = 1

class EqBaseModelImpl constructor(context: Context, private val eqPresetModel: EqPresetModel
) : EqBaseModel {

    private lateinit var mainCommunicator: MainCommunicator
    private val eqManagerSelector: EqManagerSelector

    /**
     * Null until setListener is called; events that arrive before then are dropped.
     */
    private var listener: EqBaseModel.Listener? = null

    private val presetListenerImpl: EqManagerSelector.PresetListener =
        object : EqManagerSelector.PresetListener {
            override fun onEqEnabled() {
                listener?.onEqualizerEnabled()
            }

            override fun onEqDisabled() {
                listener?.onEqualizerDisabled()
            }

            override fun onPresetCreated(preset: Preset) {
                listener?.onPresetCreated(preset)
            }

            override fun onPresetUpdated(preset: Preset) {
                listener?.onPresetUpdated(preset)
            }

            // Events with empty bodies here are ignored and not forwarded.
            override fun onPresetNameUpdated(isUpdated: Boolean) {}

            override fun onCurrentPresetChanged(preset: Preset) {
                listener?.onCurrentPresetChanged(preset)
            }

            override fun onActiveEqUpdated(activeEq: Preset) {}

            override fun onPresetDeleted() {}

            override fun onPresetDuplicated() {}

            override fun onDefaultPresetsFetched(presets: List<Preset>) {}

            override fun onUserPresetsFetched(presets: List<Preset>) {}

            override fun onPresetFetched(preset: Preset) {
                listener?.onPresetFetched(preset)
            }
        }

    override fun init() {
        eqManagerSelector.addListener(presetListenerImpl)
    }

    override fun setListener(listener: EqBaseModel.Listener) {
        this.listener = listener
    }

    override fun cleanup() {
        eqManagerSelector.removeListener(presetListenerImpl)
    }

    override fun isEqEnabled(): Boolean {
        return getEqManager().isEqEnabled()
    }

    override fun enableEq() {
        getEqManager().enableEq()
    }

    override fun disableEq() {
        getEqManager().disableEq()
    }

    override fun getCurrentPreset() {
        getEqManager().getCurrentPreset()
    }

    override fun getEqModel(): EqPresetModel {
        return eqPresetModel
    }

    override fun setSelectedTab(currentTab: Int) {
        CURRENT_EQ_TAB = currentTab
    }

    override fun getSelectedEqTab(): Int {
        // Any positive tab counts as manual: 2 gives 1, while 0 or a negative value gives 0.
        return if (CURRENT_EQ_TAB > 0) EQ_MANUAL_FRAGMENT else EQ_PRESET_FRAGMENT
    }

    /**
     * Looked up on every call rather than cached, so each request uses the selector's current
     * manager.
     */
    override fun getEqManager() = eqManagerSelector.getEqManager()

    init {
        if(context is MainCommunicator) {
            this.mainCommunicator = context
        }
        // Throws if the context was not a MainCommunicator, because the lateinit property is then
        // still unset.
        this.eqManagerSelector = mainCommunicator.getEqManagerSelector()
    }
}
