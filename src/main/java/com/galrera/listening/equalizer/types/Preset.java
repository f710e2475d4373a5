/*
 * Holds one equalizer preset: its id, name, description, default or user type, a modified flag,
 * creation and modification timestamps, and a set of bands whose filter types follow from each
 * band's position in BAND_FILTER_TYPES. Presets and bands travel between components as
 * Parcelables, written field by field and read back in the same order by their parcel
 * constructors. Equality and hashing use only the id, type and name, while isDuplicate compares
 * band settings within tolerances, so two unequal presets can still count as duplicates. Flat and
 * empty presets come from factory objects.
 */
package com.galrera.listening.equalizer.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.galrera.listening.equalizer.helper.EqBandHelper;
import com.galrera.listening.equalizer.presets.EmptyPreset;
import com.galrera.listening.equalizer.presets.FlatPreset;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * Contains information about a single EQ preset.
 */
public class Preset implements Parcelable {
  private String version;
  private String creationDateTime;
  private String lastModificationDateTime;
  private int presetId;
  private String presetName;
  private String presetDesc;
  private final int type;
  /**
   * Changed only through setModified; the other setters do not touch it.
   */
  private boolean isModified = false;
  /**
   * getBands returns this same array, so changes made to its Band objects alter this preset.
   */
  private final Band[] bands;

  public String getPresetDataStructVer() {
    return Preset.PRESET_VER_STR;
  }

  /**
   * Position i holds the filter type of band number i+1: band 1 is a low shelf, bands 2 and 3 are
   * peaks and band 4 is a high shelf. The array's length is also the band count reported by
   * getMaxBands.
   */
  public static final Filter.FilterType[] BAND_FILTER_TYPES = {
      Filter.FilterType.LOW_SHELF,
      Filter.FilterType.PEAK,
      Filter.FilterType.PEAK,
      Filter.FilterType.HIGH_SHELF
  };

  public static final int UNKNOWN_PRESET_ID = 0;
  public static final int TYPE_DEFAULT = 0;
  public static final int TYPE_USER = 1;
  public static final int OFF = -1;
  public static final String EMPTY_PRESET_NAME = "";
  public static final String PRESET_VER_STR = "3.0.1";

  // Preset IDs in a range of 1..999 are default
  public static final int EQ_MAX_DEFAULT_PRESET_ID = 999;
  public static final int EQ_PRESET_DE_ESS = 1;
  public static final int EQ_PRESET_LOUDNESS = 2;
  public static final int EQ_PRESET_BASS_BOOST = 3;
  public static final int EQ_PRESET_VOCAL_BOOST = 4;
  public static final int EQ_PRESET_FLAT = 5;
  public static final int EQ_PRESET_BASS_CUT = 6;
  public static final int EQ_PRESET_TREBLE_CUT = 7;
  public static final int EQ_PRESET_TREBLE_BOOST = 8;

  /**
   * Constructs a Preset.
   *
   * @param presetId a unique numeric Id of the preset.
   * @param presetName a title of the preset.
   * @param type a type of the preset, TYPE_DEFAULT or TYPE_USER.
   * @param bands an array of {@link Band} corresponding to the equalizer bands
   *        which the preset contains.
   */
  public Preset(int presetId, String presetName, int type,
      Band... bands) {
    this.presetId = presetId;
    this.presetName = presetName;
    this.type = type;
    this.bands = bands;
    isModified = false;
    // Timestamps use a local-time format with milliseconds; the modification time starts equal to
    // the creation time.
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    Date time = new Date();
    creationDateTime = df.format(time);
    lastModificationDateTime = creationDateTime;
    version = PRESET_VER_STR;
  }

  public int getPresetId() {
    return presetId;
  }

  public void setPresetId(int id) {
    this.presetId = id;
  }

  public String getPresetName() {
    return presetName;
  }

  public void setPresetName(String presetName) {
    this.presetName = presetName;
  }

  public String getPresetDesc() {
    return this.presetDesc;
  }

  public void setPresetDesc(String presetDesc) {
    this.presetDesc = presetDesc;
  }

  public int getType() {
    return type;
  }

  public Band[] getBands() {
    return bands;
  }

  public boolean isPresetModified() {
    return isModified;
  }

  public void setModified(boolean isModified) {
    this.isModified = isModified;
  }

  public String getPresetCreationDateTime() {
    return creationDateTime;
  }

