/*
 * Shows and edits the four bands of one equalizer preset, drawn on an EqGraphView with labels for
 * the selected band's frequency, gain and bandwidth. setViewMode picks a layout from the mode and
 * the orientation, looks up the child views, builds the band rows, fills the labels and registers
 * listeners. Graph drags, steppers, value dialogs and the bypass switch update the labels and,
 * when the presenter's binder is present, push band parameters to it. setActivity, setArgs and
 * setListener must run before setViewMode, because it reads the activity, the preset, the
 * presenter and the limits. In landscape, taps and system UI changes schedule HideSystemUiTask to
 * hide the system bars again after three seconds.
 */
package com.galrera.listening.equalizer.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.galrera.listening.R;
import com.galrera.listening.equalizer.view.custom.EqGraphView;

import app.base.core.analytics.Analytics;
import app.base.core.analytics.AnalyticsTracker;
import app.base.core.equalizer.binding.EqActivityBinder;
import app.base.core.equalizer.model.EqPreset;
import app.base.core.equalizer.presenter.EqBinder;
import app.base.core.equalizer.presenter.EqEditPresenter;
import app.base.core.equalizer.view.BandwidthDownClickListener;
import app.base.core.equalizer.view.BandwidthTextClickListener;
import app.base.core.equalizer.view.BandwidthUpClickListener;
import app.base.core.equalizer.view.EqDetailView;
import app.base.core.equalizer.view.FrequencyDownClickListener;
import app.base.core.equalizer.view.FrequencyTextClickListener;
import app.base.core.equalizer.view.FrequencyUpClickListener;
import app.base.core.equalizer.view.GainDownClickListener;
import app.base.core.equalizer.view.GainTextClickListener;
import app.base.core.equalizer.view.GainUpClickListener;
import app.base.core.equalizer.view.band.BandView;
import app.base.core.ui.dialog.listener.CancelClickListener;
import app.base.core.ui.dialog.listener.PresetDialogListener;
import app.base.core.ui.dialog.listener.SaveNameTextWatcher;
import app.base.core.ui.dialog.listener.SavePresetClickListener;
import app.base.core.ui.dialog.listener.ValueDialogListener;
import app.base.core.ui.util.DialogUtils;

import java.util.Locale;

/**
 * EqDetailView 1) Displays the EQ Graph View (See EqGraphView) 2) Displays a
 * standard set of bands values (frequency, gain, bandwidth)
 * 3) A set of bands is associated with an EqPreset
 */
