/*
 * Draws a four-band equalizer response. When not in preview mode it draws a dashed frequency/gain
 * grid with labels and fills each band's gain against 0 dB, and it always draws the summed curve
 * one point per pixel column. Per-column gains come from a FloatCache per band, filled by
 * FilterGainFunction evaluating that band's Filter at the column's frequency. setBands and
 * updateBand copy band parameters into the filters and invalidate their caches, and onSizeChanged
 * resizes the grid, fill buffer and BandView positions. As BandViewListener it turns drag and
 * pinch gestures into frequency, gain and bandwidth values for BandChangeListener, and after each
 * draw it reports how far the summed peak exceeds MAX_GAIN.
 */
package com.galrera.listening.equalizer.view.custom;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galrera.listening.R;
import com.galrera.listening.equalizer.helper.EqBandHelper;
import com.galrera.listening.equalizer.types.Filter;
import com.galrera.listening.equalizer.types.FloatCache;
import com.galrera.listening.equalizer.types.Preset;
import com.galrera.listening.helper.LocaleHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class EqGraphView extends View implements BandView.BandViewListener {

    private static final String TAG = "EqualizerView";

    /**
     * Every per-band array is sized by this count, and public band numbers run from 1 to N_BANDS,
     * stored at index number-1.
     */
    private static final int N_BANDS = 4;

    // Frequencies and gains to draw, and corresponding positions in screen
    private static final float MIN_GAIN = -10;
    private static final float MAX_GAIN = 10;

    // Sample rate, needed for frequency / gain conversion
    private static final float SAMPLE_RATE = 88200;

    public static final float OFFSET_FREQ_PX = 3f;
    private static final float STROKE_WIDTH_PX = 5f;
    private static final float TEXT_SIZE_PX = 26f;
    private static final int TOP_MARGIN_PX = 5;

    private static final int MARGIN_FREQ_UNIT_PX = 30;
    private static final int MARGIN_GAIN_UNIT_PX = 30;

    private static final float MIN_FREQUENCY = 20f;
    private static final float MAX_FREQUENCY = 20000f;
    /**
     * Indexed together with DISPLAY_FREQUENCY_LABEL, so both arrays must keep the same length (31
     * entries each).
     */
    private static final double[] FREQUENCY_GRID = {20.0d, 25.0d, 31.5d, 40.0d, 50.0d, 63.0d, 80.0d, 100.0d,
            125.0d, 160.0d, 200.0d, 250.0d, 315.0d, 400.0d, 500.0d, 630.0d, 800.0d, 1000.0d, 1250.0d,
            1600.0d, 2000.0d, 2500.0d, 3150.0d, 4000.0d, 5000.0d, 6300.0d, 8000.0d, 10000.0d, 12500.0d,
            16000.0d, 20000.0d};
    /**
     * Ordered from the top of the grid down, so index 0 (10 dB) is the topmost line, which
     * portrait mode uses for the unit label.
     */
    private static final int[] GAIN_GRID = {10, 8, 6, 4, 2, 0, -2, -4, -6, -8, -10};

    private static final boolean[] DISPLAY_FREQUENCY_LABEL = {true, false, true, false, false, true, false, false, true, false, false, true, false,
            false, true, false, false, true, false, false, true, false, false, true, false, false, true, false, true, false, true};

    private static final String FREQ_UNIT = "Hz";
    private static final String GAIN_UNIT = "dB";

    // Margins between view and grid
    private int leftMargin, rightMargin, topMargin, bottomMargin, gainValuesLeftMargin;
    private float freqTextMarginTop;

    private final Paint dottedPaint = new Paint();
    private final Paint curvePaint = new Paint();
    private final Paint areaPaint = new Paint();
    /**
     * "#.#" keeps at most one decimal: 31.5 becomes "31.5" and 20 becomes "20".
     */
    private final DecimalFormat decimalFormat = new DecimalFormat("#.#");
    /**
     * English symbols keep '.' as the decimal separator when labels are formatted for Arabic
     * locales.
     */
    private final DecimalFormatSymbols decimalFormatSymbolsEn = new DecimalFormatSymbols(Locale.ENGLISH);
    private final DecimalFormat decimalFormatEnglish = new DecimalFormat("#.#", decimalFormatSymbolsEn);
    private Paint textPaint;
    private final Filter[] filter;
    /**
     * Replaced wholesale by setBandViews, and entries may be null; updateBandView skips those.
     */
    private BandView[] bandViews = new BandView[N_BANDS];
    private static final int CACHE_SIZE = 2048;
    private final FloatCache[] caches = new FloatCache[N_BANDS];
    private final EqualizerGrid equalizerGrid = new EqualizerGrid();
    private Preset.Band[] bands;
    /**
     * One-based, like the band numbers passed to the listener.
     */
    private int selectedBandNum = 1;
    private boolean selected = true; // whether the curve is highlighted in preview mode
    // vertical fill lines between 0 dB and each band's curve, four coordinates per pixel
    private float[] eqFillCoords;
    private BandChangeListener bandChangeListener;
    /**
     * Pinch gestures scale the bandwidth relative to these values, captured once when the gesture
     * starts.
     */
    private float initialScaleExtent;
    private double initialBandwidth;
    private final int eqGraphViewDefaultColor;
    private final int eqGraphViewAttenFillColor;
    private boolean disabled;
    private boolean previewMode;
    private final int disabledColor;

    /**
     * Order matters here: previewMode is read from the attributes before setMargins, which depends
     * on it, and setupPaint runs first because setMargins reads textPaint's size. The grid width
     * stays unset until onSizeChanged, so conversions wait for layout.
     */
    public EqGraphView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int curveColor = ContextCompat.getColor(getContext(), R.color.eq_curve_color);

        filter = new Filter[N_BANDS];
        eqGraphViewDefaultColor = ContextCompat.getColor(getContext(), R.color.eq_grid_lines);
        eqGraphViewAttenFillColor = ContextCompat.getColor(getContext(), R.color.eq_attenuation_fill_color);

        // Without attributes the view is not in preview mode and uses the eq_curve_color resource
        // for the curve.
        if (attrs != null) {
            TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.EqGraphView);
            previewMode = attrArray.getBoolean(R.styleable.EqGraphView_previewMode, false);
            curveColor = attrArray.getColor(R.styleable.EqGraphView_curveColor, curveColor);
            attrArray.recycle();
        }

        disabledColor = ContextCompat.getColor(getContext(), R.color.eq_disabled_color);
        setupPaint(context, curveColor);
        setMargins(context);

        initFilters();

        equalizerGrid.setFreqRange(MIN_FREQUENCY, MAX_FREQUENCY);
        equalizerGrid.setGainRange(MIN_GAIN, MAX_GAIN);
    }

    public void setBandChangeListener(BandChangeListener bandChangeListener) {
        this.bandChangeListener = bandChangeListener;
    }

    /**
     * Only the dashed grid line colour changes, so the grid signals attenuation while curves keep
     * their colours.
     */
    public void changeEqGridForAttenuated() {
        dottedPaint.setColor(eqGraphViewAttenFillColor);
        invalidate();
    }

    public void changeEqGridToDefaultColor() {
        dottedPaint.setColor(eqGraphViewDefaultColor);
        invalidate();
    }

    private void setupPaint(Context context, int curveColor) {

        dottedPaint.setAntiAlias(true);
        dottedPaint.setStyle(Paint.Style.STROKE);
        dottedPaint.setStrokeWidth(0);
        int color = ContextCompat.getColor(context, R.color.eq_grid_lines);
        dottedPaint.setColor(color);
        PathEffect effects = new DashPathEffect(new float[]{5, 5}, 0);
        dottedPaint.setPathEffect(effects);

        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(STROKE_WIDTH_PX);
        curvePaint.setColor(curveColor);

        areaPaint.setStyle(Paint.Style.STROKE);
        areaPaint.setStrokeWidth(0);
        areaPaint.setColor(ContextCompat.getColor(getContext(), R.color.eq_pk_fill_color));

        textPaint = new Paint();
        textPaint.setColor(ContextCompat.getColor(context, R.color.eq_grid_lines));
        textPaint.setTextSize(TEXT_SIZE_PX);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private void setMargins(Context context) {
        // In preview mode all margins are 0 except a 5-pixel top margin, so the curve uses the
        // whole view.
        leftMargin = isPreviewMode() ? 0 : isLandscapeMode() ?
                context.getResources().getDimensionPixelSize(R.dimen.eq_graph_margin_left_land) :
                context.getResources().getDimensionPixelSize(R.dimen.eq_graph_margin_left);

        rightMargin = isPreviewMode() ? 0 : isLandscapeMode() ?
                context.getResources().getDimensionPixelSize(R.dimen.eq_graph_margin_right_land) :
                context.getResources().getDimensionPixelSize(R.dimen.eq_graph_margin_right);

        topMargin = isPreviewMode() ? 5 : context.getResources().getDimensionPixelSize(R.dimen.eq_graph_margin_top);

        bottomMargin = isPreviewMode() ? 0 : context.getResources().getDimensionPixelSize(R.dimen.eq_graph_margin_top);

        gainValuesLeftMargin = isPreviewMode() ? 0 : context.getResources().getDimensionPixelSize(R.dimen.eq_graph_values_margin_left);

        int textMarginTop = isLandscapeMode() ? context.getResources().getDimensionPixelSize(R.dimen.eq_graph_freq_text_margin_top_land) :
                context.getResources().getDimensionPixelSize(R.dimen.eq_graph_freq_text_margin_top);

        // The label baseline sits this far below the grid bottom: the dimension plus one text
        // height.
        freqTextMarginTop = isPreviewMode() ? 0 : textMarginTop + textPaint.getTextSize();
    }

    private void initFilters() {
        // Filters must exist before the caches are built, because each FilterGainFunction keeps a
        // reference to its Filter.
        for (int i = 0; i < N_BANDS; i++) {
            filter[i] = new Filter(SAMPLE_RATE);
        }

        initializeFilterCaches();
    }

    /**
     * The array reference is kept, not copied, and updateFilter reads all N_BANDS entries, so the
     * array must hold at least four non-null bands.
     */
    public void setBands(Preset.Band[] bands) {
        this.bands = bands;
        updateFilters();
        invalidate();
    }

    public void setState(boolean enable) {
        disabled = !enable;
        invalidate();
    }

    public void updateBand(Preset.Band band) {
        // Band numbers are one-based. Unlike updateBandView, this needs a BandView at that index,
        // because it is used without a null check.
        int index = band.getBandNumber() - 1;
        this.bands[index] = band;
        int x = equalizerGrid.getXPosForFrequency((float) this.bands[index].getFrequency());
        int y = (int) equalizerGrid.getYPosForGain((float) this.bands[index].getGain());
        // Grid coordinates exclude the margins, so the margins are added back to place the handle
        // in view coordinates.
        bandViews[index].setCoordinates(x + leftMargin, y + topMargin);

        float extent = equalizerGrid.getExtentForBandwidth((float) this.bands[index].getBw());
        bandViews[index].setBandwidthExtent(extent);
        updateFilter(index);
        invalidate();
    }

    private void updateBandView() {
        // Returns early until setBands has run, because positions come from the band values.
        if (bands == null) {
            return;
        }
        for (int index = 0; index < N_BANDS; index++) {
            BandView bandView = bandViews[index];
            if (bandView != null) {
                int x = equalizerGrid.getXPosForFrequency((float) bands[index].getFrequency());
                int y = (int) equalizerGrid.getYPosForGain((float) bands[index].getGain());
                bandView.setCoordinates(x + leftMargin, y + topMargin);
                float extent = equalizerGrid.getExtentForBandwidth((float) bands[index].getBw());
                bandView.setBandwidthExtent(extent);
            }
        }
    }

    private boolean isPreviewMode() {
        return previewMode;
    }

    public void setBandViews(BandView[] bandViews) {
        this.bandViews = bandViews;
    }

    @Override
    public boolean canMove(float x, float y) {
        // Left and top edges are inclusive and right and bottom edges exclusive, matching the grid
        // rectangle inside the margins.
        return x >= leftMargin && x < getWidth() - rightMargin &&
                y >= topMargin && y < getHeight() - bottomMargin;
    }

    @Override
    public void onMove(float x, float y, int bandNum) {
        // Touch points are shifted into grid coordinates first. The view's own state does not
        // change here; it only forwards values to the listener, which must be set before gestures
        // arrive.
        float frequency = equalizerGrid.getFrequencyForXPos(x - leftMargin);
        float limitedFrequency = equalizerGrid.limitFrequency(frequency);
        float gain = equalizerGrid.getGainForYPos(y - topMargin);
        float limitedGain = equalizerGrid.limitGain(gain);
        bandChangeListener.setFreq(bandNum, limitedFrequency);
        bandChangeListener.setGain(bandNum, limitedGain);
    }

    @Override
    public void setSelectedBandNumber(int bandNumber) {
        this.selectedBandNum = bandNumber;
        // The one-based number indexes the band array at bandNumber-1.
        bandChangeListener.onBandSelected(bandNumber, bands[bandNumber - 1]);
    }

    @Override
    public void onFirstScaleGesture(float extent) {
        initialScaleExtent = extent;
        initialBandwidth = bands[selectedBandNum - 1].getBw();
    }

    @Override
    public void onScaleGesture(float scaleExtent) {
        // Example: a pinch starting at extent 200 with bandwidth 1.0 that widens to 300 requests
        // bandwidth 1.5.
        double newBandwidth = (scaleExtent / initialScaleExtent) * initialBandwidth;
        bandChangeListener.setBw(selectedBandNum, (float) newBandwidth);
    }

    public void setSelectedBandNum(int selectedBandNum) {
        this.selectedBandNum = EqBandHelper.checkBandNumber(selectedBandNum);
    }

    public void setIsSelected(boolean isSelected) {
        this.selected = isSelected;
        invalidate();
    }

    public Preset.Band getSelectedBand() {
        return bands[selectedBandNum - 1];
    }

    public Preset.Band[] getBands() {
        return bands;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Setting the width recomputes pixels per octave, so every cached per-pixel gain is stale
        // and all caches are invalidated.
        equalizerGrid.setWidth(w - (leftMargin + rightMargin));
        equalizerGrid.setHeight(h - (topMargin + bottomMargin));
        for (int band = 0; band < N_BANDS; band++) {
            invalidateFilterCache(band);
        }
        // Four floats per pixel column: start x, y and end x, y of one vertical fill segment.
        eqFillCoords = new float[(w - (leftMargin + rightMargin)) * 4];
        updateBandView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn, not even the grid, until bands are set.
        if (bands == null) {
            return;
        }
        drawGrid(canvas);
        drawEqCurves(canvas);
    }

    private void drawGrid(Canvas canvas) {
        if (isPreviewMode()) {
            return;
        }
        drawVerticalGridLines(canvas);
        drawHorizontalGridLines(canvas);
    }

    private void drawVerticalGridLines(Canvas canvas) {
        int yEnd = getHeight() - bottomMargin;

        for (int i = 0; i < FREQUENCY_GRID.length; i++) { // NOSONAR
            int x = equalizerGrid.getXPosForFrequency((float) FREQUENCY_GRID[i]) + leftMargin;
            canvas.drawLine(x, topMargin, x, yEnd, dottedPaint);
            if (DISPLAY_FREQUENCY_LABEL[i]) {
                float freqYValue = yEnd + freqTextMarginTop;
                float freqXValue = x - OFFSET_FREQ_PX;
                drawText(canvas, formatFrequency(FREQUENCY_GRID[i]), freqXValue, freqYValue);
                // The Hz unit appears only beside the first label (20 Hz): to its right in
                // landscape, below it in portrait.
                if (i == 0) {
                    if (isLandscapeMode()) {
                        drawUnit(canvas, FREQ_UNIT, freqXValue + MARGIN_FREQ_UNIT_PX, freqYValue);
                    } else {
                        drawUnit(canvas, FREQ_UNIT, freqXValue, freqYValue + MARGIN_FREQ_UNIT_PX);
                    }
                }
            }
        }
    }

    private void drawHorizontalGridLines(Canvas canvas) {
        for (int i = 0; i < GAIN_GRID.length; i++) { // NOSONAR
            int y = (int) equalizerGrid.getYPosForGain(GAIN_GRID[i]) + topMargin;
            canvas.drawLine(leftMargin, y, getWidth() - rightMargin, y, dottedPaint);
            float gainXValue = gainValuesLeftMargin;
            // The label baseline sits 5 pixels below its grid line.
            float gainYValue = y + 5;
            drawText(canvas, String.valueOf(GAIN_GRID[i]), gainXValue, gainYValue);

            // In landscape the dB unit goes beside the 0 label; in portrait it goes above the top
            // (10 dB) label.
            if (isLandscapeMode()) {
                if (GAIN_GRID[i] == 0) {
                    drawUnit(canvas, GAIN_UNIT, gainXValue + MARGIN_GAIN_UNIT_PX, gainYValue);
                }
            } else {
                if (i == 0) {
                    drawUnit(canvas, GAIN_UNIT, gainXValue, gainYValue - MARGIN_GAIN_UNIT_PX);
                }
            }
        }
    }

    private boolean isLandscapeMode() {
        return this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void drawText(Canvas canvas, String text, float gainXValue, float gainYValue) {
        canvas.drawText(text, gainXValue, gainYValue, textPaint);
    }

    private void drawUnit(Canvas canvas, String unit, float unitXValue, float unitYValue) {
        canvas.drawText(unit, unitXValue, unitYValue, textPaint);
    }

    private void drawEqCurves(Canvas canvas) {
        if (isPreviewMode()) {
            // In preview mode the curve colour is reset on every draw, and the disabled colour
            // overrides the selection highlight.
            if (disabled) {
                curvePaint.setColor(disabledColor);
            } else {
                if (selected) {
                    curvePaint.setColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                } else {
                    curvePaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
                }
            }
        }

        int width = getWidth() - (rightMargin + leftMargin);
        // Y position of the 0 dB line, the common base of every band's fill.
        float zeroGain = equalizerGrid.getYPosForGain(0) + topMargin;

        // Draw the filled area of each band only in the main screen --> !previewMode
        if (!isPreviewMode() && eqFillCoords != null) {
            for (int band = 0; band < N_BANDS; band++) {
                areaPaint.setColor(getColorForBand(band));
                int index = 0;
                // Each column becomes a vertical segment from 0 dB to the band's gain, so boosts
                // fill upward and cuts fill downward. drawLines takes the buffer as pairs of
                // points.
                for (int x = 0; x < width; ++x) {
                    float gainStartRefX = leftMargin + x;
                    float gainStartRefY = equalizerGrid.getYPosForGain(getBandGainDbForX(band, x)) + topMargin;


                    eqFillCoords[index++] = gainStartRefX;
                    eqFillCoords[index++] = zeroGain;
                    eqFillCoords[index++] = gainStartRefX;
                    eqFillCoords[index++] = gainStartRefY;
                }
                canvas.drawLines(eqFillCoords, areaPaint);
            }
        }

        // The response of the whole chain is the sum of the band gains in dB at each column,
        // plotted as one thick point per column.
        for (int x = 0; x < width; ++x) {
            canvas.drawPoint(x + leftMargin, equalizerGrid.getYPosForGain(getTotalGainDbForX(x)) + topMargin, curvePaint);
        }

        // get how many decibels have to attenuate, if needed
        float gainAttenuation = computeGainAttenuation(width);
        // Notify the listener about the attenuation
        onGainAttenuationChange(gainAttenuation);
    }

    /**
     * The maximum starts at 0, so only positive peaks count. A peak of 13 dB against MAX_GAIN 10
     * returns -3, and any peak at or below 10 returns 0.
     */
    private float computeGainAttenuation(int width) {
        float maxGainValue = 0.0f;
        for (int x = 0; x < width; ++x) {
            maxGainValue = Math.max(getTotalGainDbForX(x), maxGainValue);
        }
        if (maxGainValue > MAX_GAIN) {
            return MAX_GAIN - maxGainValue;
        } else {
            return 0;
        }
    }

    private void onGainAttenuationChange(float gainAttenuation) {
        if (bandChangeListener != null) {
            bandChangeListener.onEqGainAttenuated(gainAttenuation);
        }
    }

    /**
     * Returns the colour used to fill the area between the eq band and 0db
     */
    private int getColorForBand(int bandIndex) {
        // Band types other than the two shelves use the peak fill colour.
        return switch (bands[bandIndex].getType()) {
            case LOW_SHELF -> ContextCompat.getColor(getContext(), R.color.eq_ls_fill_color);
            case HIGH_SHELF -> ContextCompat.getColor(getContext(), R.color.eq_hs_fill_color);
            default -> ContextCompat.getColor(getContext(), R.color.eq_pk_fill_color);
        };
    }

    private String formatFrequency(double freq) {
        Locale currentLocale = Locale.getDefault();
        // Arabic locales get the English-symbol format, so values below 1000 keep '.' separators;
        // other locales use the default format.
        return LocaleHelper.INSTANCE.isArabicLocale(currentLocale) ? formatArabicNumber(decimalFormatEnglish, freq)
                : formatNumber(decimalFormat, freq);
    }

    /***
     * Formats a frequency label for Arabic locales. Values below 1000 are formatted
     * with the given number format; larger values use the thousand format string,
     * formatted through LocaleHelper.
     * @param numberFormat number format used for values below 1000
     * @param freq frequency number that need to be formatted
     * @return formatted string.
     */
    private String formatArabicNumber(DecimalFormat numberFormat, double freq) {
        if (freq < 1000) {
            return numberFormat.format(freq);
        } else {
            // Integer division truncates, so 12500 Hz is labelled with 12, and 1000 and 20000 with
            // 1 and 20.
            return LocaleHelper.INSTANCE.formatString(getContext().getString(R.string.frequency_thousand),
                                                      (int) (freq / 1000));
        }
    }

    private String formatNumber(DecimalFormat decimalFormat, double freq) {
        if (freq < 1000) {
            // Values from 1000 up are shown in thousands through the frequency_thousand resource,
            // truncated the same way: 12500 gives 12.
            return decimalFormat.format(freq);
        } else {
            return String.format(Locale.getDefault(), getContext().getString(R.string.frequency_thousand),
                                 (int) (freq / 1000));
        }
    }

    /**
     * FILTER CALCULATIONS
     **/

    private void initializeFilterCaches() {
        for (int i = 0; i < N_BANDS; i++) {
            caches[i] = new FloatCache(CACHE_SIZE, new FilterGainFunction(filter[i]));
        }
    }

    private void invalidateFilterCache(int band) {
        caches[band].invalidate();
    }

    private void updateFilters() {
        for (int bandNum = 0; bandNum < N_BANDS; bandNum++) {
            updateFilter(bandNum);
        }
    }

    private void updateFilter(int bandNum) {
        // All four parameters are copied before the cache is invalidated, because cached gains
        // reflect the previous settings.
        filter[bandNum].setType(bands[bandNum].getType());
        filter[bandNum].setFreq((float) bands[bandNum].getFrequency());
        filter[bandNum].setGain((float) bands[bandNum].getGain());
        filter[bandNum].setBandwidth((float) bands[bandNum].getBw());
        invalidateFilterCache(bandNum);
    }


    /**
     * Cascaded filters multiply their linear gains, so their dB gains add; summing the four caches
     * gives the combined response.
     */
    private float getTotalGainDbForX(int x) {
        float totalGain = 0f;
        for (int band = 0; band < N_BANDS; band++) {
            totalGain += caches[band].getValueAt(x);
        }

        return totalGain;
    }

    private float getBandGainDbForX(int band, int x) {
        return caches[band].getValueAt(x);
    }

    /**
     * As an inner class it reads equalizerGrid, so cached values follow the grid's current width.
     * x is a grid column, without the left margin.
     */
    class FilterGainFunction implements FloatCache.FloatFunction {
        private final Filter filter;

        FilterGainFunction(Filter filter) {
            this.filter = filter;
        }

        @Override
        public float calculateForX(int x) {
            float freq = equalizerGrid.getFrequencyForXPos(x);
            // The frequency is divided by SAMPLE_RATE before the filter sees it. Example: 1000 Hz
            // becomes 1000 / 88200 ≈ 0.0113.
            float normalizedFrequency = freq / SAMPLE_RATE;
            return (float) filter.getGain(normalizedFrequency);
        }
    }

    /**
     * Band numbers are one-based. onEqGainAttenuated is called after every draw with the result of
     * computeGainAttenuation, which is 0 or negative.
     */
    public interface BandChangeListener {

        void setBw(int bandNum, float bandwidth);

        void setFreq(int bandNum, float frequency);

        void setGain(int bandNum, float gain);

        void onEqGainAttenuated(float maxGainValue);

        void onBandSelected(int bandNum, Preset.Band band);
    }
}
