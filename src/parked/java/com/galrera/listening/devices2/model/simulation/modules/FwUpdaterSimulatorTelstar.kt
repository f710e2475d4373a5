/*
 * Firmware update simulator that replays the shared phaseData phase list.
 */
package com.galrera.listening.devices2.model.simulation.modules

import com.galrera.listening.devices2.model.simulation.phaseData

class FwUpdaterSimulatorTelstar :FwUpdaterSimulator(phaseData)