public class EqEditView extends RelativeLayout implements EqDetailView, View.OnClickListener,
        View.OnTouchListener, View.OnSystemUiVisibilityChangeListener, CompoundButton.OnCheckedChangeListener {

    public TextView gainText;
    public TextView frequencyText;
    public TextView bandwidthText;
    public TextView bandNameText;
    public ImageView bandImage;
    public AppCompatActivity activity;
    public EqGraphView graphView;
    public EqPreset preset;
    public Toolbar toolbar;
    /**
     * Read from the "is_new_preset" argument. It decides whether savePreset asks for a name or
     * overwrites the existing preset, and which toolbar title the edit layout shows.
     */
    public boolean isNewPreset;
    /**
     * 0 is the read-only mode (see isViewMode). 1 is edit mode, with a separate landscape layout.
     * Any other value uses the portrait edit layout.
     */
    public int viewMode;
    public ImageButton frequencyUpButton;
    public ImageButton frequencyDownButton;
    public GestureDetector gestureDetector;
    /**
     * Recomputed from the current configuration at the start of every setViewMode. It chooses the
     * landscape branch there, skips stepper updates and gates every immersive-mode call.
     */
    public boolean isLandscape;
    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs
     * this view.
     */
    public Handler handler = new Handler();
    /**
     * The six limits below stay 0 until setListener assigns them. Stepper enabling and the clamp
     * helpers compare against them.
     */
    public int minFrequency;
    public int maxFrequency;
    public float minGain;
    public float maxGain;
    public float minBandwidth;
    public float maxBandwidth;
    public ImageButton bandwidthUpButton;
    public ImageButton bandwidthDownButton;
    public ImageButton gainUpButton;
    public ImageButton gainDownButton;
    /**
     * Snapshot of presenter.isEnabled() taken in setViewMode. applyPendingPreset uses it to
     * restore the equalizer's on/off state.
     */
    public boolean isEnabledState;
    /**
     * Set when a new preset is saved through the name dialog. Once it is true, applyPendingPreset
     * no longer pushes the pending bands to the binder.
     */
    public boolean presetSaved;

    public SwitchCompat bypassSwitch;
    public EqDetailView.Presenter editPresenter;
    /**
     * Stored by setPreset. It is only used when applyPendingPreset runs, which then writes its
     * bands back to the binder.
     */
    public EqPreset pendingPreset;

    public EqEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Static forwarders that open a value dialog when the caller holds only the view reference.
     * The same pattern is used for gain and bandwidth below.
     */
    public static void openFrequencyDialog(EqEditView view) {
        view.showFrequencyEditDialog();
    }

    public static void openGainDialog(EqEditView view) {
        view.showGainEditDialog();
    }

    public static void openBandwidthDialog(EqEditView view) {
        view.showBandwidthEditDialog();
    }

    /**
     * When the default locale's language is "ar", forces left-to-right direction on the three
     * value labels so a number and its unit keep their order. It must run after those labels are
     * looked up.
     */
    public final void applyRtlLayout() {
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        if ("ar".equals(language)) {
            gainText.setTextDirection(TEXT_DIRECTION_LTR);
            frequencyText.setTextDirection(TEXT_DIRECTION_LTR);
            bandwidthText.setTextDirection(TEXT_DIRECTION_LTR);
        }
    }

    /**
     * The title string is title_band_view in read-only mode and title_band_edit otherwise. Both
     * are formatted with the filter name, and the matching icon is set.
     */
    public final void updateBandTitle(final int bandNumber) {
        int title;
        switch (viewMode) {
            case 0:
                title = R.string.title_band_view;
                bandNameText.setText(getResources().getString(title, getFilterTypeName(bandNumber)));
                bandImage.setImageResource(getBandIconRes(bandNumber));
                break;
            default:
                title = R.string.title_band_edit;
                bandNameText.setText(getResources().getString(title, getFilterTypeName(bandNumber)));
                bandImage.setImageResource(getBandIconRes(bandNumber));
                break;
        }
    }

    /**
     * Bands 1 and 2 map to parametric and band 3 to high shelf. Every other number, including 0
     * and out-of-range values, falls to low shelf. For example, updateBandTitle(0) in read-only
     * mode shows the low-shelf name and icon.
     */
    public final String getFilterTypeName(int bandNumber) {
        switch (bandNumber) {
            case 1:
                return getResources().getString(R.string.parametric).toUpperCase();
            case 2:
                return getResources().getString(R.string.parametric).toUpperCase();
            case 3:
                return getResources().getString(R.string.high_shelf).toUpperCase();
            default:
                return getResources().getString(R.string.low_shelf).toUpperCase();
        }
    }

    /**
     * Uses the same number-to-type mapping as getFilterTypeName, so the icon and the name always
     * agree.
     */
    public final int getBandIconRes(int bandNumber) {
        switch (bandNumber) {
            case 1:
                return R.drawable.ic_parametric;
            case 2:
                return R.drawable.ic_parametric;
            case 3:
                return R.drawable.ic_highshelf;
            default:
                return R.drawable.ic_low_shelf;
        }
    }

    private AppCompatActivity getActivity() {
        return activity;
    }

    /**
     * Builds exactly four BandView rows, indexed 0 to 3, and forwards their events to graphView.
     * Rows can be edited only outside read-only mode. A row is marked selected when its index
     * equals the presenter's selectedBand. EqPreset.FILTER_TYPES is indexed 0 to 3, so it needs at
     * least four entries. graphView and the presenter must already be set. Rows are added to the
     * container, so a rebuild relies on onConfigurationChanged having removed the old children
     * first.
     */
    public final void createBandViews() {
        RelativeLayout bandViewContainer = (RelativeLayout) findViewById(R.id.bandViewContainer);
        BandView[] bandViews = new BandView[4];
        for (int bandNumber = 0; bandNumber < 4; bandNumber++) {
            BandView bandView = new BandView(getContext());
            bandView.setBandViewListener(graphView);
            bandView.setIsEditable(!isViewMode());
            bandView.setBandNumber(bandNumber);
            bandView.setIsSelected(((EqEditPresenter) editPresenter).selectedBand == bandNumber);
            bandView.setFilterType(EqPreset.FILTER_TYPES[bandNumber]);
            bandViews[bandNumber] = bandView;
            bandViewContainer.addView(bandView);
        }

        graphView.setBandViews(bandViews);
        graphView.setSelectedBandNum(((EqEditPresenter) editPresenter).selectedBand);
    }

    /**
     * Each call posts a new delayed task and never cancels tasks already pending.
     */
    public final void scheduleHideSystemUi() {
        handler.postDelayed(new HideSystemUiTask(this), 3000);
    }

    @Override
    public void applyPendingPreset() {
        if (pendingPreset != null && !presetSaved) {
            for (EqPreset.Band band : pendingPreset.bands) {
                EqBinder binder = ((EqEditPresenter) editPresenter).binder;
                if (binder != null) {
                    ((EqActivityBinder) binder).setBandParams(band.number - 1, (int) band.frequency,
                            (float) band.gain, (float) band.bandwidth);
                }
            }
            if (isEnabledState) {
                ((EqEditPresenter) editPresenter).enableEq();
            } else {
                EqBinder binder = ((EqEditPresenter) editPresenter).binder;
                if (binder != null) {
                    ((EqActivityBinder) binder).setEnabled(false);
                }
            }
        }
    }

    public final boolean isViewMode() {
        return viewMode == 0;
    }

    /**
     * The option order is title, message, current label text, OK, cancel. The integer argument
     * tells the three dialogs apart: 0 for frequency, 1 for gain and 2 for bandwidth. The current
     * text is passed already formatted, with its unit.
     */
    public final void showBandwidthEditDialog() {
        String[] options = {getResources().getString(R.string.bandwidth),
                getResources().getString(R.string.bw_edit_msg), bandwidthText.getText().toString(),
                getResources().getString(R.string.ok), getResources().getString(R.string.cancel)};
        DialogUtils.INSTANCE.showValueEditDialog(getContext(), options, minBandwidth, maxBandwidth,
                2, dialogListener);
    }

    public final void showFrequencyEditDialog() {
        String[] options = {getResources().getString(R.string.frequency),
                getResources().getString(R.string.frequency_edit_msg), frequencyText.getText().toString(),
                getResources().getString(R.string.ok), getResources().getString(R.string.cancel)};
        DialogUtils.INSTANCE.showValueEditDialog(getContext(), options, minFrequency, maxFrequency,
                0, dialogListener);
    }

    public final void showGainEditDialog() {
        String[] options = {getResources().getString(R.string.gain),
                getResources().getString(R.string.gain_edit_msg), gainText.getText().toString(),
                getResources().getString(R.string.ok), getResources().getString(R.string.cancel)};
        DialogUtils.INSTANCE.showValueEditDialog(getContext(), options, minGain, maxGain,
                1, dialogListener);
    }

    /**
     * preset must not be null, and selectedBand must be a valid index into preset.bands. The
     * labels show only the selected band, while the graph gets the whole array and every band is
     * sent to the binder at its 1-based number minus one. If bands is null, nothing changes at
     * all.
     */
    public final void refreshBands() {
        if (preset.bands == null) return;
        int selectedBand = ((EqEditPresenter) editPresenter).selectedBand;
        int freq = (int) preset.bands[selectedBand].frequency;
        float gain = (float) preset.bands[selectedBand].gain;
        float bw = (float) preset.bands[selectedBand].bandwidth;

        updateFrequencyLabel(freq);
        updateGainLabel(gain);
        updateBandwidthLabel(bw);
        graphView.setBands(preset.bands);
        for (EqPreset.Band band : preset.bands) {
            EqBinder binder = ((EqEditPresenter) editPresenter).binder;
            if (binder != null) {
                ((EqActivityBinder) binder).setBandParams(band.number - 1, (int) band.frequency,
                        (float) band.gain, (float) band.bandwidth);
            }
        }
    }

    /**
     * A whole number uses the integer format; anything else uses the decimal format. For example,
     * 1000.0 is shown through frequency_hz as 1000, while 1000.5 goes through
     * frequency_hz_decimal. Locale.ENGLISH keeps '.' as the decimal separator and Latin digits
     * whatever the device locale.
     */
    public final void updateFrequencyLabel(float frequency) {
        String displayFreq;
        if (frequency == Math.round(frequency)) {
            displayFreq = String.format(
                    Locale.ENGLISH,
                    this.getContext().getString(R.string.frequency_hz),
                    (int) frequency);
        } else {
            displayFreq = String.format(
                    Locale.ENGLISH,
                    this.getContext().getString(R.string.frequency_hz_decimal),
                    frequency);
        }
        frequencyText.setText(displayFreq);

        updateStepperButtons(frequency, minFrequency, maxFrequency, frequencyUpButton, frequencyDownButton);
    }

    public final void updateGainLabel(float gain) {
        gainText.setText(String.format(Locale.ENGLISH,
                this.getContext().getString(R.string.gain_db), gain));

        updateStepperButtons(gain, minGain, maxGain, gainUpButton, gainDownButton);
    }

    public final void updateBandwidthLabel(float bandwidth) {
        bandwidthText.setText(String.format(Locale.ENGLISH,
                this.getContext().getString(R.string.bw_octaves), bandwidth));

        updateStepperButtons(bandwidth, minBandwidth, maxBandwidth, bandwidthUpButton, bandwidthDownButton);
    }

    /**
     * Equality checks disable the matching stepper and dim it to half opacity at either end of the
     * range. The checks that follow re-enable a stepper once the value moves back inside the
     * range. For example, gain -10.0 disables the down button. A later -9.9 satisfies value > min,
     * so it is enabled again at full opacity.
     */
    public final void updateStepperButtons(float value, float min, float max, ImageButton upStepper, ImageButton downStepper) {
        // The landscape branch and view mode of setViewMode never look up the stepper buttons, so
        // they are left alone there.
        if (isLandscape || isViewMode()) return;
        float disabledAlpha = 0.5f;
        if (value == min) {
            downStepper.setEnabled(false);
            downStepper.setAlpha(disabledAlpha);
        } else if (value == max) {
            upStepper.setEnabled(false);
            upStepper.setAlpha(disabledAlpha);
        }

        if (value > min) {
            if (!downStepper.isEnabled()) {
                downStepper.setEnabled(true);
                downStepper.setAlpha(1.0f);
            }
        }

        if (value < max) {
            if (!upStepper.isEnabled()) {
                upStepper.setEnabled(true);
                upStepper.setAlpha(1.0f);
            }
        }
    }

    /**
     * Replaces all flags with LAYOUT_STABLE alone. This brings back the status and navigation bars
     * while keeping the content insets steady.
     */
    public final void setLayoutStableUi() {
        int decorViewUiStableVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getActivity().getWindow().getDecorView().setSystemUiVisibility(decorViewUiStableVisibility);
    }

    /**
     * Hides the status and navigation bars and lays content out behind them. With IMMERSIVE (not
     * sticky), a swipe brings the bars back and clears these flags. That change reaches
     * onSystemUiVisibilityChange, which schedules the next hide.
     */
    public final void enterImmersiveMode() {
        int decorViewUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;
        getActivity().getWindow().getDecorView().setSystemUiVisibility(decorViewUiVisibility);
    }

    // /////////////////////////////////////////////////////////////////////////
    // Listeners
    // /////////////////////////////////////////////////////////////////////////

    public PresetDialogListener renameDialogListener = new PresetDialogListener() {
        @Override
        public void onPresetDialogResult(int button, String text) {
            // Button 1 is the save result. presetSaved is set before saving so that a later
            // applyPendingPreset leaves the binder alone. The saved bands come from the graph, not
            // from preset.
            if (1 == button) {
                presetSaved = true;
                ((AnalyticsTracker) Analytics.tracker).logEvent("EQ Preset Save");
                EqPreset.Band[] bands = graphView.getBands();
                ((EqEditPresenter) editPresenter).saveNewPreset(text, bands);

                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        }

        @Override
        public void onPresetDialogClosed(int button) {
            // empty
        }
    };

    public EqGraphView.BandChangeListener bandChangeListener = new EqGraphView.BandChangeListener() {

        @Override
        public void onBandChanged(EqPreset.Band band) {
            // The frequency is truncated to an int, and gain and bandwidth are floored to one
            // decimal place. For example, gain 3.47 becomes 3.4, bandwidth 1.99 becomes 1.9, and
            // gain -2.36 becomes -2.4 because floor rounds toward negative infinity. Only the
            // labels and the binder get these rounded values; savePreset later reads its bands
            // from graphView.getBands().
            int newFreq = (int) band.frequency;
            float newGain = (float) band.gain;
            float newBandwidth = (float) band.bandwidth;
            newGain = roundBandValue(EqEditView.this, newGain);
            newBandwidth = roundDownToTenth(newBandwidth);

            applyBandValues(EqEditView.this, newFreq, newGain, newBandwidth);
            EqBinder binder = ((EqEditPresenter) editPresenter).binder;
            if (binder != null) {
                ((EqActivityBinder) binder).setBandParams(band.number - 1, newFreq, newGain, newBandwidth);
            }
        }

    };

    /**
     * Static delegate to roundDownToTenth, used for gain.
     */
    public static float roundBandValue(EqEditView view, float newGain) {
        return view.roundDownToTenth(newGain);
    }

    /**
     * Multiplies by 10, floors, then divides by 10. For example, 0.27 gives floor(2.7) = 2, so the
     * result is 0.2.
     */
    public final float roundDownToTenth(float value) {
        return (float) Math.floor(value * 10.0f) / 10.0f;
    }

    /**
     * Refreshes all three labels, and with them the stepper states, for one band.
     */
    public static void applyBandValues(EqEditView view, int newFreq, float newGain, float newBandwidth) {
        view.updateFrequencyLabel(newFreq);
        view.updateGainLabel(newGain);
        view.updateBandwidthLabel(newBandwidth);
    }

    /**
     * Declares no overrides, so whatever ValueDialogListener supplies itself handles the results
     * of all three value dialogs.
     */
    public ValueDialogListener dialogListener = new ValueDialogListener() {
    };

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A clear FULLSCREEN bit means the bars are visible, so a hide is scheduled three seconds
        // later. This listener is registered only in the landscape branch.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            handler.postDelayed(new HideSystemUiTask(this), 3000);
        }
    }

    //---------------------------------------------
    // View.OnTouchListener
    //---------------------------------------------

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector sees every event first. Because GestureListener.onDown returns true, the
        // down event is consumed here and the rest of the gesture keeps arriving. Events the
        // detector does not handle fall through to this view's normal touch handling.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    //---------------------------------------------
    // EqDetailView Overrides
    //---------------------------------------------

    @Override
    public void notifyPresenter() {
        ((EqEditPresenter) editPresenter).onRefresh();
    }

    @Override
    public void setActivity(AppCompatActivity contextActivity) {
        this.activity = contextActivity;
    }

    @Override
    public void setArgs(Bundle args) {
        // With null args, preset and isNewPreset keep their previous values.
        if (args == null) {
            return;
        }

        preset = args.getParcelable("preset");
        isNewPreset = args.getBoolean("is_new_preset", false);
    }

    @Override
    public void setListener(EqDetailView.Presenter listener) {
        // The presenter is cast to EqEditPresenter everywhere in this class, so any other
        // implementation fails at the first cast. The limits are set here, which is why this must
        // run before setViewMode: gain is -10 to 10, frequency is 20 to 20000 and bandwidth is 0.2
        // to 4.0.
        editPresenter = listener;
        ((EqEditPresenter) listener).onAttach();

        minGain = -10.0f;
        maxGain = 10.0f;

        minFrequency = 20;
        maxFrequency = 20000;

        minBandwidth = 0.2f;
        maxBandwidth = 4.0f;
    }

    @Override
    public void setViewMode(int mode) {
        // The landscape branch below is chosen by orientation alone. Mode only decides which
        // layout is inflated.
        isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        int detailViewLayout;
        switch (mode) {
            case 0:
                detailViewLayout = R.layout.eq_detail_view;
                break;
            case 1:
                if (isLandscape) {
                    detailViewLayout = R.layout.eq_detail_edit_land;
                } else {
                    detailViewLayout = R.layout.eq_detail_edit;
                }
                break;
            default:
                detailViewLayout = R.layout.eq_detail_edit;
                break;
        }

        // Stored before inflation so that isViewMode, used by createBandViews and
        // updateStepperButtons, already reflects the new mode.
        viewMode = mode;

        // Inflates into this view and attaches the result, so findViewById below searches the new
        // children.
        LayoutInflater.from(getContext()).inflate(detailViewLayout, this, true);

        if (isLandscape) {
            gestureDetector = new GestureDetector(getContext(), new GestureListener());
            frequencyText = (TextView) findViewById(R.id.textBandFrequency);
            gainText = (TextView) findViewById(R.id.textBandGain);
            bandwidthText = (TextView) findViewById(R.id.textBandBw);
            graphView = (EqGraphView) findViewById(R.id.equalizerView);
            bypassSwitch = (SwitchCompat) findViewById(R.id.switchBypass);
            // The switch is restored from presenter.bypassed before its listener is registered, so
            // setting the initial state does not trigger enableEq or disableEq.
            bypassSwitch.setChecked(((EqEditPresenter) editPresenter).bypassed);
            applyRtlLayout();

            // Captured before onViewAttached and before refreshBands pushes the bands, so it
            // records the enabled state from before this view was built.
            isEnabledState = ((EqEditPresenter) editPresenter).isEnabled();
            ((EqEditPresenter) editPresenter).onViewAttached();
            createBandViews();
            refreshBands();

            graphView.setBandChangeListener(bandChangeListener);

            // In landscape, the value labels use the textBand* ids and are routed through onClick.
            // No steppers exist in this layout.
            frequencyText.setOnClickListener(this);
            gainText.setOnClickListener(this);
            bandwidthText.setOnClickListener(this);
            bypassSwitch.setOnCheckedChangeListener(this);

            setOnTouchListener(this);
            // Listens on the window's decor view, so bar visibility changes reach
            // onSystemUiVisibilityChange.
            getActivity().getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(this);
        } else {
            // The read-only layout has no bypass switch or steppers and does not call
            // onViewAttached. Its labels use the textBandValue id inside each container, and the
            // title always shows band 0 whatever band is selected.
            if (isViewMode()) {
                graphView = (EqGraphView) findViewById(R.id.equalizerView);
                toolbar = (Toolbar) findViewById(R.id.toolbar);

                activity.setSupportActionBar(toolbar);
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                activity.getSupportActionBar().setTitle(preset.name);

                createBandViews();

                View freqContainer = findViewById(R.id.bandParamFreqContainer);
                View gainContainer = findViewById(R.id.bandParamGainContainer);
                View bwContainer = findViewById(R.id.bandParamBWContainer);

                TextView freqParamText = (TextView) freqContainer.findViewById(R.id.textBandParam);
                freqParamText.setText(getResources().getString(R.string.frequency));

                TextView gainParamText = (TextView) gainContainer.findViewById(R.id.textBandParam);
                gainParamText.setText(getResources().getString(R.string.gain));

                TextView bwParamText = (TextView) bwContainer.findViewById(R.id.textBandParam);
                bwParamText.setText(getResources().getString(R.string.bw));

                frequencyText = (TextView) freqContainer.findViewById(R.id.textBandValue);
                gainText = (TextView) gainContainer.findViewById(R.id.textBandValue);
                bandwidthText = (TextView) bwContainer.findViewById(R.id.textBandValue);

                bandNameText = (TextView) findViewById(R.id.textBandName);
                bandImage = (ImageView) findViewById(R.id.imageBand);

                refreshBands();
                updateBandTitle(0);
            } else {
                graphView = (EqGraphView) findViewById(R.id.equalizerView);
                isEnabledState = ((EqEditPresenter) editPresenter).isEnabled();

                toolbar = (Toolbar) findViewById(R.id.toolbar);

                activity.setSupportActionBar(toolbar);
                activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                // A new preset gets the generic new-preset title; otherwise the preset's own name
                // is shown.
                activity.getSupportActionBar().setTitle(isNewPreset ? getResources().getString(R.string.new_preset) : preset.name);

                createBandViews();

                View freqContainer = findViewById(R.id.bandParamFreqContainer);
                View gainContainer = findViewById(R.id.bandParamGainContainer);
                View bwContainer = findViewById(R.id.bandParamBWContainer);

                TextView freqParamText = (TextView) freqContainer.findViewById(R.id.textBandParam);
                freqParamText.setText(getResources().getString(R.string.frequency));

                TextView gainParamText = (TextView) gainContainer.findViewById(R.id.textBandParam);
                gainParamText.setText(getResources().getString(R.string.gain));

                TextView bwParamText = (TextView) bwContainer.findViewById(R.id.textBandParam);
                bwParamText.setText(getResources().getString(R.string.bw));

                // The edit layout uses textValue for the number and a separate textUnits view for
                // the unit.
                frequencyText = (TextView) freqContainer.findViewById(R.id.textValue);
                gainText = (TextView) gainContainer.findViewById(R.id.textValue);
                bandwidthText = (TextView) bwContainer.findViewById(R.id.textValue);

                TextView freqUnitText = (TextView) freqContainer.findViewById(R.id.textUnits);
                TextView gainUnitText = (TextView) gainContainer.findViewById(R.id.textUnits);
                TextView bwUnitText = (TextView) bwContainer.findViewById(R.id.textUnits);

                freqUnitText.setText(getResources().getString(R.string.hz));
                gainUnitText.setText(getResources().getString(R.string.db));
                bwUnitText.setText(getResources().getString(R.string.oct));

                bandNameText = (TextView) findViewById(R.id.textBandName);
                bandImage = (ImageView) findViewById(R.id.imageBand);

                // The stepper buttons are looked up only in this branch.
                frequencyDownButton = (ImageButton) freqContainer.findViewById(R.id.imageButtonStepperDown);
                frequencyUpButton = (ImageButton) freqContainer.findViewById(R.id.imageButtonStepperUp);
                gainDownButton = (ImageButton) gainContainer.findViewById(R.id.imageButtonStepperDown);
                gainUpButton = (ImageButton) gainContainer.findViewById(R.id.imageButtonStepperUp);
                bandwidthDownButton = (ImageButton) bwContainer.findViewById(R.id.imageButtonStepperDown);
                bandwidthUpButton = (ImageButton) bwContainer.findViewById(R.id.imageButtonStepperUp);

                bypassSwitch = (SwitchCompat) findViewById(R.id.switchBypass);
                bypassSwitch.setChecked(((EqEditPresenter) editPresenter).bypassed);

                ((EqEditPresenter) editPresenter).onViewAttached();
                applyRtlLayout();

                refreshBands();
                updateBandTitle(((EqEditPresenter) editPresenter).selectedBand);
            }

            graphView.setBandChangeListener(bandChangeListener);

            // A View keeps only one OnClickListener, so the dedicated listener objects assigned
            // later replace the earlier setOnClickListener(this) calls and are the ones in effect.
            // The bypass switch, however, keeps this view as its checked-change listener.
            if (!isViewMode()) {
                bandwidthDownButton.setOnClickListener(this);
                bandwidthDownButton.setOnClickListener(this);
                gainDownButton.setOnClickListener(this);
                bandwidthUpButton.setOnClickListener(this);
                gainUpButton.setOnClickListener(this);
                bypassSwitch.setOnCheckedChangeListener(this);
                bandwidthUpButton.setOnClickListener(new BandwidthUpClickListener(this));
                bandwidthDownButton.setOnClickListener(new BandwidthDownClickListener(this));
                gainUpButton.setOnClickListener(new GainUpClickListener(this));
                gainDownButton.setOnClickListener(new GainDownClickListener(this));
                frequencyUpButton.setOnClickListener(new FrequencyUpClickListener(this));
                frequencyDownButton.setOnClickListener(new FrequencyDownClickListener(this));
                frequencyText.setOnClickListener(new FrequencyTextClickListener(this));
                gainText.setOnClickListener(new GainTextClickListener(this));
                bandwidthText.setOnClickListener(new BandwidthTextClickListener(this));
            }
        }
    }

    //---------------------------------------------
    // View.OnClickListener
    //---------------------------------------------

    @Override
    public void onClick(View v) {
        // Handles only the landscape label ids. Clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.textBandFrequency:
                showFrequencyEditDialog();
                break;

            case R.id.textBandGain:
                showGainEditDialog();
                break;

            case R.id.textBandBw:
                showBandwidthEditDialog();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Sets the bar flags for the new orientation, then drops every child and rebuilds through
        // setViewMode with the stored mode. The rebuild re-inflates the matching layout, looks up
        // all views again, recreates the band rows and registers the listeners again.
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            enterImmersiveMode();
        } else {
            int decorViewUiStableVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            getActivity().getWindow().getDecorView().setSystemUiVisibility(decorViewUiStableVisibility);
        }
        this.removeAllViews();
        setViewMode(viewMode);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Regaining window focus in landscape, for example after a dialog closes, hides the bars
        // again straight away.
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus && isLandscape) {
            enterImmersiveMode();
        }
    }

    @Override
    public void savePreset() {
        // A new preset first needs a name. The dialog is built by hand from rename_dialog, with
        // options in the order title, message, save label, cancel label. The save click hands the
        // typed name to renameDialogListener, which does the actual save.
        if (isNewPreset) {
            String[] options = {
                    getContext().getResources().getString(R.string.add_new_preset_title),
                    getContext().getResources().getString(R.string.add_new_preset_msg),
                    getContext().getResources().getString(R.string.save),
                    getContext().getResources().getString(R.string.cancel)};
            Context context = getContext();
            PresetDialogListener listener = renameDialogListener;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.rename_dialog, null);
            builder.setView(dialogView);
            builder.setCancelable(true);
            AlertDialog dialog = builder.create();
            TextView titleText = (TextView) dialogView.findViewById(R.id.textTitle);
            TextView messageText = (TextView) dialogView.findViewById(R.id.textMessage);
            Button negativeButton = (Button) dialogView.findViewById(R.id.buttonNegative);
            Button positiveButton = (Button) dialogView.findViewById(R.id.buttonPositive);
            EditText nameEdit = (EditText) dialogView.findViewById(R.id.editTextName);
            titleText.setText(options[0]);
            messageText.setText(options[1]);
            positiveButton.setText(options[2]);
            negativeButton.setText(options[3]);
            // Save stays disabled until a name is entered
            positiveButton.setAlpha(0.5f);
            positiveButton.setEnabled(false);
            negativeButton.setOnClickListener(new CancelClickListener(dialog));
            DialogUtils.INSTANCE.showKeyboard(nameEdit);
            nameEdit.addTextChangedListener(new SaveNameTextWatcher(positiveButton));
            positiveButton.setOnClickListener(new SavePresetClickListener(nameEdit, listener, dialog));
            dialog.show();

        } else {
            // An existing preset is overwritten under the same id and name with the graph's
            // current bands, and then the screen is left through onBackPressed.
            EqPreset.Band[] bands = graphView.getBands();
            EqPreset editedPreset = new EqPreset(preset.id, preset.name, 1, bands);

            ((AnalyticsTracker) Analytics.tracker).logEvent("EQ Preset Save");
            ((EqEditPresenter) editPresenter).savePreset(editedPreset);
            activity.onBackPressed();
        }
    }

    @Override
    public void setPreset(EqPreset pendingPreset) {
        // Only stores the preset. Nothing is applied until applyPendingPreset runs.
        this.pendingPreset = pendingPreset;
    }

    //---------------------------------------------
    // CompoundButton.OnCheckedChangeListener
    //---------------------------------------------

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means bypass is on: the presenter's flag is updated and the equalizer is
        // disabled. Unchecking clears the flag and enables it again.
        if (isChecked) {
            EqEditPresenter presenter = (EqEditPresenter) editPresenter;
            presenter.bypassed = true;
            presenter.disableEq();
        } else {
            EqEditPresenter presenter = (EqEditPresenter) editPresenter;
            presenter.bypassed = false;
            presenter.enableEq();
        }
    }

    /**
     * Created and fed events only in the landscape layout.
     */
    public class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the down event, so onTouch returns true and the rest of the
            // gesture, including single-tap-up, is delivered.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // In landscape a tap shows the bars, and a hide is then scheduled three seconds later.
            if (isLandscape) {
                setLayoutStableUi();
            }
            scheduleHideSystemUi();
            return super.onSingleTapUp(e);
        }

    }

    /**
     * Clamps to the current limits and returns values already in range unchanged. For example,
     * bandwidth 5.0 becomes 4.0.
     */
    public static float clampBandwidth(EqEditView view, float value) {
        if (value < view.minBandwidth) {
            value = view.minBandwidth;
        } else if (value > view.maxBandwidth) {
            value = view.maxBandwidth;
        }
        return value;
    }

    /**
     * Takes a double but returns a float. For example, 15 becomes 20 and 25000 becomes 20000.
     */
    public static float clampFrequency(EqEditView view, double value) {
        if (value < view.minFrequency) {
            value = view.minFrequency;
        } else if (value > view.maxFrequency) {
            value = view.maxFrequency;
        }
        return (float) value;
    }

    /**
     * For example, a gain of 12.5 becomes 10.0 and -11 becomes -10.0.
     */
    public static float clampGain(EqEditView view, float value) {
        if (value < view.minGain) {
            value = view.minGain;
        } else if (value > view.maxGain) {
            value = view.maxGain;
        }
        return value;
    }
}
