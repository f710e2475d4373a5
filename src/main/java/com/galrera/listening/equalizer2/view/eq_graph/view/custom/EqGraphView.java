/*
 * Plots the combined response of four equalizer bands on a grid with log-scaled frequency and
 * linear gain, and turns touch callbacks from the band handles into frequency, gain and bandwidth
 * changes. Each band's parameters are copied into a Filter. A FloatCache holds that filter's
 * response for each plot column and gets it through FilterGainFunction, which asks the shared
 * EqualizerGrid for the column's frequency. onDraw draws the dotted grid and its labels, a fill
 * for each band and the summed curve, then reports any gain above 10 dB to the BandChangeListener.
 * setBands must run before anything is drawn and setBandViews before updateBand, and the listener
 * must be set before the touch callbacks arrive, because those paths do not check for null.
 */
package com.galrera.listening.equalizer2.view.eq_graph.view.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.equalizer2.view.eq_graph.helper.EqBandHelper;
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper;
import com.galrera.listening.equalizer2.view.eq_graph.types.Filter;
import com.galrera.listening.equalizer2.view.eq_graph.types.FloatCache;
import com.galrera.listening.equalizer2.view.eq_graph.types.Preset;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class EqGraphView extends View implements BandView.BandViewListener {

    private static final int N_BANDS = 4;
    private static final String TAG = "EqualizerView";
    private static final float MIN_FREQUENCY = 20.0f;
    private static final float MAX_FREQUENCY = 20000.0f;
    private static final float MIN_GAIN = -10.0f;
    private static final float MAX_GAIN = 10.0f;
    private static final String FREQ_UNIT = "Hz";
    private static final String GAIN_UNIT = "dB";
    public static final float OFFSET_FREQ_PX = 3f;
    private static final float SAMPLE_RATE = 88200.0f;
    private static final float STROKE_WIDTH_PX = 5.0f;
    private static final float TEXT_SIZE_PX = 26;
    private static final int TOP_MARGIN_PX = 5;
    private static final int MARGIN_GAIN_UNIT_PX = 30;
    private static final int MARGIN_FREQ_UNIT_PX = 30;
    /**
     * Grid frequencies in Hz. Each index pairs with the same index of DISPLAY_FREQUENCY_LABEL, so
     * both arrays must keep the same length (31).
     */
    private static final double[] FREQUENCY_GRID = {
            20.0, 25.0, 31.5, 40.0,
            50.0, 63.0, 80.0, 100.0,
            125.0, 160.0, 200.0, 250.0,
            315.0, 400.0, 500.0, 630.0,
            800.0, 1000.0, 1250.0, 1600.0,
            2000.0, 2500.0, 3150.0, 4000.0,
            5000.0, 6300.0, 8000.0, 10000.0,
            12500.0, 16000.0, 20000.0};
    /**
     * Chooses which grid lines get a label: 20, 31.5, 63, 125, 250, 500, 1000, 2000, 4000, 8000,
     * 12500 and 20000 Hz.
     */
    private static final boolean[] DISPLAY_FREQUENCY_LABEL = {
            true, false, true, false,
            false, true, false, false,
            true, false, false, true,
            false, false, true, false,
            false, true, false, false,
            true, false, false, true,
            false, false, true, false,
            true, false, true};
    /**
     * Horizontal lines run from +10 dB at the top down to -10 dB in 2 dB steps, matching the gain
     * range given to the grid.
     */
    private static final int[] GAIN_GRID = {10, 8, 6, 4, 2, 0, -2, -4, -6, -8, -10};
    private static final int CACHE_SIZE = 2048;

    /**
     * Indexed by band number minus one. A disabled band adds nothing to the summed curve, and its
     * fill uses the plain curve color.
     */
    private boolean[] mBandStatus = {true, true, true, true};
    private Paint dottedPaint = new Paint();
    private Paint curvePaint = new Paint();
    private Paint areaPaint = new Paint();
    private Paint textPaint;

    private DecimalFormat decimalFormat = new DecimalFormat("#.#");
    private DecimalFormatSymbols decimalFormatSymbolsEn = new DecimalFormatSymbols(Locale.ENGLISH);
    private DecimalFormat decimalFormatEnglish = new DecimalFormat("#.#", decimalFormatSymbolsEn);

    private int topMargin;
    private int bottomMargin;
    private int leftMargin;
    private int rightMargin;
    private int gainValuesLeftMargin;
    private float freqTextMarginTop;

    /**
     * Index i of filter, caches, bandViews and bands always refers to the same band.
     */
    private Filter[] filter = new Filter[N_BANDS];
    private BandView[] bandViews = new BandView[N_BANDS];
    private Preset.Band[] bands;

    /**
     * Endpoint buffer for drawLines, with four floats per plot column. It is allocated in
     * onSizeChanged and stays null until then, which skips the fills.
     */
    private float[] eqFillCoords;
    private final FloatCache[] caches = new FloatCache[N_BANDS];
    private final EqualizerGrid equalizerGrid = new EqualizerGrid();

    /**
     * One-based, like the band numbers used by getBand and by the listener.
     */
    private int selectedBandNum = 1;
    /**
     * Captured when a pinch starts, so each later extent scales the bandwidth relative to the
     * start of the gesture.
     */
    private double initialBandwidth;
    private float initialScaleExtent;
    private boolean selected = true;
    /**
     * -1 means no override, so fills use per-type colors. As an ARGB int, -1 is opaque white, so
     * white cannot be chosen as the override.
     */
    private int mEqGraphAreaColor = -1;
    private final int eqGraphViewDefaultColor;
    private final int eqGraphViewAttenFillColor;

    private BandChangeListener bandChangeListener;
    private boolean previewMode;
    private boolean disabled;
    private final int disabledColor;

    public EqGraphView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        eqGraphViewDefaultColor = ContextCompat.getColor(context, ResourceIds.color.eq_grid_lines);
        eqGraphViewAttenFillColor = ContextCompat.getColor(context, ResourceIds.color.eq_attenuation_fill_color);

        int color = ContextCompat.getColor(getContext(), ResourceIds.color.eq_curve_color);

        if (attrs != null) {
            // Layout attributes can switch on preview mode (no grid, no fills, only a fixed top
            // margin) and can replace the curve color.
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.styleable.EqGraphView);
            previewMode = a.getBoolean(ResourceIds.styleable.EqGraphView_eqViewIsPreviewMode, false);
            color = a.getColor(ResourceIds.styleable.EqGraphView_eqViewGraphColor, color);
            a.recycle();
        }

        disabledColor = ContextCompat.getColor(context, ResourceIds.color.eq_disabled_color);

        // setupPaint has to run first, because setMargins reads the text size from textPaint,
        // which setupPaint creates.
        setupPaint(context, color);
        setMargins(context);
        initFilters();

        // The grid's pixels per octave stays 0 until onSizeChanged gives it a width.
        equalizerGrid.setFreqRange(MIN_FREQUENCY, MAX_FREQUENCY);
        equalizerGrid.setGainRange(MIN_GAIN, MAX_GAIN);
    }

    /**
     * Static accessor that FilterGainFunction uses to reach the grid of its enclosing view.
     */
    public static EqualizerGrid getEqualizerGrid(EqGraphView eqGraphView) {
        return eqGraphView.equalizerGrid;
    }

    private void onGainAttenuationChange(float attenuation) {
        if (bandChangeListener != null) {
            bandChangeListener.onEqGainAttenuated(attenuation);
        }
    }

    /**
     * Needs setBands to have run first. The one-based number becomes a zero-based index.
     */
    public Preset.Band getSelectedBand() {
        return bands[selectedBandNum - 1];
    }

    public Preset.Band getBand(int bandNum) {
        return bands[bandNum - 1];
    }

    /**
     * The number is validated through EqBandHelper, unlike in setSelectedBandNumber.
     */
    public void setSelectedBandNum(int selectedBandNum) {
        this.selectedBandNum = EqBandHelper.checkBandNumber(selectedBandNum);
    }

    public void setState(boolean enabled) {
        disabled = !enabled;
        invalidate();
    }

    /**
     * There is no invalidate here, so the colors appear on the next draw. In preview mode,
     * drawEqCurves overwrites the curve color on every draw.
     */
    public void setEqGraphColors(int eqGraphColor, int eqGraphAreaColor) {
        curvePaint.setColor(eqGraphColor);
        mEqGraphAreaColor = eqGraphAreaColor;
    }

    public void changeEqGridToDefaultColor() {
        dottedPaint.setColor(eqGraphViewDefaultColor);
        this.invalidate();
    }

    public void changeEqGridForAttenuated() {
        dottedPaint.setColor(eqGraphViewAttenFillColor);
        this.invalidate();
    }

    public void setIsSelected(boolean isSelected) {
        this.selected = isSelected;
        this.invalidate();
    }

    public boolean isBandEnabled(int num) {
        return mBandStatus[num - 1];
    }

    /**
     * num is one-based, as in isBandEnabled.
     */
    public void setBandEnabled(int num, boolean enabled) {
        mBandStatus[num - 1] = enabled;
        this.invalidate();
    }

    public Preset.Band[] getBands() {
        return bands;
    }

    public void setBands(Preset.Band[] bands) {
        this.bands = bands;
        updateFilters();
        this.invalidate();
    }

    /**
     * Replaces the band in place, moves its handle and refreshes only that band's filter cache.
     * Requires setBands and setBandViews to have run.
     */
    public void updateBand(Preset.Band band) {
        int bandNum = band.getBandNumber();
        int i = bandNum - 1;
        bands[i] = band;

        // map coordinates
        int x = equalizerGrid.getXPosForFrequency((float) band.getFrequency());
        x += leftMargin;
        int y = (int) equalizerGrid.getYPosForGain((float) bands[i].getGain());
        y += topMargin;
        bandViews[i].setCoordinates(x, y);

        // The handle's width in pixels is the bandwidth in octaves times the pixels per octave.
        float extent = equalizerGrid.getExtentForBandwidth((float) bands[i].getBw());
        bandViews[i].setBandwidthExtent(extent);
        updateFilter(i);
        this.invalidate();
    }

    /**
     * Margins are read once, from the constructor, using the orientation at that time. In preview
     * mode only a fixed 5 px top margin remains. Outside it, the bottom margin reuses the
     * top-margin dimension.
     */
    private void setMargins(Context context) {
        leftMargin = isPreviewMode() ? 0 : (isLandscapeMode()) ?
                context.getResources().getDimensionPixelSize(ResourceIds.dimen.eq_graph_margin_left_land) :
                context.getResources().getDimensionPixelSize(ResourceIds.dimen.eq_graph_margin_left);
        rightMargin = isPreviewMode() ? 0 : (isLandscapeMode()) ?
                context.getResources().getDimensionPixelSize(ResourceIds.dimen.eq_graph_margin_right_land) :
                context.getResources().getDimensionPixelSize(ResourceIds.dimen.eq_graph_margin_right);
        topMargin = isPreviewMode() ? TOP_MARGIN_PX : context.getResources().getDimensionPixelSize(ResourceIds.dimen.eq_graph_margin_top);
        bottomMargin = isPreviewMode() ? 0 : context.getResources().getDimensionPixelSize(ResourceIds.dimen.eq_graph_margin_top);
        gainValuesLeftMargin = isPreviewMode() ? 0 : context.getResources().getDimensionPixelSize(ResourceIds.dimen.eq_graph_values_margin_left);
        int freqTextMarginTopPx = isLandscapeMode() ? context.getResources().getDimensionPixelSize(ResourceIds.dimen.eq_graph_freq_text_margin_top_land) : context.getResources().getDimensionPixelSize(ResourceIds.dimen.eq_graph_freq_text_margin_top);
        // Text is drawn with its baseline at y, so adding the text size puts the whole label below
        // the plot's bottom edge plus the margin.
        freqTextMarginTop = (isPreviewMode() ? 0 : freqTextMarginTopPx + textPaint.getTextSize());
    }

    private void initFilters() {
        for (int i = 0; i < N_BANDS; i++) {
            filter[i] = new Filter(SAMPLE_RATE);
        }
        initializeFilterCaches();
    }

    /**
     * Each cache gets a gain function bound to the filter with the same index, so its values are
     * that band's response for each column.
     */
    private void initializeFilterCaches() {
        for (int i = 0; i < N_BANDS; i++) {
            caches[i] = new FloatCache(CACHE_SIZE,
                    new FilterGainFunction(filter[i]));
        }
    }

    private void invalidateFilterCache(int i) {
        caches[i].invalidate();
    }

    private void setupPaint(Context context, int color) {
        dottedPaint.setAntiAlias(true);
        dottedPaint.setStyle(Paint.Style.STROKE);
        dottedPaint.setStrokeWidth(0.0f);
        dottedPaint.setColor(ContextCompat.getColor(context, ResourceIds.color.eq_grid_lines));
        dottedPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));

        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(STROKE_WIDTH_PX);
        curvePaint.setColor(color);

        areaPaint.setStyle(Paint.Style.STROKE);
        areaPaint.setStrokeWidth(0.0f);
        areaPaint.setColor(ContextCompat.getColor(getContext(), ResourceIds.color.eq_pk_fill_color));

        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(context, ResourceIds.color.eq_grid_lines));
        textPaint.setTextSize(TEXT_SIZE_PX);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void updateFilters() {
        for (int i = 0; i < N_BANDS; i++) {
            updateFilter(i);
        }
    }

    /**
     * The cache is cleared after the filter changes. Otherwise columns would keep the previous
     * response.
     */
    private void updateFilter(int i) {
        filter[i].setType(bands[i].getType());
        filter[i].setFreq((float) bands[i].getFrequency());
        filter[i].setGain((float) bands[i].getGain());
        filter[i].setBandwidth((float) bands[i].getBw());
        invalidateFilterCache(i);
    }

    private float getBandGainDbForX(int band, int x) {
        return caches[band].getValueAt(x);
    }

    /**
     * Precedence is: disabled band first, then the override from setEqGraphColors, then the filter
     * type. The peak color covers every type other than the two shelves.
     */
    private int getColorForBand(int band) {
        if (!mBandStatus[band]) {
            return ContextCompat.getColor(getContext(), ResourceIds.color.eq_curve_color);
        } else if (mEqGraphAreaColor != -1) {
            return mEqGraphAreaColor;
        } else {
            switch (bands[band].getType()) {
                default:
                    return ContextCompat.getColor(getContext(), ResourceIds.color.eq_pk_fill_color);
                case LOW_SHELF:
                    return ContextCompat.getColor(getContext(), ResourceIds.color.eq_ls_fill_color);
                case HIGH_SHELF:
                    return ContextCompat.getColor(getContext(), ResourceIds.color.eq_hs_fill_color);
            }
        }
    }

    /**
     * Adds the dB responses of the enabled bands, which for cascaded filters equals multiplying
     * their linear gains. For example, +4, +3, a disabled band and -1 give 6 dB.
     */
    private float getTotalGainDbForX(int x) {
        float gainDb = 0;
        for (int band = 0; band < N_BANDS; band++) {
            gainDb += (mBandStatus[band]) ? getBandGainDbForX(band, x) : 0;
        }
        return gainDb;
    }

    /**
     * Finds the peak summed gain over columns 0 to width-1, starting from 0. If the peak is above
     * MAX_GAIN, the excess is returned negated: a 13.5 dB peak gives -3.5, and anything up to 10
     * dB gives 0.
     */
    private float computeGainAttenuation(int width) {
        float gainDb = 0;
        for (int i = 0; i < width; i++) {
            gainDb = Math.max(getTotalGainDbForX(i), gainDb);
        }

        if (gainDb > MAX_GAIN) {
            return (MAX_GAIN - gainDb);
        }
        return 0;
    }

    private boolean isPreviewMode() {
        return previewMode;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // Nothing is drawn until setBands has supplied the bands.
        if (bands == null) {
            return;
        }

        drawGrid(canvas);
        drawEqCurves(canvas);
    }

    private void drawEqCurves(Canvas canvas) {
        // In preview mode the curve color follows state: disabled first, then selected (accent),
        // otherwise white.
        if (isPreviewMode()) {
            if (disabled) {
                curvePaint.setColor(disabledColor);
            } else if (selected) {
                curvePaint.setColor(ContextCompat.getColor(getContext(), ResourceIds.color.colorAccent));
            } else {
                curvePaint.setColor(ContextCompat.getColor(getContext(), ResourceIds.color.white));
            }
        }
        // Plot width in pixels, which is also the number of columns sampled.
        int width = getWidth() - rightMargin - leftMargin;
        // Row of 0 dB. Each fill line starts here and runs to the band's own gain, above it for a
        // boost and below it for a cut.
        float gainYPx = equalizerGrid.getYPosForGain(0);
        gainYPx += topMargin;
        if (!isPreviewMode() && eqFillCoords != null) {
            for (int band = 0; band < N_BANDS; band++) {
                areaPaint.setColor(getColorForBand(band));
                // index advances by four floats per column, one line from (x, 0 dB row) to (x,
                // band row), matching the size of eqFillCoords set in onSizeChanged.
                for (int index = 0, x = 0; x < width; x++, index += 4) {
                    float gainDb = getBandGainDbForX(band, x);
                    float yPx = equalizerGrid.getYPosForGain(gainDb);
                    yPx += topMargin;

                    eqFillCoords[index] = x + leftMargin;
                    eqFillCoords[index + 1] = gainYPx;
                    eqFillCoords[index + 2] = x + leftMargin;
                    eqFillCoords[index + 3] = yPx;
                }
                canvas.drawLines(eqFillCoords, areaPaint);
            }
        }

        // The summed curve is drawn as one point per column with the 5 px stroke. getYPosForGain
        // clamps, so gains beyond ±10 dB sit on the edge, and the attenuation below reports how
        // far the peak overshoots.
        for (int x = 0; x < width; x++) {
            float gainDb = getTotalGainDbForX(x);
            float yPx = equalizerGrid.getYPosForGain(gainDb);
            yPx += topMargin;
            canvas.drawPoint(x + leftMargin, yPx, curvePaint);
        }

        // Reported on every draw, including 0 when no column exceeds the range.
        float gainAttenuation = computeGainAttenuation(width);
        onGainAttenuationChange(gainAttenuation);
    }

    private void drawGrid(Canvas canvas) {
        if (isPreviewMode()) {
            return;
        }

        drawVerticalGridLines(canvas);
        drawHorizontalGridLines(canvas);
    }

    private void drawHorizontalGridLines(Canvas canvas) {
        for (int i = 0; i < GAIN_GRID.length; i++) {
            // Labels are moved 5 px down so the digits sit roughly centered on their line.
            int yPx = (int) equalizerGrid.getYPosForGain(GAIN_GRID[i]) + topMargin;
            float startX = leftMargin;
            float stopX = getWidth() - rightMargin;
            canvas.drawLine(startX, yPx, stopX, yPx, dottedPaint);

            drawText(canvas, String.valueOf(GAIN_GRID[i]), gainValuesLeftMargin, yPx + 5);

            // In landscape the dB unit goes to the right of the 0 label. In portrait it goes 30 px
            // above the +10 label at the top.
            if (isLandscapeMode()) {
                if (GAIN_GRID[i] == 0) {
                    drawUnit(canvas, GAIN_UNIT, gainValuesLeftMargin + MARGIN_GAIN_UNIT_PX, yPx + 5);
                }
            } else {
                if (i == 0) {
                    drawUnit(canvas, GAIN_UNIT, gainValuesLeftMargin, yPx + 5 - MARGIN_GAIN_UNIT_PX);
                }
            }
        }
    }

    private void drawText(Canvas canvas, String text, float x, float y) {
        canvas.drawText(text, x, y, textPaint);
    }

    private void drawUnit(Canvas canvas, String text, float x, float y) {
        canvas.drawText(text, x, y, textPaint);
    }

    /**
     * Arabic locales are formatted with English digit symbols through LocaleHelper. Values of 1000
     * Hz or more show whole thousands through the frequency_thousand string, so 12500 passes 12.
     * Lower values use "#.#", so 31.5 stays "31.5" and 20 gives "20".
     */
    private String formatFrequency(double freqInHertz) {
        Locale locale = Locale.getDefault();
        if (LocaleHelper.INSTANCE.isArabicLocale(locale)) {
            return formatArabicNumber(decimalFormatEnglish, freqInHertz);
        }
        return formatNumber(decimalFormat, freqInHertz);
    }

    @NotNull
    private String formatArabicNumber(DecimalFormat decimalFormat, double freqInHertz) {
        Context context = getContext();
        if (freqInHertz >= 1000) {
            return LocaleHelper.INSTANCE.formatString(context.getString(ResourceIds.string.frequency_thousand), (int) (freqInHertz / 1000));
        }
        return decimalFormat.format(freqInHertz);
    }

    @NotNull
    private String formatNumber(DecimalFormat decimalFormat, double freqInHertz) {
        if (freqInHertz >= 1000) {
            return String.format(Locale.getDefault(), getContext().getString(ResourceIds.string.frequency_thousand), (int) (freqInHertz / 1000));
        }
        return decimalFormat.format(freqInHertz);
    }

    /**
     * Lines span from topMargin to the plot's bottom edge. Labels sit freqTextMarginTop below that
     * edge and are shifted 3 px left.
     */
    private void drawVerticalGridLines(Canvas canvas) {
        int bottom = getHeight() - bottomMargin;
        for (int i = 0; i < FREQUENCY_GRID.length; i++) {
            float x = equalizerGrid.getXPosForFrequency((float) FREQUENCY_GRID[i]) + leftMargin;
            canvas.drawLine(x, topMargin, x, bottom, dottedPaint);

            if (DISPLAY_FREQUENCY_LABEL[i]) {
                float y = bottom + freqTextMarginTop;
                float xAdj = x - OFFSET_FREQ_PX;
                drawText(canvas, formatFrequency(FREQUENCY_GRID[i]), xAdj, y);

                // Only the first label, 20 Hz, gets the Hz unit: beside it in landscape, below it
                // in portrait.
                if (i == 0) {
                    if (isLandscapeMode()) {
                        drawUnit(canvas, FREQ_UNIT, xAdj + MARGIN_FREQ_UNIT_PX, y);
                    } else {
                        drawUnit(canvas, FREQ_UNIT, xAdj, y + MARGIN_FREQ_UNIT_PX);
                    }
                }
            }
        }
    }

    private boolean isLandscapeMode() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Hit test for handle drags. It is true only inside the plot rectangle, inclusive at the top
     * and left edges and exclusive at the bottom and right.
     */
    @Override
    public boolean canMove(float x, float y) {
        return (x >= leftMargin &&
                x < getWidth() - rightMargin &&
                y >= topMargin &&
                y < getHeight() - bottomMargin);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The grid size is the plot size without margins. A new width changes the pixels per
        // octave, so every cached column response is discarded and the handles are repositioned.
        equalizerGrid.setHeight(h - (topMargin + bottomMargin));
        equalizerGrid.setWidth(w - (leftMargin + rightMargin));
        eqFillCoords = new float[(w - (leftMargin + rightMargin)) * 4];
        for (int i = 0; i < N_BANDS; i++) {
            invalidateFilterCache(i);
        }
        updateBandViews();
    }

    /**
     * Uses the same mapping as updateBand, but for all bands. It skips missing handles and does
     * nothing before setBands.
     */
    public void updateBandViews() {
        if (bands != null) {
            for (int i = 0; i < N_BANDS; i++) {
                BandView view = bandViews[i];
                if (null != view) {
                    int x = equalizerGrid.getXPosForFrequency((float) bands[i].getFrequency());
                    int y = (int) equalizerGrid.getYPosForGain((float) bands[i].getGain());
                    view.setCoordinates(x + leftMargin, y + topMargin);

                    float extent = equalizerGrid.getExtentForBandwidth((float) bands[i].getBw());
                    view.setBandwidthExtent(extent);
                }
            }
        }
    }

    @Override
    public void onMove(float dx, float dy, int bandNum) {

        float lockMoveHorizontal = equalizerGrid.getFrequencyForXPos(dx - leftMargin);
        float freq = equalizerGrid.limitFrequency(lockMoveHorizontal);
        float lockMoveVertical = equalizerGrid.getGainForYPos(dy - topMargin);
        float gain = equalizerGrid.limitGain(lockMoveVertical);

        bandChangeListener.setFreq(bandNum, freq);
        bandChangeListener.setGain(bandNum, gain);
    }

    @Override
    public void onFirstScaleGesture(float extent) {
        initialScaleExtent = extent;
        initialBandwidth = bands[selectedBandNum - 1].getBw();
    }

    @Override
    public void onScaleGesture(float extent) {
        double newBw = extent / initialScaleExtent * initialBandwidth;
        bandChangeListener.setBw(selectedBandNum, (float) newBw);
    }

    @Override
    public void setSelectedBandNumber(int selectedBandNum) {
        this.selectedBandNum = selectedBandNum;
        bandChangeListener.onBandSelected(selectedBandNum, bands[selectedBandNum - 1]);
    }

    public interface BandChangeListener {
        void setFreq(int bandNum, float freq);

        void setGain(int bandNum, float gain);

        void setBw(int bandNum, float bw);

        void onEqGainAttenuated(float attenuation);

        void onBandSelected(int bandNum, Preset.Band band);
    }

    public void setBandViews(BandView[] bandViews) {
        this.bandViews = bandViews;
    }

    public void setBandChangeListener(BandChangeListener bandChangeListener) {
        this.bandChangeListener = bandChangeListener;
    }

    /**
     * Computes a band's response for a plot column: the column becomes a frequency through the
     * grid, the frequency is normalized by the sample rate, and the filter returns a gain that
     * callers treat as dB.
     */
    public class FilterGainFunction implements FloatCache.FloatFunction {

        private final Filter filter;

        public FilterGainFunction(Filter filter) {
            this.filter = filter;
        }

        @Override
        public float calculateForX(int x) {
            float f = getEqualizerGrid(EqGraphView.this).getFrequencyForXPos(x);
            // Normalized frequency in cycles per sample, e.g. 1000 Hz / 88200 ≈ 0.0113. x is
            // plot-relative, with no margin.
            float w = f /= SAMPLE_RATE;
            return (float) filter.getGain(w);
        }

    }
}
