/*
 * Forwards each view call to the one EqLandScapeView registered in the companion object, so every
 * adapter instance shares that view and the EqManualView reference. A call made while no view is
 * registered is dropped without error. registerListener replaces any earlier view, and
 * unregisterListener clears it whichever instance registered it.
 */
package com.galrera.listening.equalizer2.view

import com.galrera.listening.equalizer2.view.eq_graph.types.Preset

class EqLandscapeViewAdapter {
    fun cancelGesture() {
        if (EqLandscapeViewAdapter.eqLandScapeView != null) EqLandscapeViewAdapter.eqLandScapeView!!.cancelGesture()
    }

    fun changeEqGridForAttenuated() {
        if (EqLandscapeViewAdapter.eqLandScapeView != null) {
            EqLandscapeViewAdapter.eqLandScapeView!!.changeEqGridForAttenuated()
        }
    }

    fun changeEqGridForNormal() {
        if (EqLandscapeViewAdapter.eqLandScapeView != null) {
            EqLandscapeViewAdapter.eqLandScapeView!!.changeEqGridForNormal()
        }
    }

    /**
     * Reads and writes the companion field, so a value set through one adapter is seen by all the
     * others.
     */
    var eqManualView: EqManualView?
        get() = EqLandscapeViewAdapter.Companion.eqManualView
        set(paramEqManualView) {
            EqLandscapeViewAdapter.Companion.eqManualView = paramEqManualView
        }

    fun loadInitialUi(bandNum: Int, bands: Array<Preset.Band>) {
        if (EqLandscapeViewAdapter.eqLandScapeView != null) {
            EqLandscapeViewAdapter.eqLandScapeView!!.loadInitialUi(bandNum, bands)
        }
    }

    /**
     * Overwrites any view already registered; the earlier one receives no further calls.
     */
    fun registerListener(paramEqLandScapeView: EqLandScapeView) {
        EqLandscapeViewAdapter.eqLandScapeView = paramEqLandScapeView
    }

    fun showBwDialog(minBW: Float, maxBw: Float) {
        if (EqLandscapeViewAdapter.eqLandScapeView != null) {
            EqLandscapeViewAdapter.eqLandScapeView!!.showBwDialog(minBW, maxBw)
        }
    }

    fun showFrequencyDialog(minFreq: Float, maxFreq: Int) {
        if (EqLandscapeViewAdapter.eqLandScapeView != null) {
            EqLandscapeViewAdapter.eqLandScapeView!!.showFrequencyDialog(minFreq, maxFreq)
        }
    }

    fun showGainDialog(minGain: Float, maxGain: Float) {
        if (EqLandscapeViewAdapter.eqLandScapeView != null) {
            EqLandscapeViewAdapter.eqLandScapeView!!.showGainDialog(minGain, maxGain)
        }
    }

    /**
     * Clears the field even when a different view registered last.
     */
    fun unregisterListener() {
        EqLandscapeViewAdapter.eqLandScapeView = null
    }

    fun updateBw(bandNumber: Int, checkedOct: Float) {
        if (EqLandscapeViewAdapter.eqLandScapeView != null) {
            EqLandscapeViewAdapter.eqLandScapeView!!.updateBw(bandNumber, checkedOct)
        }
    }

    fun updateFreq(bandNumber: Int, checkedHz: Float) {
        if (EqLandscapeViewAdapter.eqLandScapeView != null) {
            EqLandscapeViewAdapter.eqLandScapeView!!.updateFreq(bandNumber, checkedHz)
        }
    }

    fun updateGain(bandNumber: Int, db: Float) {
        if (EqLandscapeViewAdapter.eqLandScapeView != null) {
            EqLandscapeViewAdapter.eqLandScapeView!!.updateGain(bandNumber, db)
        }
    }

    companion object {
        /**
         * Static fields keep the view and the manual view beyond the life of any single adapter
         * instance.
         */
        private var eqLandScapeView: EqLandScapeView? = null
        private var eqManualView: EqManualView? = null
    }
}
