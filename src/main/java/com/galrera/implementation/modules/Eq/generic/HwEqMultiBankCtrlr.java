/*
 * Keeps a master gain for each of four EQ banks and the number of the device's active bank. Gain
 * and bank changes are forwarded to the device manager, which is then asked for the active bank's
 * full EQ configuration. A bank change updates deviceActiveBankNo and, on a forced update, every
 * registered listener. Preset info stores a trimmed name per bank and is decoded only for the bank
 * the base class marks as current.
 */
package com.galrera.implementation.modules.Eq.generic;

import app.devicecontrol.DeviceStatusMap;

import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.interfaces.HwEqControllerV2;

import java.util.Iterator;

public class HwEqMultiBankCtrlr extends HwEqBankCtrlrBase implements HwEqControllerV2 {
    public HwEqControllerV2.EQ_BANK_NO deviceActiveBankNo;
    /**
     * Seeded with 0.0F for banks 1 to 4 by the constructor; GetMasterGain unboxes the stored
     * Float, so asking for a bank with no entry throws NullPointerException.
     */
    public final DeviceStatusMap bankGains = new DeviceStatusMap();

    public HwEqMultiBankCtrlr(ShureBtGaiaMgr device) {
        super(device);
        this.bankGains.put(HwEqControllerV2.EQ_BANK_NO.EQ_BANK_1, 0.0F);
        this.bankGains.put(HwEqControllerV2.EQ_BANK_NO.EQ_BANK_2, 0.0F);
        this.bankGains.put(HwEqControllerV2.EQ_BANK_NO.EQ_BANK_3, 0.0F);
        this.bankGains.put(HwEqControllerV2.EQ_BANK_NO.EQ_BANK_4, 0.0F);
        this.deviceActiveBankNo = HwEqControllerV2.EQ_BANK_NO.EQ_BANK_1;
    }

    @Override
    public EQ_BANK_NO GetActiveEqBankNo() {
        return this.deviceActiveBankNo;
    }

    @Override
    public float GetMasterGain(EQ_BANK_NO bankNo) {
        return (Float) this.bankGains.get(bankNo);
    }

    @Override
    public void SetMasterGain(EQ_BANK_NO bankNo, float gainValue) {
        this.bankGains.put(bankNo, gainValue);
        if (this.gaiaMgr != null) {
            // The local map is updated even when no device manager is present. The gain is
            // multiplied by 60 and truncated toward zero into a short, e.g. 0.5F becomes 30 and
            // -0.26F becomes -15; the device call names no bank.
            this.gaiaMgr.SetEqMasterGain((short) ((int) (gainValue * 60.0F)));
            this.gaiaMgr.GetAllEqCfgForActiveBank();
        }

    }

    @Override
    public void onActiveEqBankNoUpdate(int bankNo, boolean forceUpdate) {
        LDCLog.w("LDControl:HwEqMultiBankCtrlr", "onActiveEqBankNoUpdate - Active Bank: " + bankNo);
        super.onActiveEqBankNoUpdate(bankNo, forceUpdate);
        // The device is told about the bank before the range check below. An out-of-range bank
        // still reaches the device, but it leaves deviceActiveBankNo unchanged and no listener is
        // notified.
        if (this.gaiaMgr != null) {
            this.gaiaMgr.SetActiveBankNumber((short) bankNo);
            this.gaiaMgr.GetEqPresetName(bankNo);
            this.gaiaMgr.GetAllEqCfgForActiveBank();
        }

        // values()[bankNo] picks by ordinal, so bankNo 0 selects the first constant.
        if (bankNo < HwEqControllerV2.EQ_BANK_NO.values().length) {
            this.deviceActiveBankNo = HwEqControllerV2.EQ_BANK_NO.values()[bankNo];
            // Without forceUpdate the active bank changes silently and no listener hears of it.
            if (forceUpdate) {
                Iterator iterator = this.listeners.iterator();

                while (iterator.hasNext()) {
                    HwEqControllerV2.Listener listener = (HwEqControllerV2.Listener) iterator.next();
                    listener.onEqBankNoUpdated(this.deviceActiveBankNo);
                }
            }
        }

    }

    @Override
    public boolean onEqParamUpdate(byte[] data) {
        return super.onEqParamUpdate(data);
    }

    @Override
    public void onEqPresetInfoUpdate(final int bankNo, final String info, boolean updateHardware) {
        String presetName = "";
        // Empty info becomes "Flat"; info of four or more characters loses its first four, so an
        // 8-character string keeps its last 4 and a 4-character one yields ""; 1 to 3 characters
        // leave the name empty.
        if (info.isEmpty()) {
            presetName = "Flat";
        } else if (info.length() >= 4) {
            presetName = info.substring(4);
        }

        presetNamesByBank.put(bankNo, presetName);
        // The name is recorded for every bank, but only the bank matching the base class's
        // currentBankNo, not deviceActiveBankNo, has its info decoded.
        if (currentBankNo.ordinal() == bankNo) {
            this.decodePresetInfo(info, updateHardware);
        }
    }
}
