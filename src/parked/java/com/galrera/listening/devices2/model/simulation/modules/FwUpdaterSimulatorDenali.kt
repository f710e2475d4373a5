/*
 * Firmware update simulator that replays the DENALI_PHASE_DATA phase list.
 */
package com.galrera.listening.devices2.model.simulation.modules

import com.galrera.listening.devices2.model.simulation.DENALI_PHASE_DATA

class FwUpdaterSimulatorDenali :FwUpdaterSimulator(DENALI_PHASE_DATA)
