/*
 * Draws one equalizer band as a circular thumb at a stored position. While the band is selected,
 * it also draws a horizontal bar with end handles showing its bandwidth. It receives no touches
 * itself: a parent calls its tap, drag and scale methods, and it passes them on to a
 * BandViewListener. That listener also decides whether a drag may move the thumb, and learns each
 * new position with the band number. Colours come from per-filter-type tables indexed by the
 * type's ordinal, and thumb size and colour depend on whether the band is selected and editable.
 */
package com.galrera.listening.equalizer.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galrera.listening.R;
import com.galrera.listening.equalizer.helper.EqBandHelper;
import com.galrera.listening.equalizer.types.Filter;

public class BandView extends View {

    /**
     * Upper limits in pixels for the thumb radii; init takes the smaller of each and its dimension
     * resource, so a 60 px resource gives an active radius of 45.
     */
    private final static int MAX_INACTIVE_THUMB_RADIUS = 30;
    private final static int MAX_ACTIVE_THUMB_RADIUS = 45;
    private static final String TAG = BandView.class.getSimpleName();
    private final static float BANDWIDTH_MARGIN_DP = 275f;
    private final Paint handleLinePaint = new Paint(), handlePaint = new Paint(), thumbPaint = new Paint();
    /**
     * Indexed by FilterType ordinal and filled in initFilterTypeColors.
     */
    private final int[] activeThumbColors = new int[Filter.N_FILTER_TYPES];
    private final int[] inactiveThumbColors = new int[Filter.N_FILTER_TYPES];
    private int activeThumbRadius;
    private int inactiveThumbRadius;
    private float radius;
    private boolean isEditable;
    private boolean isSelected;
    private float xPos;
    private float yPos;
    private int bandNumber;
    private BandViewListener bandViewListener;
    private int activeThumbColor;
    private int inactiveThumbColor;
    /**
     * Full width in pixels of the drawn bandwidth bar; half of it lies on each side of the thumb.
     */
    private float bwExtent;

    public BandView(Context context) {
        super(context);
        init(context);
    }

    public BandView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** Sets up the radii, the colour tables, the filter type and the paints, for both constructors. */
    private void init(Context context) {
        activeThumbRadius = Math.min(MAX_ACTIVE_THUMB_RADIUS, getResources().getDimensionPixelSize(R.dimen.eq_band_active_thumb));
        inactiveThumbRadius = Math.min(MAX_INACTIVE_THUMB_RADIUS, getResources().getDimensionPixelSize(R.dimen.eq_band_inactive_thumb));
        radius = inactiveThumbRadius;

        initFilterTypeColors(context);
        // Must follow initFilterTypeColors because it reads those tables; PEAK is the type until
        // setFilterType is called again.
        setFilterType(Filter.FilterType.PEAK);
        thumbPaint.setColor(inactiveThumbColor);
        thumbPaint.setStyle(Paint.Style.FILL);
        handlePaint.setStrokeWidth(20);
        handlePaint.setColor(activeThumbColor);

        handleLinePaint.setStrokeWidth(5);
        handleLinePaint.setColor(activeThumbColor);
    }

    public void setBandViewListener(BandViewListener bandViewListener) {
        this.bandViewListener = bandViewListener;
    }

    public void setBandNumber(int bandNumber) {
        this.bandNumber = EqBandHelper.checkBandNumber(bandNumber);
    }

    public void setIsEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    private void initFilterTypeColors(Context context) {
        activeThumbColors[Filter.FilterType.LOW_SHELF.ordinal()] = ContextCompat.getColor(context, R.color.eq_ls_active_band);
        inactiveThumbColors[Filter.FilterType.LOW_SHELF.ordinal()] = ContextCompat.getColor(context, R.color.eq_ls_inactive_band);
        activeThumbColors[Filter.FilterType.PEAK.ordinal()] = ContextCompat.getColor(context, R.color.eq_pk_active_band);
        inactiveThumbColors[Filter.FilterType.PEAK.ordinal()] = ContextCompat.getColor(context, R.color.eq_pk_inactive_band);
        activeThumbColors[Filter.FilterType.HIGH_SHELF.ordinal()] = ContextCompat.getColor(context, R.color.eq_hs_active_band);
        inactiveThumbColors[Filter.FilterType.HIGH_SHELF.ordinal()] = ContextCompat.getColor(context, R.color.eq_hs_inactive_band);
    }

