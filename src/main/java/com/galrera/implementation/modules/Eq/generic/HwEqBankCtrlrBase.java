/*
 * Mirrors a device's hardware equalizer and turns app edits into GAIA parameter writes sent
 * through the shared manager. Setters convert values to fixed point (frequency ×3, gain ×60, Q
 * ×4096) and pack them under 16-bit IDs made of a bank byte, a band nibble and a parameter nibble.
 * Most setters then ask the device to read the values back. Replies arrive through the listener
 * callbacks: onEqParamUpdate decodes parameter lists into filterDataMap and the master gain, and
 * decodePresetInfo splits a Base64 preset-ID prefix from the preset name, each forwarding changes
 * to registered listeners. currentBankNo follows the bank the device reports, and
 * pendingCurveUpdate ties a preset write or bank change to the later onEqCurveUpdated
 * notification.
 */
package com.galrera.implementation.modules.Eq.generic;

import android.util.ArrayMap;
import android.util.Base64;

import com.qualcomm.qti.libraries.v2.gaia.GaiaUtils;
import com.galrera.implementation.models.common.EqCtrlrGaiaListener;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.implementation.modules.Eq.common.ParameterType;
import com.galrera.implementation.utils.KVP;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;
import com.galrera.interfaces.HwEqControllerV2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;


/**
 * Serves both the controller interface that app code calls and the GAIA listener interface that
 * the manager calls back; all state is held in plain public fields that the getters read and the
 * callbacks write.
 */
public class HwEqBankCtrlrBase implements HwEqControllerV2, EqCtrlrGaiaListener {

    private final static String TAG = "LDControl:HwEqBankCtrlrBase";

    /**
     * Width of a preset ID as an int; only its lower three bytes are carried, Base64-encoded in
     * front of the name.
     */
    public final static int PRESET_ID_SIZE_IN_BYTES = 4;
    /**
     * Three bytes Base64-encode to exactly four characters with no padding, so the name part of an
     * encoded preset string starts at index 4.
     */
    public final static int PRESET_NAME_OFFSET = PRESET_ID_SIZE_IN_BYTES;

    public final static EQ_BANK_NO DEFAULT_BANK = EQ_BANK_NO.EQ_BANK_1;


    public final ShureBtGaiaMgr gaiaMgr;
    /**
     * Keyed by the integer from EQ_BANK_NO.getBankNo, which is the key GetPresetName looks up.
     */
    public final HashMap presetNamesByBank = new HashMap();
    public final ArrayList<Listener> listeners = new ArrayList<>();

    public boolean enabled = false;
    /**
     * Per-band filter state keyed by EQ_BAND_NO. An entry is created or replaced only when a
     * QUALITY parameter for that band is decoded in onEqParamUpdate.
     */
    public final ArrayMap filterDataMap = new ArrayMap();
    public float masterGain = 0.0f;
    public String presetName = "";
    public int presetId = 0;

    /**
     * Fixed to DEFAULT_BANK because the field is final; master gain reads, writes and
     * notifications all use this bank rather than currentBankNo.
     */
    public final EQ_BANK_NO activeBankNo = DEFAULT_BANK;
    /**
     * Bank the device last reported through onActiveEqBankNoUpdate; bank-relative writes such as
     * SetBandParameters and the map-based SetPreset use it.
     */
    public EQ_BANK_NO currentBankNo = activeBankNo;
    /**
     * Set by preset writes and bank changes, and cleared in this class only by SetBandParameters
     * and SetMasterGain; while set, each decoded parameter reply for the current bank also fires
     * onEqCurveUpdated.
     */
    public boolean pendingCurveUpdate = false;


    public HwEqBankCtrlrBase(final ShureBtGaiaMgr gaiaMgr) {
        this.gaiaMgr = gaiaMgr;
    }

    @Override
    public EQ_BANK_NO GetActiveEqBankNo() {
        return activeBankNo;
    }

    @Override
    public Map<EQ_BAND_NO, FilterData> GetBandFilterDataMap() {
        return filterDataMap;
    }

    @Override
    public String GetEqPresetName() {
        return presetName;
    }

    @Override
    public EQ_PRESETS GetCurrentPreset() {
        // Exact, case-sensitive match on the stored name, so any other string, including an empty
        // name or a different spelling, reports eCUSTOM.
        switch (presetName) {
            case "Flat":
                return EQ_PRESETS.eFLAT;
            case "De-ess":
                return EQ_PRESETS.eDE_SS;
            case "Loudness":
                return EQ_PRESETS.eLOUDNESS;
            case "Low Boost":
                return EQ_PRESETS.eLOW_BOOST;
            case "Vocal Boost":
                return EQ_PRESETS.eVOCAL_BOOST;
            default:
                return EQ_PRESETS.eCUSTOM;
        }
    }

    @Override
    public int GetPresetId() {
        return presetId;
    }

    @Override
    public FilterData GetFilterData(EQ_BAND_NO bandNo) {
        if (filterDataMap.size() <= 0 || !filterDataMap.containsKey(bandNo)) {
            return null;
        }

        return (FilterData) filterDataMap.get(bandNo);
    }

    @Override
    public FILTER_TYPE GetFilterType(EQ_BAND_NO bandNo) {
        // Returns null when the band has not yet been filled by a decoded QUALITY parameter.
        return filterDataMap.containsKey(bandNo) ? ((FilterData) filterDataMap.get(bandNo)).mFilterType : null;
    }

    @Override
    public float GetMasterGain(EQ_BANK_NO bankNo) {
        // Only the fixed active bank has a cached gain; for any other bank the method logs a
        // warning and reports 0.
        if (activeBankNo == bankNo) {
            return masterGain;
        }

        LDCLog.w(TAG, "BANK: " + bankNo + " not supported.");
        return 0.0f;
    }

