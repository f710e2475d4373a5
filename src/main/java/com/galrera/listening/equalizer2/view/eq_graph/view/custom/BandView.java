/*
 * Draws one equalizer band as a filled circular thumb and, while the band is selected, a
 * horizontal bandwidth bar with a dot at each end. Gesture calls from outside (drag, tap, scale)
 * are passed to a BandViewListener, which can veto moves and is told which band is selected.
 * Selection, radius and colours change through setters that refresh the paints.
 * setBandViewListener must be called before any gesture method, and setBandColors before
 * setFilterType, since the colours are chosen when setFilterType runs.
 */
package com.galrera.listening.equalizer2.view.eq_graph.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galrera.listening.ResourceIds;
import com.galrera.listening.equalizer2.view.eq_graph.helper.EqBandColors;
import com.galrera.listening.equalizer2.view.eq_graph.helper.EqBandHelper;
import com.galrera.listening.equalizer2.view.eq_graph.types.Filter;

public class BandView extends View {
    private static final String TAG = "BandView";

    /**
     * Passed through pxToDp in setBandwidthExtent, so it is divided by the screen density: at
     * density 2.75 it adds 100 to the extent.
     */
    private static final float BANDWIDTH_MARGIN_DP = 275;
    /**
     * Caps on the radii read from resources, so a dimension of 60 px still gives an active radius
     * of 45.
     */
    private static final int MAX_ACTIVE_THUMB_RADIUS = 45;
    private static final int MAX_INACTIVE_THUMB_RADIUS = 30;

    private EqBandColors mEqBandColors;
    private BandViewListener bandViewListener;
    private float yPos;
    private float xPos;
    private float radius;
    private int bandNumber;
    private int activeThumbColor;
    private int inactiveThumbColor;
    private boolean isSelected;
    private float bwExtent;
    private int activeThumbRadius;
    private int inactiveThumbRadius;

    /**
     * Colour tables indexed by FilterType ordinal and filled by initFilterTypeColors; they are
     * used only when no EqBandColors has been set.
     */
    private final int[] activeThumbColors = new int[Filter.N_FILTER_TYPES];
    private final int[] inactiveThumbColors = new int[Filter.N_FILTER_TYPES];
    private boolean isEditable;

    private final Paint handleLinePaint = new Paint();
    private final Paint handlePaint = new Paint();
    private final Paint thumbPaint = new Paint();

    public BandView(Context context) {
        super(context);
        init(context);
    }

    public BandView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Sets up the radii, the colour tables, the filter type and the paints, for both constructors. */
    private void init(Context context) {
        activeThumbRadius = Math.min(MAX_ACTIVE_THUMB_RADIUS,
                getResources().getDimensionPixelSize(ResourceIds.dimen.eq_band_active_thumb));
        inactiveThumbRadius = Math.min(MAX_INACTIVE_THUMB_RADIUS,
                getResources().getDimensionPixelSize(ResourceIds.dimen.eq_band_inactive_thumb));

        // Starts with the small radius to match isSelected, which is false by default.
        radius = inactiveThumbRadius;

        // The tables must be filled before setFilterType indexes them. mEqBandColors is still null
        // here, so PEAK's table colours apply.
        initFilterTypeColors(context);
        setFilterType(Filter.FilterType.PEAK);

        thumbPaint.setColor(inactiveThumbColor);
        thumbPaint.setStyle(Paint.Style.FILL);

        // This stroke width sets the size of the two end dots drawn with drawPoint; the line
        // between them uses the thinner stroke set below.
        handlePaint.setStrokeWidth(20);
        handlePaint.setColor(activeThumbColor);
        handleLinePaint.setStrokeWidth(5);
        handleLinePaint.setColor(activeThumbColor);
    }

    // returns distance between x2,y2 and x1,y1
    private float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * bwExtent is the full width, centred on the thumb: with xPos 300 and bwExtent 200, the bar
     * runs from 200 to 400 at the thumb's height.
     */
    private void drawBwExtent(Canvas canvas) {
        // one line across the bandwidth, one dot at each end of it
        canvas.drawLine(xPos - bwExtent / 2,
                yPos,
                xPos + bwExtent / 2,
                yPos, handleLinePaint);
        canvas.drawPoint(xPos - bwExtent / 2,
                yPos,
                handlePaint);
        canvas.drawPoint(xPos + bwExtent / 2,
                yPos,
                handlePaint);
    }

    private void drawThumb(Canvas canvas) {
        canvas.drawCircle(xPos, yPos, radius, thumbPaint);
    }

    private void initFilterTypeColors(Context context) {
        activeThumbColors[Filter.FilterType.LOW_SHELF.ordinal()] = ContextCompat.getColor(context, ResourceIds.color.eq_ls_active_band);
        inactiveThumbColors[Filter.FilterType.LOW_SHELF.ordinal()] = ContextCompat.getColor(context, ResourceIds.color.eq_ls_inactive_band);

        // LOW_CUT reuses the low-shelf colours, and HIGH_CUT below reuses the high-shelf ones.
        activeThumbColors[Filter.FilterType.LOW_CUT.ordinal()] = ContextCompat.getColor(context, ResourceIds.color.eq_ls_active_band);
        inactiveThumbColors[Filter.FilterType.LOW_CUT.ordinal()] = ContextCompat.getColor(context, ResourceIds.color.eq_ls_inactive_band);

        activeThumbColors[Filter.FilterType.PEAK.ordinal()] = ContextCompat.getColor(context, ResourceIds.color.eq_pk_active_band);
        inactiveThumbColors[Filter.FilterType.PEAK.ordinal()] = ContextCompat.getColor(context, ResourceIds.color.eq_pk_inactive_band);

        activeThumbColors[Filter.FilterType.HIGH_SHELF.ordinal()] = ContextCompat.getColor(context, ResourceIds.color.eq_hs_active_band);
        inactiveThumbColors[Filter.FilterType.HIGH_SHELF.ordinal()] = ContextCompat.getColor(context, ResourceIds.color.eq_hs_inactive_band);

        activeThumbColors[Filter.FilterType.HIGH_CUT.ordinal()] = ContextCompat.getColor(context, ResourceIds.color.eq_hs_active_band);
        inactiveThumbColors[Filter.FilterType.HIGH_CUT.ordinal()] = ContextCompat.getColor(context, ResourceIds.color.eq_hs_inactive_band);
    }

