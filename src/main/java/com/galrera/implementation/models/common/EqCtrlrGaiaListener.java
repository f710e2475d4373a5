/*
 * Callbacks an equalizer controller receives for the active bank, preset info, raw parameter bytes
 * and equalizer on/off status.
 */
package com.galrera.implementation.models.common;

public interface EqCtrlrGaiaListener {
	public void onActiveEqBankNoUpdate(int activeBank, boolean fullUpdate);
	public void onEqPresetInfoUpdate(int ofspVersion, String pdlPresetTitle, boolean fullUpdate);
	public boolean onEqParamUpdate(byte[] paramsAndOffsets);
	public void onEqStatusUpdate(boolean equalizerIsOn);
}