    @Override
    public String GetPresetName(EQ_BANK_NO bankNo) {
        // Returns null when no name is stored under that bank number.
        return (String) presetNamesByBank.get(EQ_BANK_NO.getBankNo(bankNo));
    }

    @Override
    public boolean IsEnabled() {
        return enabled;
    }

    @Override
    public void RegisterListener(Listener listener) {
        // Adding the same listener twice has no effect, and every notification loop walks
        // listeners in registration order.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void RemoveListener(Listener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void SetBandParameters(EQ_BAND_NO bandNo, int freq, float gain, float bandwidth) {
        if (gaiaMgr == null) {
            return;
        }

        // Sends frequency, gain and Q for one band as a single grouped write but leaves the filter
        // type unchanged; the band is addressed inside currentBankNo.
        float qValue = bandwidthToQ(bandwidth);
        ArrayList paramList = new ArrayList();
        // High byte is the bank number and bits 4–7 the band ordinal; with bank number 1 and
        // ordinal 2 the base is 0x0120, so frequency, gain and Q go to 0x0121, 0x0122 and 0x0123.
        short baseParamId = (short) (((EQ_BANK_NO.getBankNo(currentBankNo) << 8) & '\uff00') | ((bandNo.ordinal() << 4) & 240));

        short paramId = (short) (baseParamId | 1);
        // Computed in int and then narrowed: frequency 20000 gives 60000, stored as the short
        // -5536, which the decoder masks back to 60000 and divides to 20000; this round trip holds
        // up to 21845.
        short freqValue = (short) (freq * 3);
        paramList.add(new KVP(paramId, freqValue));

        paramId = (short) (baseParamId | 2);
        // Gain 5.0 becomes 300 and -2.5 becomes -150; fractions finer than 1/60 are truncated
        // toward zero.
        short gainValue = (short) (gain * 60.0f);
        paramList.add(new KVP(paramId, gainValue));

        paramId = (short) (baseParamId | 3);
        // Bandwidth 1.0 gives Q ≈ 1.4142, sent as 5792.
        short QValue = (short) (qValue * 4096.0f);
        paramList.add(new KVP(paramId, QValue));

        gaiaMgr.SetGrpEqParams(paramList);
        // Clearing the flag before the refresh request means the replies to this request update
        // band state without firing onEqCurveUpdated.
        pendingCurveUpdate = false;
        gaiaMgr.GetAllEqCfgForActiveBank();
    }

    @Override
    public void SetBw(EQ_BAND_NO bandNo, float bw) {
        if (gaiaMgr == null) {
            return;
        }

        // Converts bandwidth to Q first and sends only Q; for example, bandwidth 2.0 gives Q ≈
        // 0.6667, which SetQ sends as 2730.
        SetQ(bandNo, bandwidthToQ(bw));
    }

    // Switches the custom EQ on or off for the current bank.
    @Override
    public void SetEnabled(boolean newEnabledState) {
        if (gaiaMgr == null) {
            return;
        }

        // The bank number is written first so that the enable flag that follows applies to the
        // current bank; the local enabled field changes only when onEqStatusUpdate reports the
        // device state.
        gaiaMgr.SetGaiaEqBankNo((short) EQ_BANK_NO.getBankNo(currentBankNo));
        gaiaMgr.SetCustomEq(newEnabledState ? 1 : 0);
    }

    @Override
    public void SetEqPresetInfo(int presetId, String presetName) {
        if (gaiaMgr == null) {
            return;
        }

        String encodedPresetName = "";
        // The wire form is Base64 of ID bytes 1–3 followed by the plain name; decodePresetInfo
        // reverses this by rebuilding the int with a zero top byte.
        byte[] presetIdBE = StringUtils.convertIntToBE(presetId);

        //[MSByte byte 0] [LSBytes byte 1-3]
        if (presetIdBE[0] == 0x00) {
            // Three bytes always encode to four characters, so a preset with ID 3 and name
            // "Loudness" is sent as four Base64 characters followed by "Loudness".
            encodedPresetName = Base64.encodeToString(new byte[]{presetIdBE[1], presetIdBE[2], presetIdBE[3]}, Base64.NO_PADDING | Base64.NO_WRAP) + presetName;
        } else {
            LDCLog.e(TAG, "MSByte != 0x00 on Preset Id: " + StringUtils.getIntToHexadecimal(presetId));
        }

        // An ID whose top byte is not zero leaves the string empty, so nothing is sent; the length
        // test never depends on the name, because a valid ID alone contributes four characters.
        if(encodedPresetName.length() > 0) {
            gaiaMgr.SetEqPresetName(encodedPresetName);
            LDCLog.d(TAG, "Sending Encoded PresetName: " + encodedPresetName);
        }
        else{
            LDCLog.e(TAG, "PresetId " + StringUtils.getIntToHexadecimal(presetId) + " Not Valid");
        }
    }

    @Override
    public void SetFilterType(EQ_BAND_NO bandNo, FILTER_TYPE filterType) {
        if (gaiaMgr == null) {
            return;
        }

        // Each per-parameter setter writes one value by band ordinal and ParameterType ordinal and
        // then requests that value back, so the change reaches the cached state and listeners
        // through onEqParamUpdate; no bank number is passed here.
        gaiaMgr.SetGrpEqParams(bandNo.ordinal(), ParameterType.FILTER.ordinal(), filterType.ordinal());
        gaiaMgr.GetGrpEqParams(bandNo.ordinal(), ParameterType.FILTER.ordinal());
    }

