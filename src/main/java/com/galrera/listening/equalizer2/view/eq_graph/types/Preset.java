/*
 * Holds a named EQ preset: an id, name, description, type code and an array of Bands, each clamped
 * to band-specific frequency and bandwidth ranges when read. Presets and bands travel through
 * Android Parcels, with the write order in writeToParcel matching the reading constructors
 * exactly. Equality and hashing use id, type and name, while isDuplicate compares band settings
 * with truncation-based tolerances. Selected, modified and creation-time state live only in the
 * object and are not parcelled.
 */
package com.galrera.listening.equalizer2.view.eq_graph.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrera.listening.equalizer2.model.presets.EmptyPreset;
import com.galrera.listening.equalizer2.view.eq_graph.helper.EqBandHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * Preset represents the EQ settings configuration. This configuration is composed of 1 to {@link #getMaxBands()} EQ bands. Each EQ band holds a specific EQ type (represented by FilterType) and the band
 * settings (i.e. band frequency, gain and width). A preset may be designated the currently active preset (represented by isSelected) and may have its EQ band settings modified (represented by
 * isModified).
 */
public class Preset implements Parcelable {

    public static final String EMPTY_PRESET_NAME = "";
    public static final int EQ_MAX_DEFAULT_PRESET_ID = 999;
    public static final int EQ_PRESET_BASS_BOOST = 3;
    public static final int EQ_PRESET_BASS_CUT = 6;
    public static final int EQ_PRESET_DE_ESS = 1;
    public static final int EQ_PRESET_FLAT = 5;
    public static final int EQ_PRESET_LOUDNESS = 2;
    public static final int EQ_PRESET_TREBLE_BOOST = 8;
    public static final int EQ_PRESET_TREBLE_CUT = 7;
    public static final int EQ_PRESET_VOCAL_BOOST = 4;
    public static final int OFF = -1;
    public static final String PRESET_VER_STR = "3.0.1";
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_USER = 1;
    public static final int UNKNOWN_PRESET_ID = 0;
    public final static Filter.FilterType[] BAND_FILTER_TYPES; // Index 0 represents filter type for band 1, 1 for band 2, etc
    public static final Parcelable.Creator<Preset> CREATOR;
    static {
        // Band numbers 1 to 4 map to index 0 to 3: a low shelf, two peaks and a high shelf.
        BAND_FILTER_TYPES = new Filter.FilterType[4];
        BAND_FILTER_TYPES[0] = Filter.FilterType.LOW_SHELF;
        BAND_FILTER_TYPES[1] = Filter.FilterType.PEAK;
        BAND_FILTER_TYPES[2] = Filter.FilterType.PEAK;
        BAND_FILTER_TYPES[3] = Filter.FilterType.HIGH_SHELF;
        CREATOR = new Parcelable.Creator<Preset>() {

            @Override
            public Preset createFromParcel(Parcel source) {
                return new Preset(source);
            }

            @Override
            public Preset[] newArray(int size) {
                return new Preset[size];
            }
        };
    }

    @NotNull
    public static Preset createEmptyPreset() {
        return EmptyPreset.INSTANCE.create(EmptyPreset.INSTANCE.getBandValues());
    }

    /**
     * Math.random() times 16776216 truncates to 0 through 16776215, and adding 1000 gives ids from
     * 1000 to 16777215, above every default id.
     */
    public static int generatePresetId() {
        return (int) (Math.random() * (0x1000000 - EQ_MAX_DEFAULT_PRESET_ID - 1)) + EQ_MAX_DEFAULT_PRESET_ID + 1;
    }

    /**
     * Returns 4, the array length, matching EqBandHelper.N_BANDS.
     */
    public static int getMaxBands() {
        return BAND_FILTER_TYPES.length;
    }

    /**
     * Truncation toward zero accepts any difference under 0.1: 1.25 against 1.16 gives (int) 0.9 =
     * 0 and matches, while 1.25 against 1.14 gives 1 and fails.
     */
    private static boolean isEqualWithOneDecPrecision(double lhs, double rhs) {
        return ((int) (lhs * 10.0 - rhs * 10.0) == 0);
    }

    /**
     * The array passed to the constructor is kept as given, so changes through either reference
     * are shared.
     */
    private final Band[] bands;
    private final int type;
    private boolean isModified;
    private boolean isSelected;
    /**
     * Only set by the public field constructor, so a parcelled preset has no creation time.
     */
    private String creationDateTime;
    private String presetDesc;
    private int presetId;
    private String presetName;

    // The int argument is ignored; this reads the preset the same way as the parcel constructor.
    public Preset(Parcel source, int unusedFlag) {
        this(source);
    }

    /**
     * Reads id, name, description, type and bands in the same order writeToParcel writes them.
     */
    private Preset(Parcel source) {
        presetId = source.readInt();
        presetName = source.readString();
        presetDesc = source.readString();
        type = source.readInt();
        bands = source.createTypedArray(Band.CREATOR);
    }

    public Preset(int presetId, String presetName, int typeCode, Band... bandArray) {
        this.presetId = presetId;
        this.presetName = presetName;
        type = typeCode;
        bands = bandArray;
        isModified = false;
        creationDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
    }

    /**
     * Walks this preset's bands against the other's at the same position, comparing clamped
     * frequencies truncated to whole hertz and gain and bandwidth within 0.1. The other preset
     * needs at least as many bands, and an empty band array returns false.
     */
    private boolean compareEqBands(Preset preset) {
        boolean result = false;
        int eqBandTotalMatch = 0;
        Band[] myEqBands = getBands();
        for (Band myBand : myEqBands) {
            Band eqBand = preset.getBands()[eqBandTotalMatch];
            if ((int) eqBand.getFrequency() == (int) myBand.getFrequency()
                    && isEqualWithOneDecPrecision(eqBand.getGain(), myBand.getGain())
                    && isEqualWithOneDecPrecision(eqBand.getBw(), myBand.getBw())) {
                result = true;
                eqBandTotalMatch++;
            } else {
                return false;
            }
        }
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Compares id, type and name only; bands and description do not affect equality.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Preset preset = (Preset) obj;
        return presetId == preset.presetId && type == preset.type && preset.getPresetName().equals(presetName);
    }

    public Band getBand(int bandNumber) {
        for (Band b : bands) {
            if (Band.bandNumberOf(b) == bandNumber) {
                return b;
            }
        }
        return null;
    }

    public Band[] getBands() {
        return bands;
    }

    public String getPresetCreationDateTime() {
        return creationDateTime;
    }

    public String getPresetDataStructVer() {
        return PRESET_VER_STR;
    }

    public String getPresetDesc() {
        return presetDesc;
    }

    public int getPresetId() {
        return presetId;
    }

    public String getPresetName() {
        return presetName;
    }

    public int getType() {
        return type;
    }

    /**
     * Hashes the same three fields equals compares, keeping both consistent.
     */
    public int hashCode() {
        return Objects.hash(new Object[] {presetName, Integer.valueOf(presetId), Integer.valueOf(type)});
    }

    /**
     * Against a default preset only band settings count; for any other type the names must also
     * match.
     */
    public boolean isDuplicate(Preset preset) {
        if (preset.getType() == TYPE_DEFAULT) {
            return compareEqBands(preset);
        }
        if (getPresetName().equals(preset.getPresetName())) {
            return compareEqBands(preset);
        }
        return false;
    }

    public boolean isPresetModified() {
        return isModified;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setModified(boolean isModified) {
        this.isModified = isModified;
    }

    public void setPresetDesc(String desc) {
        presetDesc = desc;
    }

    public void setPresetId(int id) {
        presetId = id;
    }

    public void setPresetName(String presetName) {
        this.presetName = presetName;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * The field order here must stay in step with the Parcel constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(presetId);
        dest.writeString(presetName);
        dest.writeString(presetDesc);
        dest.writeInt(type);
        dest.writeTypedArray(bands, flags);
    }

    /**
     * Stores one EQ band's settings, with its filter type fixed by its band number through
     * BAND_FILTER_TYPES.
     */
    public static class Band implements Parcelable {

        public static final float BW_LOW = 2.0f;
        public static final float BW_MID = 1.0f;
        public static final float MAX_BW = 4.0f;
        public static final int MAX_FREQ = 20000;
        public static final float MAX_GAIN_DB = 10.0f;
        public static final float MIN_BW_BAND_FILTER = 0.2f;
        public static final float MIN_BW_SHELF_FILTER = 0.8f;
        public static final int MIN_FREQ_BAND_FILTER = 20;
        public static final int MIN_FREQ_SHELF_FILTER = 40;
        public static final float MIN_GAIN_DB = -10.0f;
        static final Creator<Band> CREATOR;
        public static final int BAND1 = 1;
        public static final int BAND2 = 2;
        public static final int BAND3 = 3;
        public static final int BAND4 = 4;

        static {
            CREATOR = new Creator<Band>() {

                @Override
                public Band createFromParcel(Parcel source) {
                    return new Band(source);
                }

                @Override
                public Band[] newArray(int size) {
                    return new Band[size];
                }
            };
        }

        public static int bandNumberOf(Band band) {
            return band.bandNumber;
        }

        /**
         * BAND_FILTER_TYPES is indexed before checkBandNumber runs, so a number outside 1 to 4
         * throws ArrayIndexOutOfBoundsException from that lookup.
         */
        public static Band create(int numBand, double fres, double gain, double width) {
            return new Band(numBand, BAND_FILTER_TYPES[numBand - 1], fres, gain, width);
        }
        private double bw;
        private final int bandNumber;
        private double frequency;
        private double gain;
        private Filter.FilterType type;

        /**
         * The type is not parcelled and is rebuilt from the band number, so a type set through
         * setType is lost.
         */
        public Band(Parcel source) {
            bandNumber = source.readInt();
            frequency = source.readDouble();
            gain = source.readDouble();
            bw = source.readDouble();
            type = BAND_FILTER_TYPES[bandNumber - 1];
        }

        private  Band(int bandNumber, Filter.FilterType type, double frequency, double gain, double bw) {
            this.bandNumber = EqBandHelper.checkBandNumber(bandNumber);
            this.type = type;
            this.frequency = frequency;
            this.gain = gain;
            this.bw = bw;
        }

        /**
         * Shelf bands 1 and 4 get a floor of 0.8 and the others 0.2, with a ceiling of 4; band 1
         * asking for 0.5 gets 0.8.
         */
        private double checkBw(double bw) {
            return Math.max((double) ((getBandNumber() == 1 || getBandNumber() == 4) ? 0.8f : 0.2f), Math.min(4.0d, bw));
        }

        /**
         * Shelf bands have a 40 Hz floor and the others 20 Hz, both capped at 20000; band 2 asking
         * for 10 gets 20.
         */
        private double checkFrequency(double freq) {
            return Math.max((double) (getBandNumber() == 1 || getBandNumber() == 4  ? 40 : 20), Math.min(20000.0d, freq));
        }

        public int describeContents() {
            return 0;
        }

        public int getBandNumber() {
            return bandNumber;
        }

        /**
         * Clamping on read covers raw values stored by the constructors.
         */
        public double getBw() {
            return checkBw(bw);
        }

        public double getFrequency() {
            return checkFrequency(frequency);
        }

        public double getGain() {
            return gain;
        }

        public Filter.FilterType getType() {
            return type;
        }

        public void setBw(float bw) {
            this.bw = checkBw(bw);
        }

        public void setFrequency(float aValue) {
            frequency = checkFrequency(aValue);
        }

        /**
         * Gain is stored unclamped; MIN_GAIN_DB and MAX_GAIN_DB are not applied here.
         */
        public void setGain(float gain) {
            this.gain = gain;
        }

        public void setType(Filter.FilterType type) {
            this.type = type;
        }

        /**
         * Writes the stored values unclamped, in the order the Parcel constructor reads them.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(bandNumber);
            dest.writeDouble(frequency);
            dest.writeDouble(gain);
            dest.writeDouble(bw);
        }
    }
}