  public void updateLastModificationTime() {
    DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
    Date time = new Date();
    lastModificationDateTime = df.format(time);
  }

  // Random id above the range of default preset IDs
  public static int generatePresetId() {
    // Math.random() times 16776216 truncates to 0..16776215, so adding 1000 puts the id in
    // 1000..0xFFFFFF, above every default id.
    return ((int) (Math.random() * (0x00FFFFFF - EQ_MAX_DEFAULT_PRESET_ID)))
        + EQ_MAX_DEFAULT_PRESET_ID + 1;
  }

  public static int getMaxBands() {
    return BAND_FILTER_TYPES.length;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    Preset that = (Preset) o;

    // Band values, the description and the timestamps do not affect equality; hashCode uses the
    // same three fields, so equal presets hash alike.
    return this.presetId == that.presetId
           && this.type == that.type
           && that.getPresetName().equals(this.presetName);
  }

  public boolean isDuplicate(Preset that) {
    // Against a default preset only the band settings count, so a user copy of a default under
    // another name is still a duplicate. Against a user preset the names must also match exactly.
    if (that.getType() == TYPE_DEFAULT) {
      return compareEqBands(that);
    } else {
      return this.getPresetName().equals(that.getPresetName()) && compareEqBands(that);
    }
  }

  @Override
  public int hashCode() {
    return Objects.hash(presetName, presetId, type);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The version, timestamps and modified flag are not written, so a preset read from a parcel
    // has a null version, null dates and isModified false.
    dest.writeInt(presetId);
    dest.writeString(presetName);
    dest.writeString(presetDesc);
    dest.writeInt(type);
    dest.writeTypedArray(bands, flags);
  }

  public static final Parcelable.Creator<Preset> CREATOR =
  new Parcelable.Creator<Preset>() {
    public Preset createFromParcel(Parcel source) {
      return new Preset(source);
    }

    public Preset[] newArray(int size) {
      return new Preset[size];
    }
  };

  private Preset(Parcel source) {
    presetId = source.readInt();
    presetName = source.readString();
    presetDesc = source.readString();
    type = source.readInt();
    // The reads must follow the exact order used in writeToParcel; Band.CREATOR rebuilds each
    // band, including its filter type.
    bands = source.createTypedArray(Band.CREATOR);
  }

  /**
   * Walks this preset's bands and reads the band at the same index from that, so that must have at
   * least as many bands. It stops at the first mismatch, and with no bands the result stays false.
   * Frequencies are compared after truncation to whole hertz, so 100.9 and 100.2 match.
   */
  private boolean compareEqBands(Preset that) {
    boolean result = false;
    int i = 0;
    for (Band thisBand : this.getBands()) {
      final double thatBandFrequency = that.getBands()[i].getFrequency();
      final double thatBandGain = that.getBands()[i].getGain();
      final double thatBandBandwidth = that.getBands()[i].getBw();

      final double thisBandFrequency = thisBand.getFrequency();
      final double thisBandGain = thisBand.getGain();
      final double thisBandBandwidth = thisBand.getBw();

      if ((int) thatBandFrequency == (int) thisBandFrequency
          && isEqualWithOneDecPrecision(thatBandGain, thisBandGain)
          && isEqualWithOneDecPrecision(thatBandBandwidth, thisBandBandwidth)) {
        result = true;
      } else {
        result = false;
        break;
      }
      i++;
    }
    return result;
  }

  /**
   * Static method to create a FLAT preset.
   * @return a Preset object with all band values set to "flat" values.
   */
  public static Preset createFlatPreset() {
    return FlatPreset.INSTANCE.create(FlatPreset.INSTANCE.getBandValues());
  }

  /**
   * Static method to create an EMPTY_PRESET.
   * @return a Preset object with empty band values.
   */
  public static Preset createEmptyPreset() {
    return EmptyPreset.INSTANCE.create(EmptyPreset.INSTANCE.getBandValues());
  }

  /**
   * Scales both values by ten and truncates the difference, so values less than 0.1 apart match.
   * For example, 1.05 vs 1.0 gives 0.5, which truncates to 0 and matches; 1.2 vs 1.0 gives 2,
   * which does not.
   */
  private static boolean isEqualWithOneDecPrecision(double a, double b) {
    a = a * 10;
    b = b * 10;
    return (int) (a - b) == 0;
  }

