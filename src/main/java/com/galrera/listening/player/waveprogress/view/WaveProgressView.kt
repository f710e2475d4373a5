/*
 * Android view that draws an audio waveform as rounded bars and colours the bars left of the
 * current progress differently. Peaks come from WaveformDataModelImpl through its own presenter,
 * which also decides where each bar goes and calls back into drawLeftChannelPeaks,
 * drawRightChannelPeaks or drawMonoPeaks during onDraw. When peaks arrive, onWaveformPeaksFetched
 * recomputes bar spacing from the current width. Horizontal drags and taps are turned into
 * progress through the presenter, while vertical movement is left to the parent so it can scroll.
 */
package com.galrera.listening.player.waveprogress.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.galrera.listening.R
import com.galrera.listening.player.waveprogress.model.WaveformDataModelImpl
import com.galrera.listening.player.waveprogress.presenter.WaveProgressPresenterImpl
import touch.TouchTracker
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Corner radius in raw pixels; it is not scaled by screen density.
 */
internal const val BAR_RADIUS = 4f

/**
 * View for showing Wave Form
 */
class WaveProgressView(context: Context, attrs: AttributeSet) : View(context, attrs), WaveProgress {

    /**
     * 1.5 dp converted to pixels; bar spacing is kept in multiples of it.
     */
    private val strokeWidth: Float
    private val defaultPaint: Paint
    private val progressPaint: Paint

    /** Instance Variables **/
    private var peakSpacing: Double = 0.0

    /**
     * space between the peaks index
     */
    private var peakOffset: Float = 3f

    /**
     * The path, arc rectangles and bounds are fields, reset on every call, so drawing each bar
     * creates no new objects.
     */
    private val path = Path()
    /**
     * Pixel x of the progress edge; 0 means no bar is drawn in the progress colour.
     */
    private var progressX = 0f
    private val topLeftArc = RectF()
    private val topRightArc = RectF()
    private val bottomLeftArc = RectF()
    private val bottomRightArc = RectF()
    private val bounds = RectF()
    private val touchTracker = TouchTracker(this)
    /**
     * One peak per three stroke widths of the longer side: a 900 px wide view at density 2 (stroke
     * 3 px) gives 900 / 9 = 100. Before layout the size is 0, so this is 0.
     */
    private val maxPeaks: Int
        get() = (kotlin.math.max(width, height) / (3 * strokeWidth)).toInt()
    /**
     * The presenter gets this view and a new model, so each view owns its own waveform and
     * progress state.
     */
    private val presenter = WaveProgressPresenterImpl(this, WaveformDataModelImpl())

    /**
     * Progress and max are stored only in the presenter; setting progress while max is 0 has no
     * effect.
     */
    var progress: Int
        get() = presenter.progress
        set(value) { presenter.progress = value }

    var max: Int
        get() = presenter.max
        set(value) { presenter.max = value }

    /** Constructors **/
    init {
        // Needed so Android calls onDraw for this view.
        setWillNotDraw(false)

        val styles =
            context.obtainStyledAttributes(attrs, R.styleable.WaveProgressView)
        val defaultProgressColor = ContextCompat.getColor(
            context, R.color.wave_progress_color
        )
        val defaultDefaultColor = ContextCompat.getColor(
            context, R.color.wave_progress_default_color
        )
        // A colour set in the layout wins; otherwise the colour resource is used.
        val progressColor = if (styles.hasValue(R.styleable.WaveProgressView_waveProgressProgressColor)) {
            styles.getColor(
                R.styleable.WaveProgressView_waveProgressProgressColor,
                defaultProgressColor
            )
        } else {
            defaultProgressColor
        }
        val defaultColor = if (styles.hasValue(R.styleable.WaveProgressView_waveProgressDefaultColor)) {
            styles.getColor(
                R.styleable.WaveProgressView_waveProgressDefaultColor,
                defaultDefaultColor
            )
        } else {
            defaultDefaultColor
        }
        // The styled attributes must be recycled once their colours are read.
        styles.recycle()

        val density = context.resources.displayMetrics.density
        strokeWidth = density * 1.5f

        defaultPaint = Paint()
        defaultPaint.color = defaultColor
        defaultPaint.strokeWidth = strokeWidth

        progressPaint = Paint()
        progressPaint.color = progressColor
        progressPaint.strokeWidth = strokeWidth

        // With no background, only the bars are painted.
        background = null

        // Before any peaks arrive this takes the 3 × stroke fallback.
        peakSpacing = calcPeakSpacing()
    }