    // converts pixel metric to display metric (dp)
    private float pxToDp(float px) {
        return px / getResources().getDisplayMetrics().density;
    }

    private void moveThumb(float x, float y) {
        // The listener checks the new point before the position changes; a refused or non-editable
        // move leaves the thumb where it was and sends no onMove.
        if(!isEditable || !bandViewListener.canMove(x,y)) {
            return;
        }
        xPos = x;
        yPos = y;

        bandViewListener.onMove(x, y, bandNumber);
        invalidate();
    }

    private void updateColor() {
        // The thumb takes the active colour only when it is both editable and selected. The
        // handles always use the active colour, because they are drawn only for a selected band.
        thumbPaint.setColor(isEditable && isSelected ? activeThumbColor : inactiveThumbColor);
        handlePaint.setColor(activeThumbColor);
        handleLinePaint.setColor(activeThumbColor);
    }

    /**
     * @return the distance to point (x,y) from the center of this EQ point
     * in DP units
     */
    public float getDpDistanceTo(float x, float y) {
        // The pixel distance is divided by density: 30 px at density 3 gives 10 dp.
        return pxToDp(distance(x, y, xPos, yPos));
    }

    public void onDrag(float x, float y) {
        moveThumb(x, y);
    }

    public void onDragEnd() {
        // Drag end, drag start, tap and scale end do nothing here but report this band as the
        // selected one.
        bandViewListener.setSelectedBandNumber(bandNumber);
    }

    public void onDragStart(float x, float y) {
        bandViewListener.setSelectedBandNumber(bandNumber);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        drawThumb(canvas);

        // The bandwidth bar depends only on selection, so a selected but non-editable band still
        // shows it.
        if (isSelected) {
            drawBwExtent(canvas);
        }
    }

    public void onScale(float scaleFactor) {
        // Scale factors go straight to the listener; this view does not change bwExtent itself.
        bandViewListener.onScaleGesture(scaleFactor);
    }

    public void onScaleEnd() {
        bandViewListener.setSelectedBandNumber(bandNumber);
    }

    public void onScaleStart(float scaleFactor) {
        bandViewListener.setSelectedBandNumber(bandNumber);
        // Selection is reported before the first scale factor, so the listener knows the target
        // band first.
        bandViewListener.onFirstScaleGesture(scaleFactor);
    }

    public void onTap(float x, float y) {
        bandViewListener.setSelectedBandNumber(bandNumber);
    }

    public void setActiveThumbProperties() {
        isSelected = true;
        radius = activeThumbRadius;
        updateColor();
        invalidate();
    }

    public void setBandColors(EqBandColors eqBandColors) {
        mEqBandColors = eqBandColors;
    }

    public void setBandNumber(int n) {
        // Stores whatever EqBandHelper.checkBandNumber returns for n.
        bandNumber = EqBandHelper.checkBandNumber(n);
    }

    public void setBandViewListener(BandViewListener bandViewListener) {
        this.bandViewListener = bandViewListener;
    }

    public void setBandwidthExtent(float px) {
        // The incoming width gets the density-scaled margin added, so at density 2 a width of 150
        // gives 287.5.
        bwExtent = px + pxToDp(BANDWIDTH_MARGIN_DP);
        invalidate();
    }

    public void setCoordinates(float x, float y) {
        xPos = x;
        yPos = y;
        invalidate();
    }

    public void setFilterType(Filter.FilterType filterType) {
        // Explicit band colours take precedence, and then filterType has no effect on the colour.
        inactiveThumbColor = mEqBandColors != null ? mEqBandColors.getInActive() : inactiveThumbColors[filterType.ordinal()];
        activeThumbColor = mEqBandColors != null ? mEqBandColors.getActive() : activeThumbColors[filterType.ordinal()];
        updateColor();
        invalidate();
    }

    public void setInactiveThumbProperties() {
        isSelected = false;
        radius = inactiveThumbRadius;
        updateColor();
        invalidate();
    }

    public void setIsEditable(final boolean isEditable) {
        this.isEditable = isEditable;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
        // Unlike setActiveThumbProperties and setInactiveThumbProperties, this requests no redraw;
        // the new radius and colour appear on the next draw.
        radius = isSelected ? activeThumbRadius : inactiveThumbRadius;
        updateColor();
    }

    /**
     * canMove is asked before each drag move, and onMove is called only after the position has
     * been updated.
     */
    public interface BandViewListener {
        void onMove(float x, float y, int bandNumber);

        void onScaleGesture(float factor);

        void onFirstScaleGesture(float factor);

        void setSelectedBandNumber(int bandNumber);

        boolean canMove(float x, float y);
    }
}
