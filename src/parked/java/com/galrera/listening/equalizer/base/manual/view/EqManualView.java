/*
 * Runs the manual equalizer editing screen: a layout with a four-band graph and frequency, gain
 * and bandwidth rows, each with up and down steppers and a tappable value that opens an edit
 * dialog. Drags on the graph go straight to the presenter, while stepper and dialog edits are
 * clamped to limits from the screen listener, rounded down to one decimal and sent to that
 * listener. The update callbacks then write the value into the graph's band, refresh the text and
 * stepper states, and pass all bands to the presenter. setListener must run before inflateView,
 * because setup reads the selected band number and the limits from the listener.
 */
package com.galrera.listening.equalizer.base.manual.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.galrera.listening.R;
import com.galrera.listening.devices.utils.DeviceDialogHelper;
import com.galrera.listening.devices.utils.DialogAction;
import com.galrera.listening.equalizer.base.helper.PresetDialogContext;
import com.galrera.listening.equalizer.base.manual.presenter.EqManualPresenter;
import com.galrera.listening.equalizer.base.presets.model.EqPresetModel;
import com.galrera.listening.equalizer.base.view.EqCreatePresetDialog;
import com.galrera.listening.equalizer.types.Preset;
import com.galrera.listening.equalizer.view.EqContainer;
import com.galrera.listening.equalizer.view.custom.BandView;
import com.galrera.listening.equalizer.view.custom.EqGraphView;
import com.galrera.listening.helper.LocaleHelper;
import com.galrera.listening.helper.NumberFormatterHelper;
import com.galrera.listening.musiclibrary.view.dialog.DialogHelper;

import java.util.List;
import java.util.Locale;

public class EqManualView extends RelativeLayout implements EqManualScreenView, View.OnClickListener, EqPresetModel.Listener, EqContainer.Listener {

    private static final String TAG = "EqEditView";

    // Parameter types passed to the edit dialog and returned in its callback
    private static final int FREQUENCY_DIALOG = 0;
    private static final int GAIN_DIALOG = 1;
    private static final int BW_DIALOG = 2;

    private EqManualPresenter eqManualPresenter;
    private EqPresetModel eqPresetModel;
    private EqGraphView eqGraphView;
    private EqContainer eqContainer;
    private EqCreatePresetDialog eqCreatePresetDialog;
    private ImageButton stepperDownFreq, stepperUpFreq, stepperDownGain, stepperUpGain, stepperDownBw, stepperUpBw;
    private TextView frequencyText, gainText, bwText;
    private TextView presetNameText;
    private TextView bandNameText;
    private ImageView saveImage, bandImage;
    private EqManualScreenView.Listener listener;
    /**
     * Upper limits and the single minimum gain are cached once in setListener; minimum frequency
     * and bandwidth are asked of the listener on each use, because they depend on the band number.
     */
    private int maxFreq;
    private float minGain, maxGain, maxBw;
    private TextView eqEditAsterisk;
    private TextView preset;
    private Button buttonUpdatePreset;
    private TextView buttonSaveAsNew;

    /**
     * Band numbers run from 1 to NUM_BANDS, while arrays index from 0, so band n is always read at
     * index n - 1.
     */
    private static final int NUM_BANDS = 4;

    /**
     * Handles edits dragged on the graph: frequency goes to the presenter as is, while gain and
     * bandwidth are first rounded down to one decimal. Unlike the steppers, these values are not
     * clamped here.
     */
    private final EqGraphView.BandChangeListener bandChangeListener = new EqGraphView.BandChangeListener() {
        @Override
        public void setFreq(int bandNumber, float f) {
            eqManualPresenter.setFreq(bandNumber, f);
        }

        @Override
        public void setGain(int bandNumber, float gain) {
            float gainRound = roundToOneDecimal(gain);
            eqManualPresenter.setGain(bandNumber, gainRound);
        }

        @Override
        public void setBw(int bandNumber, float bw) {
            float bwRound = roundToOneDecimal(bw);
            eqManualPresenter.setBw(bandNumber, bwRound);
        }

        @Override
        public void onBandSelected(int bandNumber, Preset.Band band) {
            listener.setSelectedBandNum(bandNumber);
            updateBandInfo(bandNumber);
            // Frequency is cut to a whole number for display, and gain and bandwidth are rounded
            // down, so 3.79 dB shows as 3.7.
            updateText((int) band.getFrequency(), roundToOneDecimal((float) band.getGain()),
                    roundToOneDecimal((float) band.getBw()));
        }

        @Override
        public void onEqGainAttenuated(float attenuatedGain) {
            eqManualPresenter.onGainAttenuationChange(attenuatedGain);
        }
    };