  /**
   * The filter type is not set independently; both constructors take it from BAND_FILTER_TYPES by
   * band number.
   */
  public static class Band implements Parcelable {

    public static final int BAND1 = 1;
    public static final int BAND2 = 2;
    public static final int BAND3 = 3;
    public static final int BAND4 = 4;

    public static final int MIN_FREQ_BAND_FILTER = 20;
    public static final int MIN_FREQ_SHELF_FILTER = 40;
    public static final int MAX_FREQ = 20_000;
    public static final float MIN_GAIN_DB = -10f;
    public static final float MAX_GAIN_DB = 10f;
    public static final float MIN_BW_SHELF_FILTER = 0.8f;
    public static final float MIN_BW_BAND_FILTER = 0.2f;
    public static final float MAX_BW = 4f;
    public static final float BW_LOW = 2f;
    public static final float BW_MID = 1f;

    static final Parcelable.Creator<Band> CREATOR = new Parcelable.Creator<Band>() {
      public Band createFromParcel(Parcel source) {
        return new Band(source);
      }

      public Band[] newArray(int size) {
        return new Band[size];
      }
    };

    private final int bandNumber;
    private final Filter.FilterType type;
    private double frequency;
    private double gain;
    private double bw;

    /**
     * Creates Band instance.
     * Filter type is calculated inside common for all {@link Preset} instances constant and
     * depends on band number.
     *
     * @param bandNumber band number, should be between {@link #BAND1} and {@link #BAND4}
     * @param frequency frequency
     * @param gain gain
     * @param bw bandwidth
     * @return new Band instance
     */
    public static Band create(int bandNumber, double frequency, double gain, double bw) {
      // bandNumber must be 1..4, because it indexes BAND_FILTER_TYPES here before the constructor
      // passes it to EqBandHelper.checkBandNumber.
      Filter.FilterType type = BAND_FILTER_TYPES[bandNumber - 1];
      return new Band(bandNumber, type, frequency, gain, bw);
    }

    private Band(int bandNumber, Filter.FilterType type, double frequency, double gain,
        double bw) {
      this.bandNumber = EqBandHelper.checkBandNumber(bandNumber);
      this.type = type;
      this.frequency = frequency;
      this.gain = gain;
      this.bw = bw;
    }

    public int getBandNumber() {
      return this.bandNumber;
    }

    public Filter.FilterType getType() {
      return this.type;
    }

    private double checkFrequency(double value) {
      // Bands 1 and 4 are the shelves and get a 40 Hz floor, bands 2 and 3 get 20 Hz, and all are
      // capped at 20000 Hz. For example, 10 Hz becomes 40 on band 1 and 20 on band 2.
      final double MIN_FREQ =
          getBandNumber() == BAND1 || getBandNumber() == BAND4
          ? MIN_FREQ_SHELF_FILTER : MIN_FREQ_BAND_FILTER;
      return Math.max(MIN_FREQ, Math.min(MAX_FREQ, value));
    }

    public double getFrequency() {
      // Clamped on read as well, because values from the constructor or a parcel are stored
      // unclamped.
      return checkFrequency(this.frequency);
    }

    public void setFrequency(float frequency) {
      this.frequency = checkFrequency(frequency);
    }

    public double getGain() {
      return this.gain;
    }

    public void setGain(float gain) {
      // The gain is stored unclamped.
      this.gain = gain;
    }

    private double checkBw(double value) {
      // Shelf bands allow a bandwidth of 0.8..4 and peak bands 0.2..4, so 0.5 on band 4 reads back
      // as 0.8.
      final float MIN_BW =
          getBandNumber() == BAND1 || getBandNumber() == BAND4
          ? MIN_BW_SHELF_FILTER : MIN_BW_BAND_FILTER;
      return Math.max(MIN_BW, Math.min(MAX_BW, value));
    }

    public double getBw() {
      return checkBw(this.bw);
    }

    public void setBw(float bw) {
      this.bw = checkBw(bw);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // The type is not written; the parcel constructor derives it from the band number.
      dest.writeInt(this.bandNumber);
      dest.writeDouble(this.frequency);
      dest.writeDouble(this.gain);
      dest.writeDouble(this.bw);
    }

    Band(Parcel in) {
      this.bandNumber = in.readInt();
      this.frequency = in.readDouble();
      this.gain = in.readDouble();
      this.bw = in.readDouble();
      this.type = BAND_FILTER_TYPES[bandNumber - 1];
    }
  }
}