    @Override
    public void SetFreq(EQ_BAND_NO bandNo, float freq) {
        if (gaiaMgr == null) {
            return;
        }

        // Uses the same ×3 frequency scaling as SetBandParameters, but narrows to int instead of
        // short before the call.
        gaiaMgr.SetGrpEqParams(bandNo.ordinal(), ParameterType.FREQUENCY.ordinal(), (int) (freq * 3));
        gaiaMgr.GetGrpEqParams(bandNo.ordinal(), ParameterType.FREQUENCY.ordinal());
    }

    @Override
    public void SetGain(EQ_BAND_NO bandNo, float gain) {
        if (gaiaMgr == null) {
            return;
        }

        gaiaMgr.SetGrpEqParams(bandNo.ordinal(), ParameterType.GAIN.ordinal(), (short) (gain * 60.0f));
        gaiaMgr.GetGrpEqParams(bandNo.ordinal(), ParameterType.GAIN.ordinal());
    }

    @Override
    public void SetMasterGain(EQ_BANK_NO bankNo, float masterGain) {
        // Writes are ignored for any bank other than the fixed active bank and when there is no
        // manager.
        if (bankNo != activeBankNo || gaiaMgr == null) {
            return;
        }

        // Gain is sent in sixtieths; 3.0 becomes 180.
        gaiaMgr.SetEqMasterGain((short) (masterGain * 60.0f));
        pendingCurveUpdate = false;
        // Requests the whole active-bank configuration so that the new master gain and band values
        // come back through onEqParamUpdate.
        gaiaMgr.GetAllEqCfgForActiveBank();
    }

    @Override
    public void SetPreset(int presetId, String presetName, Map<HwEqControllerV2.EQ_BAND_NO, HwEqControllerV2.FilterData> bandFilterData) {
        if (gaiaMgr == null) {
            return;
        }
        // Targets currentBankNo without writing a bank number to the manager first, unlike the
        // overload that takes an explicit bank.
        short bankNo = (short) EQ_BANK_NO.getBankNo(currentBankNo);
        ArrayList params = buildBankParams(bankNo, bandFilterData);
        gaiaMgr.SetGrpEqParams(params);
        SetEqPresetInfo(presetId, presetName);

        // Marks the refresh so that decoding the returned parameters fires onEqCurveUpdated for
        // the new preset.
        pendingCurveUpdate = true;
        gaiaMgr.GetAllEqCfgForActiveBank();
        LDCLog.i(TAG, "SetPreset - : " + presetName);
    }

    @Override
    public void SetPreset(EQ_BANK_NO bankNo, int presetId, String presetName, Map<EQ_BAND_NO, FilterData> bandFilterData) {
        if (gaiaMgr == null) {
            return;
        }

        short bankNumShort = (short) EQ_BANK_NO.getBankNo(bankNo);
        // Selects the target bank on the manager before the grouped write and preset info are
        // sent.
        gaiaMgr.SetGaiaEqBankNo(bankNumShort);
        ArrayList params = buildBankParams(bankNumShort, bandFilterData);
        gaiaMgr.SetGrpEqParams(params);
        SetEqPresetInfo(presetId, presetName);

        LDCLog.i(TAG, "SetPreset - : " + presetName);
        // A refresh is requested only when the written bank is the one the device reports as
        // current; writing to another bank sends the data without asking for a read-back.
        if (currentBankNo.ordinal() == bankNo.ordinal()) {
            pendingCurveUpdate = true;
            gaiaMgr.GetAllEqCfgForActiveBank();
        }
    }

    /**
     * Builds 16 key-value pairs, four per band for bands 1–4 in order, with filter types fixed as
     * low shelf, parametric, parametric and high shelf; the map must hold all four bands, because
     * a missing entry makes get return null and the field access throws.
     */
    public static ArrayList buildBankParams(short bankNum, Map<EQ_BAND_NO, FilterData> bandFilterData) {
        short paramId;
        ArrayList paramList = new ArrayList();

        //LOW SHELF
        paramId = (short) (((bankNum << 8) & '\uff00') | 0x10);
        // Low nibble 0 of each band block holds the filter type as a FILTER_TYPE ordinal.
        paramList.add(new KVP(paramId, (short) (FILTER_TYPE.LOW_SHELF_2.ordinal())));

        paramId = (short) ((bankNum << 8) & '\uff00' | 17);
        paramList.add(new KVP(paramId, (short) (bandFilterData.get(EQ_BAND_NO.EQ_BAND_1).mFreq * 3)));

        // Frequency, gain and Q occupy consecutive IDs after the filter-type ID, so each is the
        // previous ID plus one.
        paramId = (short) (paramId + 1);
        paramList.add(new KVP(paramId, (short) (bandFilterData.get(EQ_BAND_NO.EQ_BAND_1).mGain * 60.0f)));

        paramId = (short) (paramId + 1);
        paramList.add(new KVP(paramId, (short) (bandwidthToQ(bandFilterData.get(EQ_BAND_NO.EQ_BAND_1).mBandwidth) * 4096.0f)));

        //PARAMETRIC 1
        paramId = (short) ((bankNum << 8) & '\uff00' | 32);
        paramList.add(new KVP(paramId, (short) FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));

        paramId = (short) ((bankNum << 8) & '\uff00' | 33);
        paramList.add(new KVP(paramId, (short) (bandFilterData.get(EQ_BAND_NO.EQ_BAND_2).mFreq * 3)));

        paramId = (short) (paramId + 1);
        paramList.add(new KVP(paramId, (short) (bandFilterData.get(EQ_BAND_NO.EQ_BAND_2).mGain * 60.0f)));

        paramId = (short) (paramId + 1);
        paramList.add(new KVP(paramId, (short) (bandwidthToQ(bandFilterData.get(EQ_BAND_NO.EQ_BAND_2).mBandwidth) * 4096.0f)));

        //PARAMETRIC 2
        paramId = (short) (((bankNum << 8) & '\uff00') | 0x30);
        paramList.add(new KVP(paramId, (short) FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));


        paramId = (short) ((bankNum << 8) & '\uff00' | 49);
        paramList.add(new KVP(paramId, (short) (bandFilterData.get(EQ_BAND_NO.EQ_BAND_3).mFreq * 3)));

        paramId = (short) (paramId + 1);
        paramList.add(new KVP(paramId, (short) (bandFilterData.get(EQ_BAND_NO.EQ_BAND_3).mGain * 60.0f)));

        paramId = (short) (paramId + 1);
        paramList.add(new KVP(paramId, (short) (bandwidthToQ(bandFilterData.get(EQ_BAND_NO.EQ_BAND_3).mBandwidth) * 4096.0f)));

        //HIGH SHELF
        paramId = (short) (((bankNum << 8) & '\uff00') | 0x40);
        paramList.add(new KVP(paramId, (short) FILTER_TYPE.HIGH_SHELF_2.ordinal()));


        paramId = (short) ((bankNum << 8) & '\uff00' | 65);
        paramList.add(new KVP(paramId, (short) (bandFilterData.get(EQ_BAND_NO.EQ_BAND_4).mFreq * 3)));

        paramId = (short) (paramId + 1);
        paramList.add(new KVP(paramId, (short) (bandFilterData.get(EQ_BAND_NO.EQ_BAND_4).mGain * 60.0f)));

        paramId = (short) (paramId + 1);
        paramList.add(new KVP(paramId, (short) (bandwidthToQ(bandFilterData.get(EQ_BAND_NO.EQ_BAND_4).mBandwidth) * 4096.0f)));
        return paramList;
    }