    private fun onStartTrackingTouch() {
        presenter.onStartTrackingTouch()
    }

    private fun onStopTrackingTouch() {
        presenter.onStopTrackingTouch()
    }

    /**
     * Passes the current width so the presenter can turn x into a fraction of max.
     */
    private fun trackTouchEvent(event: MotionEvent) {
        val touchX = event.x.roundToInt()
        presenter.onTouchEvent(width, touchX)
    }

    /**
     * Gives the bar slot in stroke-width units: width 300, stroke 3, 100 peaks gives 1.0, that is
     * a 3 px slot, so the bars fill the width exactly. With no peaks it falls back to 3 × stroke.
     */
    private fun calcPeakSpacing(): Double {
        return if (presenter.waveform.size != 0) {
            width.toDouble() * 1f / strokeWidth / presenter.waveform.size
        } else (3 * strokeWidth).toDouble()
    }

    /**
     * Fills a bar whose two bottom corners are rounded with BAR_RADIUS and whose top is square;
     * used for bars below the baseline.
     */
    private fun drawBottomRoundedBar(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        canvas: Canvas,
        paint: Paint
    ) {
        bounds.left = left
        bounds.top = top
        bounds.right = right
        bounds.bottom = bottom

        bottomRightArc.set(
            bounds.right - 2 * BAR_RADIUS,
            bounds.bottom - 2 * BAR_RADIUS,
            bounds.right,
            bounds.bottom
        )
        bottomLeftArc.set(
            bounds.left,
            bounds.bottom - 2 * BAR_RADIUS,
            bounds.left + 2 * BAR_RADIUS,
            bounds.bottom
        )

        // Traced clockwise: across the square top, down the right side, a quarter arc into the
        // bottom edge, across it, a quarter arc up the left side, then back to the top.
        path.reset()
        path.moveTo(bounds.left, bounds.top)
        path.lineTo(bounds.right, bounds.top)
        path.lineTo(bounds.right, bounds.bottom - BAR_RADIUS)
        path.arcTo(bottomRightArc, 0f, 90f)
        path.lineTo(bounds.left + BAR_RADIUS, bounds.bottom)
        path.arcTo(bottomLeftArc, 90f, 90f)
        path.lineTo(bounds.left, bounds.top)
        path.close()
        canvas.drawPath(path, paint)
    }

    /**
     * Fills a bar whose two top corners are rounded and whose bottom is square; used for bars
     * above the baseline.
     */
    private fun drawTopRoundedBar(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        canvas: Canvas,
        paint: Paint
    ) {
        bounds.left = left
        bounds.top = top
        bounds.right = right
        bounds.bottom = bottom

        topRightArc.set(
            bounds.right - 2 * BAR_RADIUS,
            bounds.top,
            bounds.right,
            bounds.top + 2 * BAR_RADIUS
        )
        topLeftArc.set(
            bounds.left,
            bounds.top,
            bounds.left + 2 * BAR_RADIUS,
            bounds.top + 2 * BAR_RADIUS
        )
        // Starts just inside the top-left corner, runs along the top, arcs down the right corner,
        // then goes down, across the bottom and up, and arcs back round the left corner.
        path.reset()
        path.moveTo(bounds.left + BAR_RADIUS, bounds.top)
        path.lineTo(bounds.right - BAR_RADIUS, bounds.top)
        path.arcTo(topRightArc, -90f, 90f)
        path.lineTo(bounds.right, bounds.bottom)
        path.lineTo(bounds.left, bounds.bottom)
        path.lineTo(bounds.left, bounds.top + BAR_RADIUS)
        path.arcTo(topLeftArc, 180f, 90f)
        path.close()
        canvas.drawPath(path, paint)
    }