    private void updateColor() {
        // The thumb shows the active colour only when the band is both editable and selected; the
        // handles always use the active colour.
        thumbPaint.setColor(isEditable && isSelected ? activeThumbColor : inactiveThumbColor);

        handlePaint.setColor(activeThumbColor);
        handleLinePaint.setColor(activeThumbColor);
    }

    public void setFilterType(Filter.FilterType type) {
        activeThumbColor = activeThumbColors[type.ordinal()];
        inactiveThumbColor = inactiveThumbColors[type.ordinal()];
        updateColor();
        invalidate();
    }

    public void setBandwidthExtent(float dpBwExtent) {
        // The margin constant is divided by screen density before it is added: at density 2, a 100
        // extent becomes 100 + 137.5 = 237.5.
        this.bwExtent = dpBwExtent + pxToDp(BANDWIDTH_MARGIN_DP);
        invalidate();
    }

    public void setCoordinates(float x, float y) {
        this.xPos = x;
        this.yPos = y;
        invalidate();
    }

    public void setActiveThumbProperties() {
        isSelected = true;
        radius = activeThumbRadius;

        updateColor();
        invalidate();
    }

    public void setInactiveThumbProperties() {
        isSelected = false;
        radius = inactiveThumbRadius;

        updateColor();
        invalidate();
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
        // Unlike setActiveThumbProperties and setInactiveThumbProperties, this does not call
        // invalidate, so the change shows at the next redraw.
        radius = isSelected ? activeThumbRadius : inactiveThumbRadius;
        updateColor();
    }

    public float getDpDistanceTo(float x, float y) {
        // The pixel distance is divided by density: 60 px at density 2 gives 30 dp. Every band
        // divides by the same density, so comparing these values ranks bands the same way pixel
        // distances would.
        return pxToDp(distance(x, y, xPos, yPos));
    }

    private void moveThumb(float x, float y) {
        // The thumb moves only when the band is editable and the listener accepts the point;
        // otherwise the position stays and onMove is not sent. bandViewListener must be set before
        // any drag reaches here.
        if (!isEditable) return;

        if (!bandViewListener.canMove(x, y)) return;

        xPos = x;
        yPos = y;
        bandViewListener.onMove(xPos, yPos, bandNumber);
        invalidate();
    }

    private float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private float pxToDp(float px) {
        return px / getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawThumb(canvas);
        // The thumb is drawn first, so a selected band's bandwidth bar sits on top of it.
        if (isSelected) {
            drawBwExtent(canvas);
        }
    }

    private void drawBwExtent(Canvas canvas) {
        // With xPos 300 and bwExtent 200, the bar runs from x = 200 to x = 400 at the thumb's
        // height, with a handle point at each end.
        canvas.drawLine(xPos - bwExtent / 2, yPos, xPos + bwExtent / 2, yPos, handleLinePaint);
        canvas.drawPoint(xPos - bwExtent / 2, yPos, handlePaint);
        canvas.drawPoint(xPos + bwExtent / 2, yPos, handlePaint);
    }

    private void drawThumb(Canvas canvas) {
        canvas.drawCircle(xPos, yPos, radius, thumbPaint);
    }

    public void onTap(float x, float y) {
        bandViewListener.setSelectedBandNumber(bandNumber);
    }

    public void onDragStart(float x, float y) {
        bandViewListener.setSelectedBandNumber(bandNumber);
    }

    public void onDrag(float x, float y) {
        moveThumb(x, y);
    }

    public void onDragEnd() {
        bandViewListener.setSelectedBandNumber(bandNumber);
    }

    public void onScaleStart(float extentX) {
        bandViewListener.setSelectedBandNumber(bandNumber);
        // Reports the selection before the starting extent; onScale later sends only an extent,
        // with no band number.
        bandViewListener.onFirstScaleGesture(extentX);
    }

    public void onScale(float extentX) {
        bandViewListener.onScaleGesture(extentX);
    }

    public void onScaleEnd() {
        bandViewListener.setSelectedBandNumber(bandNumber);
    }

    public interface BandViewListener {
        boolean canMove(float x, float y);

        void onMove(float x, float y, int bandNumber);

        void setSelectedBandNumber(int bandNumber);

        void onFirstScaleGesture(float distance);

        void onScaleGesture(float distance);
    }
}