    /**
     * Keeps the latest turn-on confirmation dialog so that onDestroy can dismiss it.
     */
    private  Dialog confirmEqTunrOnDialog;

    public EqManualView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inflateView(EqManualPresenter eqManualPresenter, EqPresetModel eqPresetModel) {
        this.eqPresetModel = eqPresetModel;
        this.eqManualPresenter = eqManualPresenter;
        LayoutInflater.from(getContext()).inflate(R.layout.eq_detail_edit, this, true);
        setupUI();
        initListeners();
    }

    @Override
    public void setListener(EqManualScreenView.Listener listener) {
        this.listener = listener;
        this.minGain = listener.getMinGain();
        this.maxGain = listener.getMaxGain();
        this.maxFreq = listener.getMaxFrequency();
        this.maxBw = listener.getMaxBw();
    }

    @Override
    public void onDestroy() {
        if (confirmEqTunrOnDialog != null){
            confirmEqTunrOnDialog.dismiss();
        }
        if (eqCreatePresetDialog != null) {
            eqCreatePresetDialog.dismissDialog();
        }
    }

    private void setupUI() {
        setupEditEq();
    }

    /**
     * Order matters: the graph is looked up before addBandView, because each band handle registers
     * the graph as its listener. findViews must run before setupTextDirection and setBands, which
     * use the text views it fills in.
     */
    private void setupEditEq() {
        eqGraphView = findViewById(R.id.equalizerView);
        eqCreatePresetDialog = new EqCreatePresetDialog();
        addBandView();
        findViews();
        setPresetName();
        hideEqAsterisk();
        setupTextDirection();

        setBands();
        updateBandInfo(listener.getBandNumber());
    }

    /**
     * Each parameter row is its own container, so labels, values, units and steppers are looked up
     * inside that row. The view also registers itself with eqContainer to receive
     * onEqGraphTouched.
     */
    private void findViews() {
        View layoutBandParamFreq = findViewById(R.id.bandParamFreqContainer);
        View layoutBandParamGain = findViewById(R.id.bandParamGainContainer);
        View layoutBandParamBW = findViewById(R.id.bandParamBWContainer);

        TextView label1 = layoutBandParamFreq.findViewById(R.id.frequencyTextContainer);
        label1.setText(getResources().getString(R.string.frequency));

        TextView label2 = layoutBandParamGain.findViewById(R.id.gainTextContainer);
        label2.setText(getResources().getString(R.string.gain));

        TextView label3 = layoutBandParamBW.findViewById(R.id.bwTextContainer);
        label3.setText(getResources().getString(R.string.bw));

        frequencyText = layoutBandParamFreq.findViewById(R.id.frequencyTextValue);
        gainText = layoutBandParamGain.findViewById(R.id.gainTextValue);
        bwText = layoutBandParamBW.findViewById(R.id.bwTextValue);

        TextView unitLabel1 = layoutBandParamFreq.findViewById(R.id.frequencyUnits);
        TextView unitLabel2 = layoutBandParamGain.findViewById(R.id.gainUnits);
        TextView unitLabel3 = layoutBandParamBW.findViewById(R.id.bwUnits);

        unitLabel1.setText(getResources().getString(R.string.hz));
        unitLabel2.setText(getResources().getString(R.string.db));
        unitLabel3.setText(getResources().getString(R.string.oct));

        preset = findViewById(R.id.preset);
        bandNameText = findViewById(R.id.textBandName);
        bandImage = findViewById(R.id.imageBand);

        stepperDownFreq = layoutBandParamFreq.findViewById(R.id.frequencyStepperDown);
        stepperUpFreq = layoutBandParamFreq.findViewById(R.id.frequencyStepperUp);

        stepperDownGain = layoutBandParamGain.findViewById(R.id.gainStepperDown);
        stepperUpGain = layoutBandParamGain.findViewById(R.id.gainStepperUp);

        stepperDownBw = layoutBandParamBW.findViewById(R.id.bwStepperDown);
        stepperUpBw = layoutBandParamBW.findViewById(R.id.bwStepperUp);

        buttonSaveAsNew = findViewById(R.id.buttonSaveAsNew);

        presetNameText = findViewById(R.id.textPresetName);
        saveImage = findViewById(R.id.image_save);

        eqEditAsterisk = findViewById(R.id.textAsterisk);

        eqContainer = findViewById(R.id.eqContainer);
        eqContainer.setListener(this);

    }