    /**
     * A bar takes the progress colour only when progress is non-zero and its left edge is at or
     * before the progress edge. With progressX 150, bars at 147 and 150 use the progress colour
     * and the bar at 153 does not.
     */
    private fun pickPaint(peakPosPx: Float) =
        if (progressX == 0f || !(progressX >= peakPosPx))
            defaultPaint
        else
            progressPaint

    /**
     * Draw the left channel to canvas
     *
     * @param canvas
     * @param peakPosPx
     * @param basePx
     * @param peakHeightPx
     */
    override fun drawLeftChannelPeaks(
        canvas: Any,
        peakPosPx: Float,
        basePx: Float,
        peakHeightPx: Float
    ) {
        // The left channel uses half the peak height, above the baseline only. A peak of 40 gives
        // a 20 px bar; anything under 4 is drawn 2 px tall.
        val baseHeight = peakHeightPx * 1f / 2

        // Make sure we always have a line height
        val barHeight = if (baseHeight < 2) 2f else baseHeight

        drawTopRoundedBar(
            peakPosPx,
            basePx - barHeight,
            peakPosPx + peakSpacing.toFloat() * strokeWidth - peakOffset,
            basePx,
            canvas as Canvas,
            pickPaint(peakPosPx)
        )
    }

    /**
     * Draw the mono peak bar to canvas
     *
     * @param canvas
     * @param peakPosPx
     * @param basePx
     * @param peakHeightPx
     */
    override fun drawMonoPeaks(
        canvas: Any,
        peakPosPx: Float,
        basePx: Float,
        peakHeightPx: Float
    ) {
        // Mono draws half the peak above and half below the baseline, so the whole bar is as tall
        // as the peak and never shorter than 4 px.
        val barHeight = if (peakHeightPx * 1f / 2 < 2) 2f else peakHeightPx * 1f / 2

        val left = peakPosPx
        val right = peakPosPx + peakSpacing.toFloat() * strokeWidth - peakOffset
        val top = basePx - barHeight
        val bottom = basePx + barHeight * 1f
        val paint = pickPaint(left)

        drawTopRoundedBar(left, top, right, basePx, canvas as Canvas, paint)
        drawBottomRoundedBar(left, basePx + 0f, right, bottom, canvas, paint)
    }

    /**
     * Draw the right channel peaks to canvas
     *
     * @param canvas
     * @param peakPosPx
     * @param basePx
     * @param peakHeightPx
     */
    override fun drawRightChannelPeaks(
        canvas: Any,
        peakPosPx: Float,
        basePx: Float,
        peakHeightPx: Float
    ) {
        // Mirrors the left channel: half the peak height, at least 2 px, hanging below the
        // baseline.
        val barHeight = if (peakHeightPx * 1f / 2 < 2) 2f else peakHeightPx * 1f / 2

        drawBottomRoundedBar(
            peakPosPx,
            basePx + 0f,
            peakPosPx + peakSpacing.toFloat() * strokeWidth - peakOffset,
            basePx + barHeight + 0f,
            canvas as Canvas,
            pickPaint(peakPosPx)
        )
    }

    /**
     * Fetch waveform data
     *
     * @param uriString
     * @param durationMs
     */
    override fun fetchWaveform(uriString: String, durationMs: Long) {
        // Depends on the laid-out size, so calling this before layout asks for 0 peaks.
        val peaks = maxPeaks

        // If there's no duration, set the peaks manually to all 0's
        if (durationMs == 0L) {
            // No duration means nothing to sample, so a flat placeholder is shown at once.
            presenter.resetWaveform(peaks)
        }
        // Fetch peaks from the waveform model
        else {
            presenter.fetchWaveformData(uriString, durationMs, peaks)
        }
    }