    @Override
    public void SetPreset(EQ_PRESETS preset, short eqBankNum) {
        // Writes a built-in curve to the given bank as raw fixed-point values and then stores its
        // ordinal and display name as preset info; the cached state is updated only when the
        // device sends the values back.
        LDCLog.i(TAG, "Preset Bank Number - : " + eqBankNum);
        if (gaiaMgr == null) {
            return;
        }

        gaiaMgr.SetGaiaEqBankNo(eqBankNum);
        short bankNum = eqBankNum;
        short paramId;
        // Raw wire constants: each frequency value decodes by dividing by 3 and each gain value by
        // dividing by 60, so 4800 means 1600, 180 means 3.0, 24000 means 8000 and -120 means -2.0.
        short gain180 = (short) (720 / 4);
        short freq4800 = (short) (19200 / 4);
        short freq375 = (short) (1500 / 4);
        short freq24000 = (short) (96000 / 4);
        short freq6000 = (short) (24000 / 4);
        short gain120neg = (short) (-480 / 4);
        short freq15000 = (short) (60000 / 4);
        short defaultGain = 0;
        short freq12000 = (short) (48000 / 4);
        short value240 = 240;
        short value300 = 300;

        switch (preset) {
            case eFLAT:
                // Flat uses the shared default curve with its own ordinal as preset ID.
                gaiaMgr.SetGrpEqParams(buildDefaultParams(eqBankNum));
                SetEqPresetInfo(preset.ordinal(), "Flat");
                LDCLog.i(TAG, "SetPreset - NewPreset: " + preset.toString());
                return;

            case eLOUDNESS: {
                ArrayList paramList = new ArrayList();

                //LOW SHELF
                paramId = (short) (((bankNum << 8) & '\uff00') | 0x10);
                paramList.add(new KVP(paramId, (short) FILTER_TYPE.LOW_SHELF_2.ordinal()));

                paramId = (short) ((bankNum << 8) & '\uff00' | 17);
                paramList.add(new KVP(paramId, value300));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, value300));

                paramId = (short) (paramId + 1);
                // Bandwidth 1.0 converts to Q ≈ 1.4142, giving the raw value 5792 used throughout
                // the presets.
                paramList.add(new KVP(paramId, (short) (bandwidthToQ(1.0) * 4096.0f)));

                //PARAMETRIC 1
                paramId = (short) ((bankNum << 8) & '\uff00' | 32);
                paramList.add(new KVP(paramId, (short) FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));

                paramId = (short) ((bankNum << 8) & '\uff00' | 33);
                // Raw 750 decodes to a frequency of 250, and the -300 on the next entry decodes to
                // a gain of -5.0.
                paramList.add(new KVP(paramId, (short) 750));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) -300));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) (bandwidthToQ(1.0) * 4096.0f)));

                //PARAMETRIC 2
                paramId = (short) (((bankNum << 8) & '\uff00') | 0x30);
                paramList.add(new KVP(paramId, (short) FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));

                paramId = (short) ((bankNum << 8) & '\uff00' | 49);
                paramList.add(new KVP(paramId, freq4800));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, gain180));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) (bandwidthToQ(1.0) * 4096.0f)));

                //HIGH SHELF
                paramId = (short) (((bankNum << 8) & '\uff00') | 0x40);
                paramList.add(new KVP(paramId, (short) FILTER_TYPE.HIGH_SHELF_2.ordinal()));

                paramId = (short) ((bankNum << 8) & '\uff00' | 65);
                paramList.add(new KVP(paramId, freq24000));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, value300));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) (bandwidthToQ(1.0) * 4096.0f)));

                gaiaMgr.SetGrpEqParams(paramList);
                SetEqPresetInfo(preset.ordinal(), "Loudness");
                LDCLog.i(TAG, "SetPreset - NewPreset: " + preset.toString());
                return;
            }
            case eLOW_BOOST: {
                ArrayList paramList = new ArrayList();

                //LOW SHELF
                paramId = (short) (((bankNum << 8) & '\uff00') | 0x10);
                paramList.add(new KVP(paramId, (short) FILTER_TYPE.LOW_SHELF_2.ordinal()));

                paramId = (short) ((bankNum << 8) & '\uff00' | 17);
                paramList.add(new KVP(paramId, freq375));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, value300));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) (bandwidthToQ(1.0) * 4096.0f)));

                //PARAMETRIC 1
                paramId = (short) ((bankNum << 8) & '\uff00' | 32);
                paramList.add(new KVP(paramId, (short) FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));

                paramId = (short) ((bankNum << 8) & '\uff00' | 33);
                paramList.add(new KVP(paramId, (short) (1920 / 4)));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, gain180));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) (bandwidthToQ(1.0) * 4096.0f)));

                //PARAMETRIC 2
                paramId = (short) (((bankNum << 8) & '\uff00') | 0x30);
                paramList.add(new KVP(paramId, (short) FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));

                paramId = (short) ((bankNum << 8) & '\uff00' | 49);
                paramList.add(new KVP(paramId, freq6000));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) defaultGain));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) (bandwidthToQ(1.0) * 4096.0f)));

                //HIGH SHELF
                paramId = (short) (((bankNum << 8) & '\uff00') | 0x40);
                paramList.add(new KVP(paramId, (short) FILTER_TYPE.HIGH_SHELF_2.ordinal()));

                paramId = (short) ((bankNum << 8) & '\uff00' | 65);
                paramList.add(new KVP(paramId, freq24000));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) defaultGain));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) (bandwidthToQ(1.0) * 4096.0f)));

                gaiaMgr.SetGrpEqParams(paramList);
                SetEqPresetInfo(preset.ordinal(), "Low Boost");
                LDCLog.i(TAG, "SetPreset - NewPreset: " + preset.toString());
                return;
            }
            case eVOCAL_BOOST: {
                ArrayList paramList = new ArrayList();

                //LOW SHELF
                paramId = (short) (((bankNum << 8) & '\uff00') | 0x10);
                paramList.add(new KVP(paramId, (short) FILTER_TYPE.LOW_SHELF_2.ordinal()));

                paramId = (short) ((bankNum << 8) & '\uff00' | 17);
                paramList.add(new KVP(paramId, value240));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) defaultGain));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) (bandwidthToQ(1.0) * 4096.0f)));

                //PARAMETRIC 1
                paramId = (short) (((bankNum << 8) & '\uff00') | 0x20);
                paramList.add(new KVP(paramId, (short) FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));

                paramId = (short) ((bankNum << 8) & '\uff00' | 33);
                paramList.add(new KVP(paramId, freq4800));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, value240));

                paramId = (short) (paramId + 1);
                // Bandwidth 2.0 gives Q ≈ 0.6667, raw 2730, a wider band than the 5792 used
                // elsewhere.
                paramList.add(new KVP(paramId, (short) (bandwidthToQ(2.0) * 4096.0f)));

                //PARAMETRIC 2
                paramId = (short) (((bankNum << 8) & '\uff00') | 0x30);
                paramList.add(new KVP(paramId, (short) FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));

                paramId = (short) ((bankNum << 8) & '\uff00' | 49);
                paramList.add(new KVP(paramId, freq15000));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, value300));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) (bandwidthToQ(2.0) * 4096.0f)));


                //HIGH SHELF
                paramId = (short) (((bankNum << 8) & '\uff00') | 0x40);
                paramList.add(new KVP(paramId, (short) FILTER_TYPE.HIGH_SHELF_2.ordinal()));

                paramId = (short) ((bankNum << 8) & '\uff00' | 65);
                paramList.add(new KVP(paramId, freq24000));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) defaultGain));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) (bandwidthToQ(1.0) * 4096.0f)));

                gaiaMgr.SetGrpEqParams(paramList);
                SetEqPresetInfo(preset.ordinal(), "Vocal Boost");
                LDCLog.i(TAG, "SetPreset - NewPreset: " + preset.toString());
                return;
            }

            case eDE_SS:

                ArrayList paramList = new ArrayList();

                //LOW SHELF
                paramId = (short) (((bankNum << 8) & '\uff00') | 0x10);
                paramList.add(new KVP(paramId, (short) FILTER_TYPE.LOW_SHELF_2.ordinal()));

                paramId = (short) ((bankNum << 8) & '\uff00' | 17);
                paramList.add(new KVP(paramId, value240));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) defaultGain));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) (bandwidthToQ(1.0) * 4096.0f)));

                //PARAMETRIC 1
                paramId = (short) ((bankNum << 8) & '\uff00' | 32);
                paramList.add(new KVP(paramId, (short) FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));

                paramId = (short) ((bankNum << 8) & '\uff00' | 33);
                paramList.add(new KVP(paramId, (short) (6000 / 4)));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) defaultGain));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) (bandwidthToQ(1.0) * 4096.0f)));

                //PARAMETRIC 2
                paramId = (short) (((bankNum << 8) & '\uff00') | 0x30);
                paramList.add(new KVP(paramId, (short) FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));

                paramId = (short) ((bankNum << 8) & '\uff00' | 49);
                paramList.add(new KVP(paramId, freq15000));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, gain120neg));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) (bandwidthToQ(1.0) * 4096.0f)));

                //HIGH SHELF
                paramId = (short) (((bankNum << 8) & '\uff00') | 0x40);
                paramList.add(new KVP(paramId, (short) FILTER_TYPE.HIGH_SHELF_2.ordinal()));

                paramId = (short) ((bankNum << 8) & '\uff00' | 65);
                // Raw 12000 decodes to a frequency of 4000; both upper bands in this preset cut by
                // 2.0.
                paramList.add(new KVP(paramId, freq12000));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, gain120neg));

                paramId = (short) (paramId + 1);
                paramList.add(new KVP(paramId, (short) (bandwidthToQ(2.0) * 4096.0f)));

                gaiaMgr.SetGrpEqParams(paramList);
                SetEqPresetInfo(preset.ordinal(), "De-ess");
                LDCLog.i(TAG, "SetPreset - NewPreset: " + preset.toString());
                return;

            case eCUSTOM:
            default:
                gaiaMgr.SetGrpEqParams(buildDefaultParams(eqBankNum));
                // Custom, and any other value, falls back to the default curve under a fixed
                // preset ID whose top byte is zero, so SetEqPresetInfo accepts it, and under the
                // name "Flat", so GetCurrentPreset later reports eFLAT.
                SetEqPresetInfo(0xABCD, "Flat");
                return;
        }
    }

    //Default implementation
    public static ArrayList buildDefaultParams(short bankNum) {
        // All gains are 0 and all Q values come from bandwidth 2.0 (raw 2730); the raw frequencies
        // 240, 1200, 6000 and 24000 decode to 80, 400, 2000 and 8000.
        short paramId;
        ArrayList paramList = new ArrayList();

        //LOW SHELF 1
        paramId = (short) (((bankNum << 8) & 0xFF00) | 0x10);
        paramList.add(new KVP(paramId, (short) FILTER_TYPE.LOW_SHELF_2.ordinal()));

        paramId = (short) ((bankNum << 8) & 0xFF00 | 0x11);
        paramList.add(new KVP(paramId, (short) 240));

        paramId = (short) (paramId + 0x01);
        paramList.add(new KVP(paramId, (short) 0));

        paramId = (short) (paramId + 0x01);
        paramList.add(new KVP(paramId, (short) (bandwidthToQ(2.0) * 4096.0f)));

        //PARAMETRIC 1
        paramId = (short) ((bankNum << 8) & 0xFF00 | 0x20);
        paramList.add(new KVP(paramId, (short) FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));

        paramId = (short) ((bankNum << 8) & 0xFF00 | 0x21);
        paramList.add(new KVP(paramId, (short) 1200));

        paramId = (short) (paramId + 0x01);
        paramList.add(new KVP(paramId, (short) 0));

        paramId = (short) (paramId + 0x01);
        paramList.add(new KVP(paramId, (short) (bandwidthToQ(2.0) * 4096.0f)));

        //PARAMETRIC 2
        paramId = (short) (((bankNum << 8) & 0xFF00) | 0x30);
        paramList.add(new KVP(paramId, (short) FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));

        paramId = (short) ((bankNum << 8) & 0xFF00 | 0x31);
        paramList.add(new KVP(paramId, (short) (24000 / 4)));

        paramId = (short) (paramId + 0x01);
        paramList.add(new KVP(paramId, (short) 0));

        paramId = (short) (paramId + 0x01);
        paramList.add(new KVP(paramId, (short) (bandwidthToQ(2.0) * 4096.0f)));

        //HIGH SHELF
        paramId = (short) (((bankNum << 8) & 0xFF00) | 0x40);
        paramList.add(new KVP(paramId, (short) FILTER_TYPE.HIGH_SHELF_2.ordinal()));

        paramId = (short) ((bankNum << 8) & 0xFF00 | 0x41);
        paramList.add(new KVP(paramId, (short) (96000 / 4)));

        paramId = (short) (paramId + 0x01);
        paramList.add(new KVP(paramId, (short) 0));

        paramId = (short) (paramId + 0x01);
        paramList.add(new KVP(paramId, (short) (bandwidthToQ(2.0) * 4096.0f)));
        return paramList;
    }

    @Override
    public void SetQ(EQ_BAND_NO bandNo, float Q) {
        if (gaiaMgr == null) {
            return;
        }

        // Q is sent in 1/4096 steps; Q 1.0 becomes 4096.
        gaiaMgr.SetGrpEqParams(bandNo.ordinal(), ParameterType.QUALITY.ordinal(), (short) (Q * 4096.0f));
        gaiaMgr.GetGrpEqParams(bandNo.ordinal(), ParameterType.QUALITY.ordinal());
    }

    public static float bandwidthToQ(double bandwidth) {
        // Computes Q = √(2^N) / (2^N − 1) for a bandwidth of N octaves: N = 1 gives 1.4142 and N =
        // 2 gives 0.6667; N = 0 divides by zero and gives positive infinity.
        return ((float) Math.sqrt(Math.pow(2.0d, bandwidth))) / ((float) (Math.pow(2.0d, bandwidth) - 1.0d));
    }

    public static float qToBandwidth(double q) {
        // A Q of zero is replaced by 0.25 before the inverse formula is applied, so it reports a
        // bandwidth of about 4.17 instead of failing.
        q = q == 0.0d ? 0.25d : q;
        double bandwidth = 0.0d;
        if (q != 0.0d) {
            double twoQSquared = 2.0d * q * q;
            double numerator = twoQSquared + 1.0d;
            double ratio = numerator / (q * q);
            // Inverse of bandwidthToQ: for q = 1.4142, 2q² = 4, so the square-root term is 0.75
            // and the second term is 1.25, giving log2(2.0) = 1.0.
            bandwidth = Math.log10(Math.sqrt(ratio * ratio / 4.0d - 1.0d) + numerator / twoQSquared) / Math.log10(2.0d);
        }
        // Rounds to two decimals by formatting and reparsing; Locale.US keeps the decimal point a
        // dot so that Float.valueOf can parse the string in any default locale.
        return Float.valueOf(String.format(Locale.US, "%.2f", new Object[]{(float) bandwidth}));
    }

    @Override
    public void onActiveEqBankNoUpdate(int eqBankNum, boolean isLocalEdit) {
        LDCLog.i(TAG, "Active Eq Bank Number " + eqBankNum);
        // A bank change marks the curve as pending, so the next decoded parameter reply for that
        // bank fires onEqCurveUpdated.
        pendingCurveUpdate = true;
        currentBankNo = EQ_BANK_NO.getValue(eqBankNum);
    }

    @Override
    public boolean onEqParamUpdate(byte[] data) {
        // Band numbers 1–4 are the only ones decoded into filter state; band 0 is reserved for the
        // master gain.
        final Integer[] supportedBands = new Integer[]{Integer.valueOf(1), Integer.valueOf(2), Integer.valueOf(3), Integer.valueOf(4)};
        List supportedBandsList = Arrays.asList(supportedBands);

        if (data == null || data.length < 2) {
            LDCLog.e(TAG, "Parsing Error! EQ parameter data too short");
            return false;
        }

        // The first two bytes give the count of 4-byte entries that follow, each a 2-byte
        // parameter ID and a 2-byte value.
        short numParams = (short) (((data[0] << 8) | data[1]) & 0xFFFF);
        int byteIdx = 0 + 2;
        short j = 0;
        int activeBand = 0;
        FILTER_TYPE filterType = FILTER_TYPE.BYPASS;
        int freq = 0;
        float gain = 0.0f;
        float quality = 0.0f;
        float mod3Freq;
        float mod60Gain;
        float mod4096Q;
        while (j < numParams) {
            // A reply shorter than its count is decoded as far as complete entries reach, then the
            // loop stops; the method still returns true.
            if (byteIdx + 4 > data.length) {
                LDCLog.e(TAG, "Parsing Error! EQ parameter data shorter than parameter count " + numParams);
                break;
            }
            int param = (short) (GaiaUtils.extractShortFromByteArray(data, byteIdx, 2, false) & 0xFFFF);
            byteIdx += 2;
            short paramVal = (short) (GaiaUtils.extractShortFromByteArray(data, byteIdx, 2, false) & 0xFFFF);
            byteIdx += 2;
            // Keeps only the band nibble and the parameter nibble; the bank byte is discarded, so
            // an entry updates the same band state whichever bank it names.
            activeBand = (param & 240) >> 4;
            param &= 0xF;
            // Band 0 with parameter 1 carries the master gain
            if (activeBand == 0 && param == 1) {
                // Raw 180 becomes a master gain of 3.0, reported to listeners under the fixed
                // active bank.
                masterGain = ((float) paramVal) / 60.0f;
                LDCLog.d(TAG, "MASTER GAIN - value: " + paramVal);
                for (Listener listener : listeners) {
                    listener.onMasterGainUpdate(activeBankNo, masterGain);
                }
            } else {
                ParameterType activeParam = ParameterType.valueOf(param);
                if (supportedBandsList.contains(activeBand)) {
                    // The band nibble is used directly as an EQ_BAND_NO ordinal.
                    EQ_BAND_NO bandNo = EQ_BAND_NO.values()[activeBand];
                    boolean updateRequired = false;
                    switch (activeParam) {
                        case FILTER: {
                            FILTER_TYPE[] filterTypes = FILTER_TYPE.values();
                            // The value is a FILTER_TYPE ordinal; values outside the enum are
                            // logged and skipped, leaving the previous filter type in place for
                            // the next stored entry.
                            if (paramVal < 0 || paramVal >= filterTypes.length) {
                                LDCLog.e(TAG, "Parsing Error! Filter type " + paramVal + " not supported for processing");
                                break;
                            }
                            FILTER_TYPE newFilterType = filterTypes[paramVal];
                            filterType = newFilterType;
                            LDCLog.d(TAG, "BAND: " + activeBand + " - PARAM: " + activeParam.toString() + " - FILTER: " + newFilterType.toString());
                            // Field-level updates and listener calls happen only for bands already
                            // in the map; a band seen for the first time is added later by the
                            // QUALITY step.
                            if (filterDataMap.containsKey(bandNo)) {
                                ((FilterData) filterDataMap.get(bandNo)).mFilterType = newFilterType;
                                for (Listener listener : listeners) {
                                    listener.onFilterUpdate(bandNo, newFilterType);
                                }
                                break;
                            }
                            break;
                        }
                        case FREQUENCY: {
                            // Masking reads the value as unsigned, so frequencies written above
                            // 32767 raw decode back correctly: raw 60000 gives 20000.
                            mod3Freq = paramVal & 65535;
                            int newFreq = (int) (mod3Freq / 3.0f);
                            LDCLog.d(TAG, "BAND: " + activeBand + " - PARAM: " + activeParam.toString() + " - FREQUENCY: " + newFreq);
                            if (filterDataMap.containsKey(bandNo)) {
                                ((FilterData) filterDataMap.get(bandNo)).mFreq = newFreq;
                                for (Listener listener : listeners) {
                                    listener.onFreqUpdate(bandNo, newFreq);
                                }
                            }
                            freq = newFreq;
                            break;
                        }
                        case GAIN: {
                            // Gain stays signed: raw -300 decodes to -5.0.
                            mod60Gain = ((float) paramVal) / 60.0f;
                            LDCLog.d(TAG, "BAND: " + activeBand + " - PARAM: " + activeParam.toString() + " - GAIN: " + mod60Gain);
                            if (filterDataMap.containsKey(bandNo)) {
                                ((FilterData) filterDataMap.get(bandNo)).mGain = mod60Gain;
                                for (Listener listener : listeners) {
                                    listener.onGainUpdate(bandNo, mod60Gain);
                                }
                            }
                            gain = mod60Gain;
                            break;
                        }
                        case QUALITY: {
                            mod4096Q = ((float) paramVal) / 4096.0f;
                            LDCLog.d(TAG, "BAND: " + activeBand + " - PARAM: " + activeParam.toString() + " - QUALITY: " + mod4096Q);
                            // The quality is the last parameter of a band, so the band entry is stored here
                            updateRequired = true;
                            if (filterDataMap.containsKey(bandNo)) {
                                ((FilterData) filterDataMap.get(bandNo)).mQuality = mod4096Q;
                                ((FilterData) filterDataMap.get(bandNo)).mBandwidth = qToBandwidth(mod4096Q);
                                float bandwidth = ((FilterData) filterDataMap.get(bandNo)).mBandwidth;
                                for (Listener listener : listeners) {
                                    listener.onQUpdate(bandNo, mod4096Q);
                                    listener.onBwUpdate(bandNo, bandwidth);
                                }
                            }
                            quality = mod4096Q;
                            break;
                        }
                    }
                    if (updateRequired) {
                        // The stored entry combines the filter type, frequency and gain last
                        // decoded in this reply, or in earlier entries of the same call; the
                        // device must send a band's filter, frequency and gain before its Q, or
                        // the entry takes values from the previous band.
                        filterDataMap.put(bandNo, new FilterData(filterType, freq, gain, quality, qToBandwidth(quality)));
                    }
                } else {
                    LDCLog.e(TAG, "Parsing Error! Band " + activeBand + " not supported for processing");
                }
            }
            j = (short) (j + 1);
        }
        // The curve notification fires only when the tracked bank matches the manager's bank
        // number and a preset write or bank change has left pendingCurveUpdate set.
        if (currentBankNo.ordinal() == gaiaMgr.GetGaiaBankNumber() && pendingCurveUpdate) {
            for (Listener listener : listeners) {
                listener.onEqCurveUpdated();
            }
        }
        return true;
    }

    @Override
    public void onEqPresetInfoUpdate(int unused, String encodedPresetName, boolean isLocalEdit) {
        // The first argument is ignored; the ID is recovered from the encoded name itself.
        decodePresetInfo(encodedPresetName, isLocalEdit);
    }

    public final void decodePresetInfo(String encodedPresetName, boolean isLocalEdit) {
        String decodedPresetName = "Flat";
        // An empty string resets the ID to 0 and keeps the default name "Flat".
        if (encodedPresetName.isEmpty()) {
            presetId = 0;
        }
        else {
            try {
                byte[] decodedBytes;
                // The ID is decoded only when the string is longer than the four-character prefix;
                // a string of exactly four characters yields ID 0 and an empty name.
                if (encodedPresetName.length() > PRESET_NAME_OFFSET) {
                    decodedBytes = Base64.decode(encodedPresetName.substring(0, PRESET_NAME_OFFSET).getBytes(), Base64.NO_PADDING | Base64.NO_WRAP);
                }
                else {
                    decodedBytes = null;
                }
                // The prefix must decode to exactly three bytes; these become bytes 1–3 of a
                // big-endian int whose top byte is 0.
                if (decodedBytes != null && decodedBytes.length == PRESET_ID_SIZE_IN_BYTES - 1) {
                    byte[] decodedBytesToBigEndian = new byte[PRESET_ID_SIZE_IN_BYTES];
                    decodedBytesToBigEndian[0] = 0;
                    decodedBytesToBigEndian[1] = decodedBytes[0];
                    decodedBytesToBigEndian[2] = decodedBytes[1];
                    decodedBytesToBigEndian[3] = decodedBytes[2];
                    presetId = ByteBuffer.wrap(decodedBytesToBigEndian).getInt();
                }
                else{
                    presetId = 0;
                }

                // Strings shorter than four characters give an empty name rather than throwing.
                if (encodedPresetName.length() >= PRESET_NAME_OFFSET) {
                    decodedPresetName = encodedPresetName.substring(PRESET_NAME_OFFSET);
                }
                else {
                    decodedPresetName = "";
                }
            }
            catch(Exception e){
                // A Base64 decoding error returns early, leaving presetId possibly changed but
                // presetName unchanged and listeners not notified.
                e.printStackTrace();
                LDCLog.e(TAG, e.getMessage());
                return;
            }
        }
        presetName = decodedPresetName;
        LDCLog.i(TAG, "onEqPresetInfoUpdate - Preset Id: " + presetId + " EqPreset Name: " + presetName + "");
        // Listeners receive the decoded ID and name only when isLocalEdit is true; otherwise they
        // are sent PRESET_ID_FAILURE, although presetId and presetName have already been stored.
        if(isLocalEdit) {
            for (Listener listener : listeners) {
                listener.onEqPresetInfoUpdated(Integer.valueOf(presetId), presetName);
            }
        }
        else{
            LDCLog.e(TAG, "PresetId decode failed from PresetName: " + decodedPresetName);
            for (Listener listener : listeners) {
                listener.onEqFailure(Listener.PRESET_FAILURE.PRESET_ID_FAILURE);
            }
        }
    }

    @Override
    public void onEqStatusUpdate(boolean enabled) {
        // This is where the enabled flag is set from the device report; SetEnabled only sends the
        // request.
        this.enabled = enabled;
        for (Listener listener : listeners) {
            listener.onEqStatus(enabled);
        }
    }

}