    /**
     * Disabled with the grey color when the current preset's type is 0 or its name is empty;
     * otherwise enabled with the accent color.
     */
    private void enableUpdatePresetBtn() {
         if(eqPresetModel.getCurrentPreset().getType() == 0 || ( eqPresetModel.getCurrentPreset().getPresetName().length() == 0)) {
            buttonUpdatePreset.setEnabled(false);
            buttonUpdatePreset.setTextColor(ContextCompat.getColor(getContext(), R.color.eq_disable_button_color));
        } else {
             buttonUpdatePreset.setEnabled(true);
             buttonUpdatePreset.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));

         }
    }

    private void setPresetName() {
        eqManualPresenter.updateEqName();
    }

    /**
     * When LocaleHelper reports an Arabic default locale, the three value texts are forced left to
     * right so numbers and units keep their order.
     */
    private void setupTextDirection() {
        if (LocaleHelper.INSTANCE.isArabicLocale(Locale.getDefault())) {
            gainText.setTextDirection(TEXT_DIRECTION_LTR);
            frequencyText.setTextDirection(TEXT_DIRECTION_LTR);
            bwText.setTextDirection(TEXT_DIRECTION_LTR);
        }
    }

    /**
     * Creates one editable BandView per band, numbered 1 to 4. Only the one matching the
     * listener's band number starts selected, and each takes its filter type from
     * Preset.BAND_FILTER_TYPES by index, so that array needs at least NUM_BANDS entries.
     */
    private void addBandView() {

        RelativeLayout bandViewContainer = findViewById(R.id.bandViewContainer);
        BandView[] bandViews = new BandView[NUM_BANDS];
        for (int i = 0; i < NUM_BANDS; i++) {
            BandView bandView = new BandView(getContext());
            bandView.setBandViewListener(eqGraphView);
            bandView.setIsEditable(true);
            bandView.setBandNumber(i + 1);
            bandView.setIsSelected(listener.getBandNumber() == i + 1);
            bandView.setFilterType(Preset.BAND_FILTER_TYPES[i]);

            bandViews[i] = bandView;
            bandViewContainer.addView(bandView);
        }

        eqGraphView.setBandViews(bandViews);
        eqGraphView.setSelectedBandNum(listener.getBandNumber());
    }

    /**
     * A View holds one click listener, so each lambda set below replaces the earlier registration
     * of this on the same stepper; of the buttons here, only buttonSaveAsNew keeps this.
     */
    private void initListeners() {
        eqGraphView.setBandChangeListener(bandChangeListener);
        buttonSaveAsNew.setOnClickListener(this);
        stepperDownBw.setOnClickListener(this);
        stepperDownBw.setOnClickListener(this);
        stepperDownGain.setOnClickListener(this);
        stepperUpBw.setOnClickListener(this);
        stepperUpGain.setOnClickListener(this);
        // Each stepper asks the listener for the next or previous step from the selected band's
        // current value, clamps it to that band's range, rounds it down to one decimal and hands
        // it to the listener, which answers through updateBw or updateGain.
        stepperUpBw.setOnClickListener(v -> {
            Preset.Band band = eqGraphView.getSelectedBand();
            float nextBwValue = listener.getNextBwValue((float) band.getBw());
            float result = checkBw(band.getBandNumber(), nextBwValue);
            float bwRound = roundToOneDecimal(result);
            listener.setBw(band.getBandNumber(), bwRound);
        });
        stepperDownBw.setOnClickListener(v -> {
            Preset.Band band = eqGraphView.getSelectedBand();
            float previousBwValue = listener.getPreviousBwValue((float) band.getBw());
            float result = checkBw(band.getBandNumber(), previousBwValue);
            float bwRound = roundToOneDecimal(result);
            listener.setBw(band.getBandNumber(), bwRound);
        });
        stepperUpGain.setOnClickListener(v -> {
            Preset.Band band = eqGraphView.getSelectedBand();
            float nextGain = listener.getNextGain((float) band.getGain());
            float result = checkGain(nextGain);
            float gainRound = roundToOneDecimal(result);
            listener.setGain(band.getBandNumber(), gainRound);
        });
        stepperDownGain.setOnClickListener(v -> {
            Preset.Band band = eqGraphView.getSelectedBand();
            float previousGain = listener.getPreviousGainValue((float) band.getGain());
            float result = checkGain(previousGain);
            float gainRound = roundToOneDecimal(result);
            listener.setGain(band.getBandNumber(), gainRound);
        });
        // The frequency steppers clamp but do not round, so a fractional step result is kept and
        // shown with the decimal frequency format.
        stepperUpFreq.setOnClickListener(v -> {
            Preset.Band band = eqGraphView.getSelectedBand();
            double nextFreq = listener.getNextFrequencyValue(band.getFrequency());
            float result = checkFrequency(band.getBandNumber(), nextFreq);
            listener.setFreq(band.getBandNumber(), result);
        });
        stepperDownFreq.setOnClickListener(v -> {
            Preset.Band band = eqGraphView.getSelectedBand();
            double previousFreq = listener.getPreviousFrequencyValue(band.getFrequency());
            float result = checkFrequency(band.getBandNumber(), previousFreq);
            listener.setFreq(band.getBandNumber(), result);
        });
        // Tapping a value opens its edit dialog for the listener's current band, with that band's
        // minimum.
        frequencyText.setOnClickListener(v -> EqManualView.this.onFrequencyClicked(listener.getBandNumber()));
        gainText.setOnClickListener(v -> EqManualView.this.onGainClicked());
        bwText.setOnClickListener(v -> EqManualView.this.onBwClicked(listener.getBandNumber()));

    }

    /**
     * Clamps to the band's minimum and the cached maximum. With a minimum of 20 and maxFreq 20000,
     * a request of 25000 returns 20000, 10 returns 20 and 440 returns 440. A NaN fails both
     * comparisons and passes through.
     */
    private float checkFrequency(int bandNumber, double freq) {
        float minFrequency = listener.getMinFrequency(bandNumber);
        return freq < minFrequency ? minFrequency :
                freq > maxFreq ? maxFreq : (float) freq;
    }

    /**
     * Clamps to the cached gain range; with minGain -12 and maxGain 12, 15 returns 12 and -3.5
     * returns -3.5.
     */
    private float checkGain(float gain) {
        return gain < minGain ? minGain : gain > maxGain ? maxGain : gain;
    }

    /**
     * Same clamping as checkGain, but the minimum comes from the listener for the given band.
     */
    private float checkBw(int bandNumber, float bw) {
        float minBw = listener.getMinBw(bandNumber);
        return bw < minBw ? minBw : bw > maxBw ? maxBw : bw;
    }

    /**
     * Uses floor, so values move toward negative infinity rather than to the nearest tenth: 2.37
     * becomes 2.3, and -2.31 becomes -24.0 / 10 = -2.4.
     */
    private float roundToOneDecimal(float value) {
        return (float) Math.floor(value * 10) / 10;
    }

    /**
     * Returns early when the current preset has no band array, leaving the value texts unset. The
     * listener's band number minus one indexes the array, so it must lie between 1 and the array
     * length. All bands then go to the graph and, one by one, to the listener with the frequency
     * cut to an int.
     */
    private void setBands() {

        //Set previous band params
        Preset.Band[] params = eqPresetModel.getCurrentPreset().getBands();
        if(params == null){
            return;
        }

        int bandNumber = listener.getBandNumber() - 1;
        updateText((int) params[bandNumber].getFrequency(),
                (float) params[bandNumber].getGain(),
                (float) params[bandNumber].getBw());
        eqGraphView.setBands(params);

        for (Preset.Band param : params) {
            listener.setBandParamsOnStart(param.getBandNumber(),
                    (int) param.getFrequency(),
                    (float) param.getGain(),
                    (float) param.getBw());
        }
    }

    /**
     * Minimum limits come from the listener's current band number, not from the band whose values
     * are passed, so the selection must already be stored.
     */
    private void updateText(int freq, float gain, float bw) {
        int bandNumber = listener.getBandNumber();
        updateFrequencyText(bandNumber, freq);
        updateGainText(gain);
        updateBwText(bandNumber, bw);
    }

    /**
     * Acts only while the button is disabled, so repeated edits don't reload the color and
     * drawable each time.
     */
    private void enableSaveButton() {
        if(!buttonSaveAsNew.isEnabled()) {
            buttonSaveAsNew.setEnabled(true);
            buttonSaveAsNew.setTextColor(getResources().getColor(R.color.colorAccent));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_right_select, null);
            saveImage.setImageDrawable(drawable);
        }
    }

    /**
     * Whole values use the integer format and others the decimal one: 1000.0 shows as 1000, while
     * 1000.5 uses frequency_hz_decimal.
     */
    private String formatFrequency(float frequency) {
        if (frequency == Math.round(frequency)) {
            return LocaleHelper.INSTANCE.formatString(
                    getContext().getString(R.string.frequency_hz),
                    (int) frequency);
        } else {
            return LocaleHelper.INSTANCE.formatString(
                    getContext().getString(R.string.frequency_hz_decimal),
                    frequency);
        }
    }

    private String formatGain(float gain) {
        return LocaleHelper.INSTANCE.formatString(getContext().getString(R.string.gain_db), gain);
    }


    private String formatBw(float bw) {
        return LocaleHelper.INSTANCE.formatString(getContext().getString(R.string.bw_octaves), bw);
    }

    /**
     * Also updates which frequency steppers can be pressed, using this band's minimum and the
     * cached maximum.
     */
    private void updateFrequencyText(int bandNumber, float frequency) {
        float minFrequency = listener.getMinFrequency(bandNumber);

        frequencyText.setText(formatFrequency(frequency));
        checkRangeLimits(frequency, minFrequency, maxFreq, stepperUpFreq, stepperDownFreq);
    }

    private void updateGainText(float gain) {
        gainText.setText(formatGain(gain));
        checkRangeLimits(gain, minGain, maxGain, stepperUpGain, stepperDownGain);
    }

    private void updateBwText(int bandNumber, float bw) {
        float minBw = listener.getMinBw(bandNumber);
        bwText.setText(formatBw(bw));
        checkRangeLimits(bw, minBw, maxBw, stepperUpBw, stepperDownBw);
    }

    /**
     * Limits are matched by exact equality: a value equal to the minimum disables the down
     * stepper, and one equal to the maximum disables the up stepper. A stepper is enabled again
     * only when the value lies strictly inside the limit, for example gain going from -12 to -11.9
     * with minGain -12.
     */
    private void checkRangeLimits(float value, float minVal, float maxVal, ImageButton upButton, ImageButton downButton) {

        if (value == minVal) {
            disableButton(downButton);
        } else if (value == maxVal) {
            disableButton(upButton);
        }

        if (value > minVal && isButtonDisabled(downButton)) {
            enableButton(downButton);
        }

        if (value < maxVal && isButtonDisabled(upButton)) {
            enableButton(upButton);
        }
    }

    /**
     * Half opacity is the disabled look; enableButton restores full opacity.
     */
    private void disableButton(ImageButton button) {
        button.setEnabled(false);
        button.setAlpha(0.5f);
    }

    private void enableButton(ImageButton button) {
        button.setEnabled(true);
        button.setAlpha(1.0f);
    }

    private boolean isButtonDisabled(ImageButton button) {
        return !button.isEnabled();
    }

    /**
     * The title formats the band number with its uppercased type name, and the icon follows the
     * same band grouping.
     */
    private void updateBandInfo(int bandNumber) {
        bandNameText.setText(getResources().getString(R.string.title_band_edit, bandNumber, getBandName(bandNumber )));
        bandImage.setImageResource(getBandIcon(bandNumber));
    }

    /**
     * Band 1 is low shelf, bands 2 and 3 are parametric and band 4 is high shelf; any other number
     * falls back to low shelf.
     */
    private String getBandName(int bandNumber) {

        switch (bandNumber) {

            case 1:
                return getResources().getString(R.string.low_shelf).toUpperCase(Locale.getDefault());
            case 2:
            case 3:
                return getResources().getString(R.string.parametric).toUpperCase(Locale.getDefault());
            case 4:
                return getResources().getString(R.string.high_shelf).toUpperCase(Locale.getDefault());
            default:
                return getResources().getString(R.string.low_shelf).toUpperCase(Locale.getDefault());
        }
    }

    /**
     * Bands 2 and 3 share the parametric icon; band 1 and any number outside 1 to 4 get the
     * low-shelf icon.
     */
    private int getBandIcon(int bandNumber) {
        switch (bandNumber) {
            case 2:
            case 3:
                return R.drawable.ic_parametric;
            case 4:
                return R.drawable.ic_highshelf;
            default:
                return R.drawable.ic_low_shelf;
        }
    }

    @Override
    public void onEqGraphTouched() {
            eqManualPresenter.onEqGraphTouched();
    }

    private void hideEqAsterisk(){
    }

    private void showEqAsterisk() {
        presetNameText.setText(getResources().getString(R.string.title_eq_manual));
    }

    private final DialogHelper.EQDialogListener eqDialogListener = new DialogHelper.EQDialogListener() {
        // The type is the constant passed when the dialog was opened. The parsed value is applied
        // to the band selected in the graph when OK is pressed. Frequency is clamped only, while
        // gain and bandwidth are clamped and then rounded down to one decimal.
        @Override
        public void onPositiveButtonClick(int type, String value) {
            Preset.Band band = eqGraphView.getSelectedBand();
            switch (type) {
                case FREQUENCY_DIALOG:
                    // Parsed with the same locale-aware parse as gain and bandwidth.
                    float freq = NumberFormatterHelper.formatToFloatLocale(value);
                    float result = checkFrequency(band.getBandNumber(), freq);
                    listener.setFreq(band.getBandNumber(), result);
                    break;
                case GAIN_DIALOG:

                    float gain = NumberFormatterHelper.formatToFloatLocale(value);
                    float checkedGain = checkGain(gain);
                    float gainRound = roundToOneDecimal(checkedGain);
                    listener.setGain(band.getBandNumber(), gainRound);
                    break;
                case BW_DIALOG:
                    float bw = NumberFormatterHelper.formatToFloatLocale(value);
                    float checkedBw = checkBw(band.getBandNumber(), bw);
                    float bwRound = roundToOneDecimal(checkedBw);
                    listener.setBw(band.getBandNumber(), bwRound);
                    break;
            }
        }

    };

    @Override
    public void onClick(View v) {
        int bandNumber = listener.getBandNumber();
        int id = v.getId();
        if (id == R.id.textBandFrequency) {
            onFrequencyClicked(bandNumber);
        } else if (id == R.id.textBandGain) {
            onGainClicked();
        } else if (id == R.id.textBandBw) {
            onBwClicked(bandNumber);
        } else if (id == R.id.buttonSaveAsNew) {
            eqManualPresenter.onSaveButtonClicked();
        }
    }

    /**
     * Dialog strings go in a fixed order: title, message, current displayed value, OK and Cancel.
     * The range passed is this band's minimum to the cached maximum bandwidth.
     */
    private void onBwClicked(int bandNumber) {
        float minBandWidth = listener.getMinBw(bandNumber);
        String[] dialogText = {
                getResources().getString(R.string.bandwidth),
                getResources().getString(R.string.bw_edit_msg),
                bwText.getText().toString(),
                getResources().getString(R.string.ok),
                getResources().getString(R.string.cancel)
        };

        DialogHelper.showEQEditParamsDialog(getContext(), dialogText, minBandWidth, maxBw, BW_DIALOG, eqDialogListener);
    }

    /**
     * Uses the single cached gain range, since the gain limits do not depend on the band.
     */
    private void onGainClicked() {
        String[] dialogText = {
                getResources().getString(R.string.gain),
                getResources().getString(R.string.gain_edit_msg),
                gainText.getText().toString(),
                getResources().getString(R.string.ok),
                getResources().getString(R.string.cancel)
        };

        DialogHelper.showEQEditParamsDialog(getContext(), dialogText, minGain, maxGain, GAIN_DIALOG, eqDialogListener);
    }

    /**
     * Prefills the dialog with the formatted frequency text, which may be a whole or a decimal
     * value.
     */
    private void onFrequencyClicked(int bandNumber) {
        float minFrequency = listener.getMinFrequency(bandNumber);
        String[] dialogText = {
                getResources().getString(R.string.frequency),
                getResources().getString(R.string.frequency_edit_msg),
                frequencyText.getText().toString(),
                getResources().getString(R.string.ok),
                getResources().getString(R.string.cancel)
        };

        DialogHelper.showEQEditParamsDialog(getContext(), dialogText, minFrequency, maxFreq, FREQUENCY_DIALOG, eqDialogListener);
    }
    @Override
    public void onPresetCreated(Preset preset) {
        setPresetName();
    }

    @Override
    public void onPresetRenamed() {
    }

    @Override
    public void onPresetDuplicated() {
    }

    @Override
    public void onDefaultPresetsFetched(List<Preset> defaultPresetList) {
    }

    @Override
    public void onUserPresetsFetched(List<Preset> userPresetList) {
    }

    @Override
    public void onPresetDeleted() {
    }

    @Override
    public void onCurrentPresetChanged(Preset newPreset) {
    }

    @Override
    public void onResume() {
        eqPresetModel.setListener(this);
        if (eqPresetModel.getCurrentPreset().isPresetModified()) {
            setPresetName();
            enableSaveButton();
        }
    }

    @Override
    public void onPause() {
        eqPresetModel.removeListener();
    }

    @Override
    public void onBackPressed() {
        //Do nothing
    }

    @Override
    public void showCreateNewPresetDialog(String message) {
        String[] dialogText = {
                getContext().getResources().getString(R.string.add_new_preset_title),
                getContext().getResources().getString(R.string.prompt_new_eq_dialog_msg),
                getContext().getResources().getString(R.string.save),
                getContext().getResources().getString(R.string.cancel)
        };

        eqCreatePresetDialog.showCreateDialog(getContext(), dialogText, message, createPresetDialogListener);
    }

    @Override
    public void setEQTitle(String title) {
        presetNameText.setText(title);
    }

    @Override
    public void onEqValueChange() {
        enableSaveButton();
    }

    @Override
    public void changeEqGridForAttenuated() {
        eqGraphView.changeEqGridForAttenuated();
    }

    @Override
    public void changeEqGridForNormal() {
        eqGraphView.changeEqGridToDefaultColor();
    }

    @Override
    public void confirmTurnEqOn(Runnable runnable) {

        String[] dialogText = {
                getContext().getResources().getString(R.string.confirm_eq_on_title),
                getContext().getResources().getString(R.string.confirm_eq_on_message),
                getContext().getResources().getString(R.string.device_settings_continue),
                getContext().getResources().getString(R.string.cancel)
        };

        DeviceDialogHelper.DialogActionListener listener = new DeviceDialogHelper.DialogActionListener() {
            @Override
            public void onPositiveButtonClick(DialogAction dialogMsg) {
                runnable.run();
            }

            @Override
            public void onNegativeButtonClick(DialogAction dialogMsg) {

            }
        };

        // Kept in the field so onDestroy can dismiss it if it is still showing.
        confirmEqTunrOnDialog = DeviceDialogHelper.showAlertDialog(getContext(), dialogText, DialogAction.CONFIRM_EQ_ON, listener, true);
    }

    @Override
    public void updateFreq(int bandNumber, float frequency) {
        Preset.Band[] bands = eqGraphView.getBands();
        Preset.Band band = bands[bandNumber - 1];
        band.setFrequency(frequency);
        updateFrequencyText(bandNumber, frequency);
        eqGraphView.updateBand(band);
        eqManualPresenter.onEqValueChange(eqGraphView.getBands());
    }

    @Override
    public void updateGain(int bandNumber, float gain) {
        Preset.Band[] bands = eqGraphView.getBands();
        Preset.Band band = bands[bandNumber - 1];
        band.setGain(gain);
        updateGainText(gain);
        eqGraphView.updateBand(band);
        eqManualPresenter.onEqValueChange(eqGraphView.getBands());
    }

    @Override
    public void updateBw(int bandNumber, float bw) {
        Preset.Band[] bands = eqGraphView.getBands();
        Preset.Band band = bands[bandNumber - 1];
        band.setBw(bw);
        updateBwText(bandNumber, bw);
        eqManualPresenter.onEqValueChange(eqGraphView.getBands());
        eqGraphView.updateBand(band);
    }

    @Override
    public void cancelGesture() {
        eqContainer.cancelGesture();
    }

    @Override
    public void presetExistInUserList(String presetName, int presetId, PresetDialogContext presetDialogContext) {
        eqCreatePresetDialog.updateDialogForReplacePreset(presetName, presetId);
    }

    @Override
    public void presetExistInDefaultList(String presetName, PresetDialogContext presetDialogContext) {
        eqCreatePresetDialog.updateDialogForDefaultPreset(presetName, PresetDialogContext.SAVE);
    }

    @Override
    public void noPresetExist(String presetName, PresetDialogContext presetDialogContext) {
        eqCreatePresetDialog.dismissDialog();
        listener.createPreset(presetName, eqGraphView.getBands());
    }

    @Override
    public void setActivity(AppCompatActivity activity) {

    }

    @Override
    public void setArgs(Bundle args) {

    }

    /**
     * Save and OK both ask the model to check the name, each with its own context, and leave the
     * outcome to the model.
     */
    private final EqCreatePresetDialog.DialogListener createPresetDialogListener = new EqCreatePresetDialog.DialogListener() {

        @Override
        public void onSaveClicked(String presetName) {
            eqPresetModel.checkPresetExistsOrNot(presetName, PresetDialogContext.SAVE);
        }

        @Override
        public void onOkClicked(String presetName) {
            eqPresetModel.checkPresetExistsOrNot(presetName, PresetDialogContext.OK);
        }

        @Override
        public void onReplaceClicked(String presetName, Integer presetId) {
            // Preset type 1 marks a user preset
            Preset newPreset = new Preset(
                    presetId,
                    presetName,
                    1,
                    eqGraphView.getBands());
            listener.updatePreset(newPreset);
        }
    };

}
