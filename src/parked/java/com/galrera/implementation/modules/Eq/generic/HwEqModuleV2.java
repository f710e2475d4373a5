/*
 * Caches and edits the settings of a four-band hardware equalizer that is reached through a
 * ShureBtGaiaMgr. Each setter scales dB, Hz and Q values into integer device units and sends them
 * as key/value pairs. It then asks the device to read the changed values back. Reads come in
 * through onEqParamUpdate, which decodes packed keys, updates mBandFilterDataMap or the master
 * gain, and notifies the registered listeners. Preset ids travel inside the preset name as a
 * 4-character Base64 prefix. encode builds that prefix and decode reverses it when
 * onEqPresetInfoUpdate receives the name.
 */
package com.galrera.implementation.modules.Eq.generic;

import android.util.ArrayMap;
import android.util.Base64;

import com.qualcomm.qti.libraries.gaia.GaiaUtils;
import com.galrera.implementation.models.common.ShureBtGaiaMgr;
import com.galrera.implementation.modules.Eq.common.ParameterType;
import com.galrera.implementation.utils.KVP;
import com.galrera.implementation.utils.LDCLog;
import com.galrera.implementation.utils.StringUtils;
import com.galrera.interfaces.HwEqControllerV2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HwEqModuleV2 implements HwEqControllerV2 {
    private final static String TAG = "LDControl:HwEqModuleV2";
    /**
     * Gain goes to the device in 1/60 dB steps, so 3 dB is sent as 180 and a received 180 divides
     * back to 3.0 dB.
     */
    private static final int GAIN_SCALE_FACTOR = 60;
    /**
     * Frequency goes to the device as Hz times 3, so 1000 Hz is sent as 3000 and a received 3000
     * divides back to 1000.
     */
    private static final int FREQ_SCALE_FACTOR = 3;
    /**
     * Q goes to the device in 1/4096 steps (12 fractional bits), so a Q of 1.4142 is sent as 5792.
     */
    private static final int Q_SCALE_FACTOR = 4096;

    /**
     * onEqPresetInfoUpdate treats a decoded id equal to this value as a failed decode.
     */
    private static final int UNDEFINED_PRESET_ID = 0;

    /**
     * Only this bank has a master gain here; the master-gain getter and setter check requests
     * against it.
     */
    private static final EQ_BANK_NO mDEFAULT_EQ_BANK = EQ_BANK_NO.EQ_BANK_1;

    private ShureBtGaiaMgr mShureBtGaiaMgr;
    private List<Listener> mListenerList = new ArrayList<>();
    /**
     * Updated only by onEqStatusUpdate; SetEnabled sends the request to the device but does not
     * change this flag.
     */
    protected boolean mCustomEqEnabled = false;
    /**
     * A band gets an entry only when a QUALITY parameter for it is parsed in onEqParamUpdate.
     * Until then, filter, frequency and gain updates for that band are not stored or reported.
     */
    private Map<EQ_BAND_NO, FilterData> mBandFilterDataMap = new ArrayMap<>();
    private float mMasterGaindB = 0;
    private String mEqPresetName = "";
    /**
     * Set by onEqPresetInfoUpdate from the 4-character Base64 prefix of the received name. It
     * stays 0 when decoding fails.
     */
    private int mPresetId = UNDEFINED_PRESET_ID; //Contains Id of Preset encoded in mEqPresetName
    private EQ_PRESETS mEqPreset = EQ_PRESETS.eFLAT;

    /**
     * Constructor
     * @param shureBtGaiaMgr
     */
    public HwEqModuleV2(ShureBtGaiaMgr shureBtGaiaMgr){
        super();
        mShureBtGaiaMgr = shureBtGaiaMgr;
    }

    /**
     * Get Master Gain for the specified Equalizer Bank.
     * Master gain for other cases not supported.
     *
     * @param bankNo EQ Bank Number
     * @return Master Gain in dB.
     */
    @Override
    public float GetMasterGain(EQ_BANK_NO bankNo) {
        // Any other bank logs a warning and yields 0, which cannot be told apart from a real 0 dB
        // gain.
        if(mDEFAULT_EQ_BANK == bankNo) {
            return mMasterGaindB;
        }
        LDCLog.w(TAG, "BANK: " + bankNo + " not supported.");
        return 0;
    }

    /**
     * Set the MasterGain for the given Equalizer Bank controller.
     * Only supported for EQ_BANK_NO.EQ_BANK_1
     * All other requests are ignored.
     *
     * @param bankNo   EQ Bank Number
     * @param gainInDb Value to set, in dB
     */
    @Override
    public void SetMasterGain(EQ_BANK_NO bankNo, float gainInDb) {
        //Master Gain not supported for other banks
        if(bankNo == mDEFAULT_EQ_BANK) {
            // The cached mMasterGaindB is not changed here; it only changes when onEqParamUpdate
            // parses a master-gain item.
            if (mShureBtGaiaMgr != null){
                // Example: 2.5 dB becomes (short)150. Values beyond about ±546 dB do not fit in a
                // short after scaling.
                mShureBtGaiaMgr.SetEqMasterGain((short)(gainInDb*GAIN_SCALE_FACTOR));
                // Requests every band's state so the device's reply can refresh the cache and
                // listeners.
                mShureBtGaiaMgr.GetAllShureEqBands();
            }
        }

    }

    @Override
    public String GetEqPresetName() {
        return mEqPresetName;
    }

    @Override
    public void SetEqPresetInfo(int presetId, String name) {
        // With no manager nothing is sent and nothing is logged.
        if (mShureBtGaiaMgr != null){
            String encodedNameStr = encode(presetId, name);
            // encode returns an empty string when the id needs more than 24 bits. In that case
            // only an error is logged.
            if(encodedNameStr.length() > 0){
                mShureBtGaiaMgr.SetEqPresetName(encodedNameStr);
                LDCLog.d(TAG, "Sending Encoded PresetName: " + encodedNameStr);
            }else{
                LDCLog.e(TAG, "PresetId " + StringUtils.getIntToHexadecimal(presetId) + " Not Valid");
            }
        }
    }

    @Override
    public int GetPresetId() {
        return mPresetId;
    }

    /**
     * Add Class as a Listener
     * @param listener - Listener to hwEQ Module
     */
    @Override
    public void RegisterListener(Listener listener) {
        // A listener already in the list is not added again, so each listener gets each
        // notification once.
        if(mListenerList.contains(listener)==false)
            mListenerList.add(listener);
    }

    /**
     * Remove Class as a Listener
     * @param listener - Listener to hwEQ Module
     */
    @Override
    public void RemoveListener(Listener listener) {
        if(mListenerList.contains(listener))
            mListenerList.remove(listener);
    }

    @Override
    public Map<EQ_BAND_NO, FilterData> GetBandFilterDataMap() {
        // Returns the field itself, not a copy, so callers see later updates and changes they make
        // affect this cache.
        return mBandFilterDataMap;
    }

    @Override
    public FilterData GetFilterData(EQ_BAND_NO band) {
        // Returns null both when the map is empty and when the band has no entry yet.
        if(mBandFilterDataMap.size() > 0 && mBandFilterDataMap.containsKey(band))
            return mBandFilterDataMap.get(band);
        return null;
    }

    /**
     * Return cached Filter Type for EQ band
     * @param band EQ Band
     * @return Filter Type (null if band not stored)
     */
    @Override
    public FILTER_TYPE GetFilterType(EQ_BAND_NO band) {
        // The band's entry is only created once its Q has been parsed, so an existing band can
        // still report null here.
        if(mBandFilterDataMap.containsKey(band)){
            return mBandFilterDataMap.get(band).mFilterType;
        }

        return null;
    }

    /**
     * Request to set FILTER_TYPE of BAND
     * @param band - EQ Band
     * @param type - Filter Type
     */
    @Override
    public void SetFilterType(EQ_BAND_NO band, FILTER_TYPE type) {
        if(mShureBtGaiaMgr != null ){
            // The band's ordinal and the parameter's ordinal select the device parameter; the
            // filter type is sent as its enum ordinal.
            mShureBtGaiaMgr.SetGrpEqParams(band.ordinal(), ParameterType.FILTER.ordinal(), type.ordinal());
            // Asks the device to read back the same parameter, so the cached value changes only
            // when that reply is parsed.
            mShureBtGaiaMgr.GetGrpEqParams(band.ordinal(), ParameterType.FILTER.ordinal());
        }
    }

    /**
     * Request to set FREQUENCY of BAND
     * @param band - EQ Band
     * @param freq - FREQUENCY in Hz
     */
    @Override
    public void SetFreq(EQ_BAND_NO band, float freq) {
        if(mShureBtGaiaMgr != null ){
            // The cast truncates the scaled value, so 100.5 Hz becomes 301 device units and reads
            // back as 100 Hz.
            mShureBtGaiaMgr.SetGrpEqParams(band.ordinal(), ParameterType.FREQUENCY.ordinal(), ((int)(freq*FREQ_SCALE_FACTOR))); //multiply by factor of 3
            mShureBtGaiaMgr.GetGrpEqParams(band.ordinal(), ParameterType.FREQUENCY.ordinal());
        }
    }

    @Override
    public void SetGain(EQ_BAND_NO band, float gain) {
        if(mShureBtGaiaMgr != null ){
            // Example: -4.5 dB becomes (short)-270.
            mShureBtGaiaMgr.SetGrpEqParams(band.ordinal(), ParameterType.GAIN.ordinal(), (short)(gain*GAIN_SCALE_FACTOR));
            mShureBtGaiaMgr.GetGrpEqParams(band.ordinal(), ParameterType.GAIN.ordinal());
        }
    }

    @Override
    public void SetBw(EQ_BAND_NO band, float bw) {
        // Converts the bandwidth in octaves to Q and sends it through SetQ. For example, 1 octave
        // gives Q 1.4142.
        if(mShureBtGaiaMgr != null )
            SetQ(band, getQFromBandwidth(bw));
    }

    @Override
    public void SetQ(EQ_BAND_NO band, float q) {
        if(mShureBtGaiaMgr != null ){
            // Example: Q 0.6667 becomes (short)2730. A Q above about 7.99 no longer fits in a
            // short after scaling.
            mShureBtGaiaMgr.SetGrpEqParams(band.ordinal(), ParameterType.QUALITY.ordinal(), (short)(q*Q_SCALE_FACTOR));
            mShureBtGaiaMgr.GetGrpEqParams(band.ordinal(), ParameterType.QUALITY.ordinal());
        }
    }

    @Override
    public void SetBandParameters(EQ_BAND_NO band, int freq, float gain, float bw) {
        if(mShureBtGaiaMgr != null ){
            //Note: Filter Type (Param 0) won't be set.
            float q = getQFromBandwidth(bw);
            List<KVP> dataList = new ArrayList<>();
            // The band ordinal fills bits 4-7 of the key. Bits 0-3 select the parameter and 0x100
            // puts the key in bank 1.
            short baseAddress = (short)((band.ordinal() & 0x000F) << 4);
            //Frequency
            short key = (short)(0x100 | 0x0001 | baseAddress);
            short value = (short)(freq*FREQ_SCALE_FACTOR);
            dataList.add(new KVP(key,value));

            //Gain
            key = (short)(0x100 | 0x0002 | baseAddress);
            value = (short)(gain*GAIN_SCALE_FACTOR);
            dataList.add(new KVP(key,value));

            //Q
            key = (short)(0x100 | 0x0003 | baseAddress);
            value = (short)(q*Q_SCALE_FACTOR);
            dataList.add(new KVP(key,value));

            // Frequency, gain and Q go out in one grouped request, and the filter type is left as
            // the device has it.
            mShureBtGaiaMgr.SetGrpEqParams(dataList);
            // Reads all bands back, unlike the single-parameter setters, which read back only the
            // parameter they set.
            mShureBtGaiaMgr.GetAllShureEqBands();
        }
    }

    @Override
    public boolean IsEnabled() {
        return mCustomEqEnabled;
    }

    @Override
    public void SetEnabled(boolean enabled) {
        // The flag is not cached here. IsEnabled changes only after onEqStatusUpdate reports the
        // device's status.
        if(mShureBtGaiaMgr != null) {
            //Set Current Bank to 1
            mShureBtGaiaMgr.SetEqBankNo(EQ_BAND_NO.EQ_BAND_1.ordinal());
            //Set Custom EQ Status
            mShureBtGaiaMgr.SetCustomEq((enabled) ? (short) 0x01 : (short) 0x00);
        }
    }

    /**
     * return the current preset
     * @return EQ_PRESET
     */
    @Override
    public EQ_PRESETS GetCurrentPreset(){
        //Map Name to Preset
        if(mEqPresetName.equals(EQ_PRESETS.eDE_SS.toString())){
            return EQ_PRESETS.eDE_SS;
        }else if(mEqPresetName.equals(EQ_PRESETS.eFLAT.toString())){
            return EQ_PRESETS.eFLAT;
        }else if(mEqPresetName.equals(EQ_PRESETS.eLOUDNESS.toString())){
            return EQ_PRESETS.eLOUDNESS;
        }else if(mEqPresetName.equals(EQ_PRESETS.eLOW_BOOST.toString())){
            return EQ_PRESETS.eLOW_BOOST;
        }else if(mEqPresetName.equals(EQ_PRESETS.eVOCAL_BOOST.toString())){
            return EQ_PRESETS.eVOCAL_BOOST;
        }

        // Any name that matches none of the five preset strings, including the initial empty name,
        // is reported as custom.
        return EQ_PRESETS.eCUSTOM;
    }

    /**
     * Set the EQ to the specified preset.
     * @param preset PRESETS enum
     */
    @Override
    public void SetPreset(EQ_PRESETS preset) {
        List<KVP> dataList = new ArrayList<>();

        if (mShureBtGaiaMgr != null){
            // Each known preset sends its 16 band parameters and then encodes the preset's ordinal
            // with a display name. These writes do not request a read-back of the bands.
            switch(preset){
                case eDE_SS:
                    dataList.addAll(getDessEqKvpList());
                    mShureBtGaiaMgr.SetGrpEqParams(dataList);
                    SetEqPresetInfo(preset.ordinal(), "De-ess");
                    LDCLog.i(TAG, "SetPreset - NewPreset: " + preset.toString());
                    break;
                case eFLAT:
                    dataList.addAll(getFlatEqKvpList());
                    mShureBtGaiaMgr.SetGrpEqParams(dataList);
                    SetEqPresetInfo(preset.ordinal(), "Flat");
                    LDCLog.i(TAG, "SetPreset - NewPreset: " + preset.toString());
                    break;
                case eLOUDNESS:
                    dataList.addAll(getLoudnessEqKvpList());
                    mShureBtGaiaMgr.SetGrpEqParams(dataList);
                    SetEqPresetInfo(preset.ordinal(), "Loudness");
                    LDCLog.i(TAG, "SetPreset - NewPreset: " + preset.toString());
                    break;
                case eLOW_BOOST:
                    dataList.addAll(getLowBoostEqKvpList());
                    mShureBtGaiaMgr.SetGrpEqParams(dataList);
                    SetEqPresetInfo(preset.ordinal(), "Low Boost");
                    LDCLog.i(TAG, "SetPreset - NewPreset: " + preset.toString());
                    break;
                case eVOCAL_BOOST:
                    dataList.addAll(getVocalBoostEqKVPList());
                    mShureBtGaiaMgr.SetGrpEqParams(dataList);
                    SetEqPresetInfo(preset.ordinal(), "Vocal Boost");
                    LDCLog.i(TAG, "SetPreset - NewPreset: " + preset.toString());
                    break;
                // Other preset values get the flat band settings. They are saved under a fixed id
                // instead of the preset's ordinal, and no log line is written.
                default:
                    dataList.addAll(getFlatEqKvpList());
                    mShureBtGaiaMgr.SetGrpEqParams(dataList);
                    SetEqPresetInfo(0xABCD, "Flat");
                    break;
            }
        }
    }

    /**
     * Use to Save EQ Preset.
     * Will set equalizer to values in the bandMap.
     * Set the PresetId and name and trigger the GET EQ BAND command to get curent state from board.
     * @param presetId   - Id of Preset
     * @param name       - Name of the Preset
     * @param bandMap    - Holds all bands of the equalizer
     */
    @Override
    public void SetPreset(int presetId, String name, Map<EQ_BAND_NO, FilterData> bandMap) {
        // Writes the bands, then the encoded id and name, then requests all bands. The cache and
        // listeners are updated from the device's reply.
        if (mShureBtGaiaMgr != null){
            // bandMap must hold all four bands; a missing band makes getKvpFromEqBandMap throw a
            // NullPointerException.
            mShureBtGaiaMgr.SetGrpEqParams(getKvpFromEqBandMap(bandMap));
            SetEqPresetInfo(presetId, name);
            mShureBtGaiaMgr.GetAllShureEqBands();
            LDCLog.i(TAG, "SetPreset - : " + name);
        }
    }

    /**
     * Create List for 4X EQ Parameters from the band map.
     * @param bandMap - Holds all bands of the equalizer
     * @return List of KVP Values.
     */
    private List<KVP> getKvpFromEqBandMap(Map<EQ_BAND_NO, FilterData> bandMap){
        // Builds 16 pairs, four per band, with keys 0x01B0 to 0x01B3 for band nibble B from 1 to
        // 4. The pairs are ordered filter, frequency, gain and Q.
        List<KVP> dataList = new ArrayList<>();

        // The filter types are fixed: low shelf on band 1, parametric on bands 2 and 3, high shelf
        // on band 4. Each band's mFilterType in the map is ignored.
        dataList.add(new KVP((short)0x0110, (short)FILTER_TYPE.LOW_SHELF_2.ordinal()));
        // The bandwidth in the map is in octaves and is changed to Q before scaling; the frequency
        // and gain are scaled directly.
        dataList.add(new KVP((short)0x0111, (short)(bandMap.get(EQ_BAND_NO.EQ_BAND_1).mFreq*FREQ_SCALE_FACTOR)));
        dataList.add(new KVP((short)0x0112, (short)(bandMap.get(EQ_BAND_NO.EQ_BAND_1).mGain*GAIN_SCALE_FACTOR)));
        dataList.add(new KVP((short)0x0113, (short)(getQFromBandwidth(bandMap.get(EQ_BAND_NO.EQ_BAND_1).mBandwidth)*Q_SCALE_FACTOR)));

        dataList.add(new KVP((short)0x0120, (short)FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));
        dataList.add(new KVP((short)0x0121, (short)(bandMap.get(EQ_BAND_NO.EQ_BAND_2).mFreq*FREQ_SCALE_FACTOR)));
        dataList.add(new KVP((short)0x0122, (short)(bandMap.get(EQ_BAND_NO.EQ_BAND_2).mGain*GAIN_SCALE_FACTOR)));
        dataList.add(new KVP((short)0x0123, (short)(getQFromBandwidth(bandMap.get(EQ_BAND_NO.EQ_BAND_2).mBandwidth)*Q_SCALE_FACTOR)));

        dataList.add(new KVP((short)0x0130, (short)FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));
        dataList.add(new KVP((short)0x0131, (short)(bandMap.get(EQ_BAND_NO.EQ_BAND_3).mFreq*FREQ_SCALE_FACTOR)));
        dataList.add(new KVP((short)0x0132, (short)(bandMap.get(EQ_BAND_NO.EQ_BAND_3).mGain*GAIN_SCALE_FACTOR)));
        dataList.add(new KVP((short)0x0133, (short)(getQFromBandwidth(bandMap.get(EQ_BAND_NO.EQ_BAND_3).mBandwidth)*Q_SCALE_FACTOR)));

        dataList.add(new KVP((short)0x0140, (short)FILTER_TYPE.HIGH_SHELF_2.ordinal()));
        dataList.add(new KVP((short)0x0141, (short)(bandMap.get(EQ_BAND_NO.EQ_BAND_4).mFreq*FREQ_SCALE_FACTOR)));
        dataList.add(new KVP((short)0x0142, (short)(bandMap.get(EQ_BAND_NO.EQ_BAND_4).mGain*GAIN_SCALE_FACTOR)));
        dataList.add(new KVP((short)0x0143, (short)(getQFromBandwidth(bandMap.get(EQ_BAND_NO.EQ_BAND_4).mBandwidth)*Q_SCALE_FACTOR)));

        return dataList;
    }

    /**
     * Create List for DeEss EQ Parameters. Sets everything except Master Gain
     * @return - List of KVP Values
     */
    private List<KVP> getDessEqKvpList(){
        List<KVP> dataList = new ArrayList<>();
        // A 1-octave bandwidth gives Q 1.4142, which is sent as 5792.
        float bwdth = 1.00f;
        short zeroValue = 0;
        dataList.add(new KVP((short)0x0110, (short)FILTER_TYPE.LOW_SHELF_2.ordinal()));
        dataList.add(new KVP((short)0x0111, (short)(80*FREQ_SCALE_FACTOR)));     //Freq
        dataList.add(new KVP((short)0x0112, zeroValue));                       //Gain
        dataList.add(new KVP((short)0x0113, (short)(getQFromBandwidth(bwdth)*Q_SCALE_FACTOR)));                     //Bwdth

        dataList.add(new KVP((short)0x0120, (short)FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));
        dataList.add(new KVP((short)0x0121, (short)(500*FREQ_SCALE_FACTOR)));         //Freq
        dataList.add(new KVP((short)0x0122, zeroValue));                           //Gain
        dataList.add(new KVP((short)0x0123, (short)(getQFromBandwidth(bwdth)*Q_SCALE_FACTOR)));                     //Bwdth

        dataList.add(new KVP((short)0x0130, (short)FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));
        dataList.add(new KVP((short)0x0131, (short)(5000*FREQ_SCALE_FACTOR)));       //Freq
        // -2 dB at 5000 Hz is sent as -120 at 15000 units.
        dataList.add(new KVP((short)0x0132, (short)(-2 * GAIN_SCALE_FACTOR)));   //Gain
        dataList.add(new KVP((short)0x0133, (short)(getQFromBandwidth(bwdth)*Q_SCALE_FACTOR)));                     //Bwdth

        dataList.add(new KVP((short)0x0140, (short)FILTER_TYPE.HIGH_SHELF_2.ordinal()));
        dataList.add(new KVP((short)0x0141, (short)(4000*FREQ_SCALE_FACTOR)));       //Freq
        dataList.add(new KVP((short)0x0142, (short)(-2 * GAIN_SCALE_FACTOR)));   //Gain
        // Band 4 uses 2 octaves instead, which gives Q 0.6667 and is sent as 2730.
        dataList.add(new KVP((short)0x0143, (short)(getQFromBandwidth(2.0) * Q_SCALE_FACTOR))); //Bwdth

        return dataList;
    }

    /**
     * Create List for Flat EQ Parameters. Sets everything except Master Gain
     * @return - List of KVP Values
     */
    private List<KVP> getFlatEqKvpList(){
        List<KVP> dataList = new ArrayList<>();
        // Every band uses 2 octaves (Q 0.6667, sent as 2730) and 0 dB gain. Only the centre
        // frequencies, 80, 400, 2000 and 8000 Hz, differ.
        float bwdth = 2.00f;
        short zeroValue = 0;
        dataList.add(new KVP((short)0x0110, (short)FILTER_TYPE.LOW_SHELF_2.ordinal()));
        dataList.add(new KVP((short)0x0111, (short)(80*FREQ_SCALE_FACTOR)));     //Freq
        dataList.add(new KVP((short)0x0112, zeroValue));                       //Gain
        dataList.add(new KVP((short)0x0113, (short)(getQFromBandwidth(bwdth)*Q_SCALE_FACTOR)));                     //Bwdth

        dataList.add(new KVP((short)0x0120, (short)FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));
        dataList.add(new KVP((short)0x0121, (short)(400*FREQ_SCALE_FACTOR)));         //Freq
        dataList.add(new KVP((short)0x0122, zeroValue));                           //Gain
        dataList.add(new KVP((short)0x0123, (short)(getQFromBandwidth(bwdth)*Q_SCALE_FACTOR)));                     //Bwdth

        dataList.add(new KVP((short)0x0130, (short)FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));
        dataList.add(new KVP((short)0x0131, (short)(2000*FREQ_SCALE_FACTOR)));       //Freq
        dataList.add(new KVP((short)0x0132, zeroValue));                           //Gain
        dataList.add(new KVP((short)0x0133, (short)(getQFromBandwidth(bwdth)*Q_SCALE_FACTOR)));                     //Bwdth

        dataList.add(new KVP((short)0x0140, (short)FILTER_TYPE.HIGH_SHELF_2.ordinal()));
        dataList.add(new KVP((short)0x0141, (short)(8000*FREQ_SCALE_FACTOR)));       //Freq
        dataList.add(new KVP((short)0x0142, zeroValue));                           //Gain
        dataList.add(new KVP((short)0x0143, (short)(getQFromBandwidth(bwdth)*Q_SCALE_FACTOR)));                     //Bwdth

        return dataList;
    }


    /**
     * Create List for Loudness EQ Parameters. Sets everything except Master Gain
     * @return - List of KVP Values
     */
    private List<KVP> getLoudnessEqKvpList(){
        List<KVP> dataList = new ArrayList<>();
        float bwdth = 1.00f;
        // 5 × 60 = 300 device units, which is 5 dB once divided by GAIN_SCALE_FACTOR.
        short boostValue = 5*GAIN_SCALE_FACTOR;
        dataList.add(new KVP((short)0x0110, (short)FILTER_TYPE.LOW_SHELF_2.ordinal()));
        dataList.add(new KVP((short)0x0111, boostValue));                       //Freq
        dataList.add(new KVP((short)0x0112, boostValue));                       //Gain
        dataList.add(new KVP((short)0x0113, (short)(getQFromBandwidth(bwdth)*Q_SCALE_FACTOR)));                     //Bwdth

        dataList.add(new KVP((short)0x0120, (short)FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));
        dataList.add(new KVP((short)0x0121, (short)(250*FREQ_SCALE_FACTOR)));         //Freq
        dataList.add(new KVP((short)0x0122, (short)(-5*GAIN_SCALE_FACTOR)));       //Gain
        dataList.add(new KVP((short)0x0123, (short)(getQFromBandwidth(bwdth)*Q_SCALE_FACTOR)));                     //Bwdth

        dataList.add(new KVP((short)0x0130, (short)FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));
        dataList.add(new KVP((short)0x0131, (short)(1600*FREQ_SCALE_FACTOR)));       //Freq
        dataList.add(new KVP((short)0x0132, (short)(3 * GAIN_SCALE_FACTOR)));     //Gain
        dataList.add(new KVP((short)0x0133, (short)(getQFromBandwidth(bwdth)*Q_SCALE_FACTOR)));                     //Bwdth

        dataList.add(new KVP((short)0x0140, (short)FILTER_TYPE.HIGH_SHELF_2.ordinal()));
        dataList.add(new KVP((short)0x0141, (short)(8000*FREQ_SCALE_FACTOR)));       //Freq
        dataList.add(new KVP((short)0x0142, boostValue));                       //Gain
        dataList.add(new KVP((short)0x0143, (short)(getQFromBandwidth(bwdth)*Q_SCALE_FACTOR)));                     //Bwdth

        return dataList;
    }

    /**
     * Create List for Low Boost EQ Parameters. Sets everything except Master Gain
     * @return - List of KVP Values
     */
    private List<KVP> getLowBoostEqKvpList(){
        // Boosts band 1 at 125 Hz by 5 dB (sent as 300) and band 2 at 160 Hz by 3 dB (180). Bands
        // 3 and 4 stay at 0 dB.
        List<KVP> dataList = new ArrayList<>();
        float bwdth = 1.00f;
        dataList.add(new KVP((short)0x0110, (short)FILTER_TYPE.LOW_SHELF_2.ordinal()));
        dataList.add(new KVP((short)0x0111, (short)(125*FREQ_SCALE_FACTOR)));        //Freq
        dataList.add(new KVP((short)0x0112, (short)(5*GAIN_SCALE_FACTOR)));        //Gain
        dataList.add(new KVP((short)0x0113, (short)(getQFromBandwidth(bwdth)*Q_SCALE_FACTOR)));                     //Bwdth

        dataList.add(new KVP((short)0x0120, (short)FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));
        dataList.add(new KVP((short)0x0121, (short)(160*FREQ_SCALE_FACTOR)));        //Freq
        dataList.add(new KVP((short)0x0122, (short)(3*GAIN_SCALE_FACTOR)));         //Gain
        dataList.add(new KVP((short)0x0123, (short)(getQFromBandwidth(bwdth)*Q_SCALE_FACTOR)));                    //Bwdth

        dataList.add(new KVP((short)0x0130, (short)FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));
        dataList.add(new KVP((short)0x0131, (short)(2000*FREQ_SCALE_FACTOR)));       //Freq
        dataList.add(new KVP((short)0x0132, (short)(0*GAIN_SCALE_FACTOR)));          //Gain
        dataList.add(new KVP((short)0x0133, (short)(getQFromBandwidth(bwdth)*Q_SCALE_FACTOR)));                     //Bwdth

        dataList.add(new KVP((short)0x0140, (short)FILTER_TYPE.HIGH_SHELF_2.ordinal()));
        dataList.add(new KVP((short)0x0141, (short)(8000*FREQ_SCALE_FACTOR)));       //Freq
        dataList.add(new KVP((short)0x0142, (short)(0*GAIN_SCALE_FACTOR)));          //Gain
        dataList.add(new KVP((short)0x0143, (short)(getQFromBandwidth(bwdth)*Q_SCALE_FACTOR)));                     //Bwdth

        return dataList;
    }

    /**
     * Create List for Vocal Boost EQ Parameters. Sets everything except Master Gain
     * @return - List of KVP Values
     */
    private List<KVP> getVocalBoostEqKVPList(){
        List<KVP> dataList = new ArrayList<>();
        // Used for band 3: 5 dB at 5000 Hz, sent as 300 at 15000 units.
        short dbValue = 5;
        dataList.add(new KVP((short)0x0110, (short)FILTER_TYPE.LOW_SHELF_2.ordinal()));

        dataList.add(new KVP((short)0x0111, (short)(80*FREQ_SCALE_FACTOR)));        //Freq
        dataList.add(new KVP((short)0x0112, (short)(0*GAIN_SCALE_FACTOR)));         //Gain
        dataList.add(new KVP((short)0x0113, (short)(getQFromBandwidth(1.0)*Q_SCALE_FACTOR)));                    //Bwdth

        dataList.add(new KVP((short)0x0120, (short)FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));
        dataList.add(new KVP((short)0x0121, (short)(1600*FREQ_SCALE_FACTOR)));        //Freq
        dataList.add(new KVP((short)0x0122, (short)(4*GAIN_SCALE_FACTOR)));         //Gain
        dataList.add(new KVP((short)0x0123, (short)(getQFromBandwidth(2.0)*Q_SCALE_FACTOR)));                    //Bwdth

        dataList.add(new KVP((short)0x0130, (short)FILTER_TYPE.PARAMETRIC_EQUALIZER.ordinal()));
        dataList.add(new KVP((short)0x0131, (short)(5000*FREQ_SCALE_FACTOR)));        //Freq
        dataList.add(new KVP((short)0x0132, (short)(dbValue*GAIN_SCALE_FACTOR)));         //Gain
        dataList.add(new KVP((short)0x0133, (short)(getQFromBandwidth(2.0)*Q_SCALE_FACTOR)));                    //Bwdth

        dataList.add(new KVP((short)0x0140, (short)FILTER_TYPE.HIGH_SHELF_2.ordinal()));
        dataList.add(new KVP((short)0x0141, (short)(8000*FREQ_SCALE_FACTOR)));       //Freq
        dataList.add(new KVP((short)0x0142, (short)(0*GAIN_SCALE_FACTOR)));          //Gain
        dataList.add(new KVP((short)0x0143, (short)(getQFromBandwidth(1.0)*Q_SCALE_FACTOR)));                     //Bwdth

        return dataList;
    }

    /**
     * The device's status report is the only source for IsEnabled.
     */
    public void onEqStatusUpdate(boolean eqEnabled) {
        //Store Status
        mCustomEqEnabled = eqEnabled;
    }

    /**
     * Parse KVP List into parameters
     * @param kvpArray  - Array of Parameters (List of KVPs)
     * @return always true
     */
    public boolean onEqParamUpdate(byte[] kvpArray) {
        // Band nibbles 1-4 are parsed as EQ bands. Band nibble 0 is only meaningful with parameter
        // 1, which is the master gain.
        List<Integer> supportedBanks = Arrays.asList(1,2,3,4);
        FILTER_TYPE filterType = FILTER_TYPE.BYPASS;
        float gain = 0;
        int freq = 0;
        float q = 0;

        //Parse Packet
        short numItems = (short)(kvpArray[0] << 8 | kvpArray[1]);
        // The first two bytes hold the item count, and each item after them is a 2-byte key
        // followed by a 2-byte value. Item n therefore starts at byte 2 + 4n.
        int index = 2;
        int bufValue;
        int paramValue;
        boolean storeToBandFilterData;

        // filterType, freq, gain and q are declared outside the loop and keep their last values
        // across items. A band's QUALITY item therefore stores whatever values came before it in
        // the packet: BYPASS and zeros if none did, or another band's values. The device must send
        // a band's filter, frequency and gain before its Q.
        for(short e=0; e<numItems; e++){
            storeToBandFilterData = false;
            //Key
            bufValue = (int)GaiaUtils.extractShortFromByteArray(kvpArray, index, 2, false);
            index += 2;
            //Value
            paramValue = (int)GaiaUtils.extractShortFromByteArray(kvpArray, index, 2, false);
            index += 2;

            // Example: the key 0x0123 gives bank 1, band 2 and parameter 3.
            int bank = (bufValue & 0x0F00) >> 8;

            // A key with another bank is still parsed as though it were bank 1; it is only logged.
            if(bank != EQ_BANK_NO.EQ_BANK_1.ordinal()){
                //Log Error, still Processing
                LDCLog.e(TAG, "Parsing Error! Bank "
                        + bank
                        + " not supported for processing");
            }

            int bandNum = (bufValue & 0x00F0) >> 4;
            int paramEnum = (bufValue & 0x000F);

            //Check for Master Gain
            if(bandNum == 0 && paramEnum == 1){
                // Example: a value of 120 gives 2.0 dB. The master gain is reported to listeners
                // under the default bank, whatever bank the key held.
                mMasterGaindB = (float)paramValue/GAIN_SCALE_FACTOR;
                LDCLog.d(TAG, "MASTER GAIN - value: " + paramValue);
                sendMasterGainUpdate(mDEFAULT_EQ_BANK, (float)mMasterGaindB);
                continue;
            }

            // Master-gain items have already skipped this step with continue, so only band
            // parameters reach this lookup.
            ParameterType param = ParameterType.valueOf(paramEnum);

            //Process EQ Parameters
            if(supportedBanks.contains(bandNum)){
                // The band nibble indexes EQ_BAND_NO.values() directly, so nibble 1 maps to the
                // enum constant at index 1.
                EQ_BAND_NO bandNo = EQ_BAND_NO.values()[bandNum];
                switch(param){
                    case FILTER:
                        // The value indexes FILTER_TYPE.values() directly, the reverse of the
                        // ordinal that SetFilterType sends.
                        filterType = FILTER_TYPE.values()[paramValue];
                        LDCLog.d(TAG,
                                "BAND: "
                                        + bandNum
                                        + " - PARAM: "
                                        + param.toString()
                                        + " - FILTER: "
                                        + filterType.toString());
                        if(mBandFilterDataMap.containsKey(bandNo)){
                            mBandFilterDataMap.get(bandNo).mFilterType = filterType;
                            sendFilterTypeUpdate(bandNo, filterType);
                        }
                        break;

                    case FREQUENCY:
                        // Masking to 16 bits reads the value as unsigned before dividing, so 24000
                        // gives 8000 Hz. Integer division drops any remainder, so 301 gives 100.
                        freq = (int)(paramValue & 0x0000FFFF)/FREQ_SCALE_FACTOR; //divide by 3 to undo the scale factor
                        LDCLog.d(TAG,
                                "BAND: "
                                        + bandNum
                                        + " - PARAM: "
                                        + param.toString()
                                        + " - FREQUENCY: "
                                        + freq);
                        if(mBandFilterDataMap.containsKey(bandNo)){
                            mBandFilterDataMap.get(bandNo).mFreq = freq;
                            sendFreqUpdate(bandNo, freq);
                        }
                        break;

                    case GAIN:
                        // The division is done in float, so -270 gives -4.5 dB.
                        gain = (float)paramValue/GAIN_SCALE_FACTOR;
                        LDCLog.d(TAG,
                                "BAND: "
                                        + bandNum
                                        + " - PARAM: "
                                        + param.toString()
                                        + " - GAIN: "
                                        + gain);
                        if(mBandFilterDataMap.containsKey(bandNo)){
                            mBandFilterDataMap.get(bandNo).mGain = gain;
                            sendGainUpdate(bandNo, gain);
                        }
                        break;

                    case QUALITY:
                        // Example: 2730 gives Q 0.6665, and the bandwidth derived from it is 2.0
                        // octaves after rounding.
                        q = (float)paramValue/Q_SCALE_FACTOR;
                        LDCLog.d(TAG,
                                "BAND: "
                                        + bandNum
                                        + " - PARAM: "
                                        + param.toString()
                                        + " - QUALITY: "
                                        + q);
                        // When the band already exists, its Q and bandwidth are updated and the
                        // band's listeners get both, before the whole entry is replaced below.
                        if(mBandFilterDataMap.containsKey(bandNo)){
                            mBandFilterDataMap.get(bandNo).mQuality = q;
                            //Set Bandwidth on BandFilterDataMap
                            mBandFilterDataMap.get(bandNo).mBandwidth = getBandwidthFromQ(q);
                            sendQUpdate(bandNo, q, mBandFilterDataMap.get(bandNo).mBandwidth);
                        }
                        // Only a Q item creates or replaces a band's entry. This is how the first
                        // entry for each band gets into the map.
                        storeToBandFilterData = true;
                        break;
                }
                // The new entry replaces the old one completely, so the filter type, frequency and
                // gain come from the values carried in this packet.
                if(storeToBandFilterData){
                    FilterData newFilter = new FilterData(filterType, freq, gain, q, getBandwidthFromQ(q));
                    mBandFilterDataMap.put(bandNo, newFilter);
                }
            }else{
                //Log Error, still Processing
                LDCLog.e(TAG, "Parsing Error! Band "
                        + bandNum
                        + " not supported for processing");
            }
        }

        // Unknown banks and bands are only logged, so the caller cannot tell from the result
        // whether anything was stored.
        return true;
    }

    /**
     * Method called when an EQ Preset Info update is received
     * @param newName  - name of the preset (encoded with presetId)
     * @param isUpdate true: notify listeners of the new preset info
     */
    public void onEqPresetInfoUpdate(String newName, boolean isUpdate) {
        // If decode throws, mPresetId is reset to the undefined id.
        try{
            // Any exception from decoding, such as a null name or bad Base64, leaves the id at
            // UNDEFINED_PRESET_ID and leads to the failure branch below.
            mPresetId = decode(newName);
        }catch(Exception e){
            mPresetId = UNDEFINED_PRESET_ID;
            e.printStackTrace();
            LDCLog.e(TAG, e.getMessage());
        }

        // decode pads its three bytes with a zero top byte, so the id is never negative and 0 is
        // the only failure value.
        if(mPresetId > 0){
            // Drops the 4-character Base64 id prefix; for "AQIDFlat" the stored name is "Flat" and
            // the id is 0x010203.
            mEqPresetName = newName.substring(4);
            LDCLog.i(TAG, "onEqPresetInfoUpdate - Preset Id: "
                    + mPresetId
                    + " EqPreset Name: "
                    + mEqPresetName);
            if(isUpdate){
                for(Listener listener: mListenerList){
                    listener.onEqPresetInfoUpdated(mPresetId, mEqPresetName);
                }
            }
        }else{
            LDCLog.e(TAG, "PresetId decode failed from PresetName: " + newName);
            // Listeners are told of the failure whatever isUpdate is. The previous mEqPresetName
            // is kept.
            for(Listener listener: mListenerList){
                listener.onEqFailure(Listener.PRESET_FAILURE.PRESET_ID_FAILURE);
            }
        }


    }

    /** Send the new 4x EQ Parameters to the Listeners when they change
     *
     */
    private void sendMasterGainUpdate(EQ_BANK_NO bank, float newValue){

        // The listener list is walked in registration order for each update.
        for(Listener listener: mListenerList){
            listener.onMasterGainUpdate(bank, newValue);
        }
    }

    private void sendFilterTypeUpdate(EQ_BAND_NO bandNo, FILTER_TYPE filterType){

        for(Listener listener: mListenerList){
            listener.onFilterUpdate(bandNo, filterType);
        }
    }

    private void sendQUpdate(EQ_BAND_NO bandNo, float qValue, float bwValue){
        // Each listener gets the Q first and then the bandwidth derived from it.
        for(Listener listener: mListenerList){
            listener.onQUpdate(bandNo, qValue);
            listener.onBwUpdate(bandNo, bwValue);
        }
    }

    private void sendGainUpdate(EQ_BAND_NO bandNo, float gainValue){
        for(Listener listener: mListenerList){
            listener.onGainUpdate(bandNo, gainValue);
        }
    }

    private void sendFreqUpdate(EQ_BAND_NO bandNo, int freqValue){
        for(Listener listener: mListenerList){
            listener.onFreqUpdate(bandNo, freqValue);
        }
    }

    Map<EQ_BAND_NO, FilterData> getBandFilterData(){
        return mBandFilterDataMap;
    }

    //Bandwidth in octaves from Q
    private float getBandwidthFromQ(double q){
        // Returns the bandwidth in octaves for a Q. A Q of 0 is replaced by 0.25, which gives
        // about 4.17 octaves.
        double bw=0;

        //Check for q == 0
        if(q == 0)
            q = 0.25;

        //Do not run calculation if q still == 0
        if(q != 0){
            double log2=Math.log10(2);
            // With a = (2q²+1)/(2q²), bw = log2(a + sqrt(a²-1)). For q = 1.4142, a = 1.25, the
            // square root is 0.75, and log2(2) gives 1 octave.
            bw=Math.log10((2*q*q+1)/(2*q*q)+Math.sqrt(((2*q*q+1)/(2*q*q))*((2*q*q+1)/(2*q*q))-1))/log2;
        }

        // Rounded to two decimals, so the bandwidth sent to listeners can differ a little from the
        // exact inverse of getQFromBandwidth.
        return limitDigits((float)bw);
    }

    private float getQFromBandwidth(double bw){
        // Q = sqrt(2^bw)/(2^bw - 1). For 1 octave, sqrt(2)/1 = 1.4142, and for 2 octaves, 2/3 =
        // 0.6667.
        double qval = Math.pow(2, bw);
        double qvalSqrt = Math.sqrt(qval);
        // A bandwidth of 0 makes the divisor 0. The float division then gives Infinity instead of
        // throwing.
        float qvalNew = ((float)qvalSqrt/(float)(qval -1));

        return qvalNew;
    }

    private float limitDigits(float x){
        // Locale.US keeps the decimal separator a dot, which Float.valueOf needs. For example,
        // 4.166 becomes "4.17" and then 4.17f.
        return Float.valueOf(String.format(Locale.US,
                "%.2f",
                x));
    }

    /**
     * Formatter of preset Id:
     *     1) Get B1, B2 and B3 from passed in presetId (B0 must be 0x00)
     *     2) Encode B1, B2 and B3 into Base64 String (no padding, no wrap)
     *     3) Append Preset name after Base64 String
     *
     * @return Encoded preset Id, or empty string if presetId does not fit in 24 bits.
     */
    private String encode(int presetId, String presetName){
        // The empty default is also the result for an id that needs more than 24 bits.
        // SetEqPresetInfo checks for it to skip sending.
        String retVal = "";

        //Get Preset Id as Byte Array in BE
        byte[] pIdArray = StringUtils.convertIntToBE(presetId); //4 bytes

        //Only 24 bit Ids are supported
        if(pIdArray[0] == 0x00){
            // Ids from 0 to 0xFFFFFF pass, including 0. onEqPresetInfoUpdate later treats a
            // decoded 0 as a failure.
            byte[] byteArray = new byte[3];

            //Copy UINT_24
            byteArray[0] = pIdArray[1];
            byteArray[1] = pIdArray[2];
            byteArray[2] = pIdArray[3];

            // Three bytes encode to exactly four Base64 characters with no padding, so the name
            // always starts at index 4. For example, id 0x010203 gives "AQID".
            retVal = Base64.encodeToString(byteArray, Base64.NO_PADDING | Base64.NO_WRAP);
            //Append preset name
            retVal+=presetName;

        }else{
            // Negative ids land here too, because their top byte is never 0x00.
            LDCLog.e(TAG, "MSByte != 0x00 on Preset Id: "
                    + StringUtils.getIntToHexadecimal(presetId));
        }
        return retVal;
    }

    /** Decode Preset Id: the first 4 bytes hold the Encoded Base64 String
     * @param presetName String holding BASE64 Data in first 4 bytes, Preset Name follows
     * @return Int value of Preset Id
     */
    private int decode(String presetName){
        String idStr = "";

        //Check Length
        if(presetName.length() > 4){
            // The length must be over 4, so a name holding only the id prefix with no text after
            // it decodes to 0.
            idStr =  presetName.substring(0,4);

            //Decode String
            byte[] decArray = Base64.decode(idStr.getBytes(), Base64.NO_WRAP | Base64.NO_PADDING);

            //Revert
            if(decArray.length == 3){
                // Puts the three decoded bytes into a big-endian int with a zero top byte,
                // reversing encode. For example, "AQID" gives 0x00010203.
                byte[] byteArray = new byte[4];
                byteArray[0] = 0;
                byteArray[1] = decArray[0];
                byteArray[2] = decArray[1];
                byteArray[3] = decArray[2];

                ByteBuffer wrapper = ByteBuffer.wrap(byteArray);
                // ByteBuffer defaults to big-endian, which matches the byte order that encode
                // takes from StringUtils.convertIntToBE.
                return wrapper.getInt();
            }
        }

        // A prefix that decodes to anything other than three bytes also returns 0. The caller
        // treats 0 as the undefined id.
        return 0;
    }
}