    /**
     * Nothing is drawn until peaks have been fetched or set flat by resetWaveform.
     */
    override fun onDraw(canvas: Canvas) {
        // Make sure we have peaks
        if (!presenter.arePeaksFetched()) {
            return
        }
        val waveform = presenter.waveform
        // The slot in pixels is spacing × stroke (width ÷ peak count), and a zero margin starts at
        // the first peak.
        presenter.calculatePeaks(canvas, waveform, peakSpacing * strokeWidth, width, height, 0*strokeWidth)
    }

    /**
     * Event that fires when progress bar updates.
     *
     * @param progress
     * @param max
     */
    override fun onProgressChanged(progress: Int, max: Int) {
        // Maps progress onto the width: 30 of 120 on a 400 px view puts the edge at 100 px.
        progressX = progress.toFloat() / max * width
        invalidate()
    }

    /**
     * Claims the gesture on down so later events arrive here. A move is then classed once, as a
     * drag or a scroll. When seeking is off, every event is refused.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (presenter.canSeek()) {
            when (event.actionMasked) {
                // Clearing both flags starts each gesture unclassified.
                MotionEvent.ACTION_DOWN -> {
                    touchTracker.downX = event.x.toInt()
                    touchTracker.downY = event.y.toInt()
                    touchTracker.isDragging = false
                    touchTracker.isScrolling = false
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    val view = touchTracker.view
                    val dragging = touchTracker.isDragging
                    // A tap without dragging seeks straight to the touched position
                    if (!dragging && !touchTracker.isScrolling) {
                        // Start, track and stop are fired in that order, so the listener sees a
                        // complete seek.
                        view.onStartTrackingTouch()
                        view.trackTouchEvent(event)
                        view.onStopTrackingTouch()
                        return true
                    }
                    // Releases the earlier request made on the parent so it may intercept touches
                    // again.
                    if (dragging) {
                        view.parent.requestDisallowInterceptTouchEvent(false)
                        view.onStopTrackingTouch()
                        return true
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    val view = touchTracker.view
                    // Decide once per gesture whether it is a horizontal drag or a vertical scroll
                    if (!touchTracker.isDragging && !touchTracker.isScrolling) {
                        // The threshold is half the view height, e.g. 20 px for a 40 px view.
                        // Horizontal movement is checked first, so it wins when both axes pass the
                        // threshold.
                        if (abs(event.x - touchTracker.downX) > view.height / 2) {
                            // Keeps an enclosing scrolling parent from taking over the drag.
                            view.parent.requestDisallowInterceptTouchEvent(true)
                            view.onStartTrackingTouch()
                            touchTracker.isDragging = true
                        } else if (abs(event.y - touchTracker.downY) > view.height / 2) {
                            touchTracker.isScrolling = true
                        }
                    }
                    if (touchTracker.isDragging) {
                        view.trackTouchEvent(event)
                        return true
                    }
                    // Once the gesture counts as a scroll, events are refused so the parent can
                    // handle them.
                    return !touchTracker.isScrolling
                }
            }
        }
        return false
    }

    /**
     * Event that fires when peaks are fetched
     *
     * @param peaksSize
     */
    override fun onWaveformPeaksFetched(peaksSize: Int) {
        // The spacing has to be recomputed from the new peak count before the next draw.
        peakSpacing = calcPeakSpacing()
        // The offset is half the slot, so bars fill half the slot and the gap the other half: a 3
        // px slot gives 1.5 px bars.
        peakOffset = (peakSpacing * strokeWidth / 2).toFloat()
        invalidate()
    }

    /**
     * Only the drawn progress edge is cleared here; the presenter resets its own value and peaks
     * before calling this.
     */
    override fun resetProgress() {
        progressX = 0f
        invalidate()
    }

    override fun setWaveProgressChangeListener(waveProgressChangeListener: WaveProgress.WaveProgressChangeListener) {
        presenter.setProgressListener(waveProgressChangeListener)
    }

}
