/*
 * A horizontal seek bar that snaps to `max + 1` evenly spaced stops. Layout and `max` changes call
 * `computeIntervalPositions`, which fills `intervalPositions`, and every draw and touch step reads
 * that list. During a gesture the thumb follows the finger freely, and on release it snaps to the
 * nearest stop. The new `progress` is then reported through `onStopTrackingTouch`. Disabling it
 * swaps the track and thumb colours and makes touches pass through to other views.
 */
package com.galrera.listening.devices.main.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.galrera.listening.R
import kotlin.math.roundToInt

class CustomSeekBarWithIntervals : View {

    /**
     * Recomputed from the current height on every draw.
     */
    private var centerY = 0f
    /**
     * Right end of the track, set only in `onSizeChanged`, so it stays 0 until the first layout.
     */
    private var trackEndX = 0f
    private var trackStartX = 0f
    private var leftPadding = 0f
    /**
     * Gesture direction flags: `ACTION_DOWN` resets both, and the first `ACTION_MOVE` past the
     * threshold sets at most one of them.
     */
    private var verticalDrag = false
    private var horizontalDrag = false
    private var intervalSpacing = 0
    private var thumbRadius = 0
    private var intervalRadius = 0
    /**
     * Current x of the thumb centre; between stops it follows the finger, otherwise it equals the
     * stop for `progress`.
     */
    private var thumbX = 0f

    private val trackPaint = Paint()
    private val intervalPaint = Paint()
    private val thumbPaint = Paint()
    private val touchDownPoint = Point()

    /**
     * X position of each stop, index equal to the progress value; empty until `max` is set above
     * 0.
     */
    private var intervalPositions = arrayListOf<Float>()
    private var seekBarChangeListener: OnSeekBarChangeListener? = null
    private var enabled: Boolean = true
    /**
     * Colours captured by the attribute constructor for `enableSeekbar` to restore; null after the
     * one-argument constructor, so the resource defaults are used then.
     */
    private var enabledTrackColor: Int? = null
    private var enabledThumbColor: Int? = null

    var progress: Int = 0
        set(value) {
            // Values are dropped silently while no stops exist or when the value is past the last
            // stop; for `max` 10, any value of 11 or more leaves `progress` unchanged.
            if (intervalPositions.isNotEmpty() && value < intervalPositions.size) {
                field = value
                thumbX = intervalPositions[value]
                invalidate()
            }
        }

    var max: Int = 0
        set(value) {
            field = value
            if (value > 0) {
                computeIntervalPositions()
                progress = 0
                thumbX = intervalPositions[progress]
                invalidate()
            }
        }

    interface OnSeekBarChangeListener {
        fun onProgressChanged(progress: Int)
        fun onStartTrackingTouch(seekBar: CustomSeekBarWithIntervals)
        fun onStopTrackingTouch(seekBar: CustomSeekBarWithIntervals)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        var trackColor = 0
        var intervalThumbColor = 0
        var thumbColor = 0
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.CustomSeekBarWithIntervals)

            trackColor = ta.getColor(
                R.styleable.CustomSeekBarWithIntervals_trackColor, ContextCompat.getColor(
                    context, R.color.device_prop_seekbar_bg_color
                )
            )

            intervalThumbColor = ta.getColor(
                R.styleable.CustomSeekBarWithIntervals_intervalThumbColor,
                ContextCompat.getColor(
                    context, R.color.white
                )
            )

            thumbColor = ta
                .getColor(
                    R.styleable.CustomSeekBarWithIntervals_thumbColor,
                    ContextCompat.getColor(context, R.color.colorAccent)
                )

            thumbRadius = ta
                .getDimensionPixelSize(
                    R.styleable.CustomSeekBarWithIntervals_thumbRadius, context.resources
                        .getDimensionPixelSize(R.dimen.device_seekbar_thumb_radius)
                )

            intervalRadius = ta
                .getDimensionPixelSize(
                    R.styleable.CustomSeekBarWithIntervals_intervalRadius, context.resources
                        .getDimensionPixelSize(R.dimen.device_seekbar_interval_radius)
                )

            // Assigning `max` here runs its setter while `trackEndX` is still 0, so these stops
            // are placeholders until `onSizeChanged` rebuilds them.
            max = ta
                .getInteger(
                    R.styleable.CustomSeekBarWithIntervals_max, 0
                )

            ta.recycle()
        }

        val trackStrokeWidth = 1.5f * context.resources.displayMetrics.density
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        val smallestDimen = screenWidth.coerceAtMost(screenHeight)
        trackPaint.strokeWidth = trackStrokeWidth
        trackPaint.color = trackColor
        intervalPaint.strokeWidth = trackStrokeWidth / 2
        intervalPaint.color = intervalThumbColor

        thumbPaint.strokeWidth = trackStrokeWidth
        thumbPaint.color = thumbColor
        enabledTrackColor = trackColor
        enabledThumbColor = thumbColor

        leftPadding = 10f
        // Runs after the `max` setter, so before the first layout the thumb starts at the padding
        // rather than at the first stop.
        thumbX = leftPadding
        trackStartX = leftPadding + thumbRadius / 2

    }

    /**
     * Only called with `max` above 0, which keeps the division valid. Integer division truncates
     * the spacing. Example: width 1010 and `thumbRadius` 20 give `trackEndX` 1000, and `max` 10
     * gives spacing (1000 − 10) / 10 = 99. The stops are then 30, 99, 198, … 990. Stop 0 is placed
     * at padding plus radius, not at 0 × spacing.
     */
    private fun computeIntervalPositions() {
        intervalSpacing = (trackEndX - thumbRadius / 2).toInt() / max
        intervalPositions = ArrayList(max + 1)
        intervalPositions.add(leftPadding + thumbRadius)
        for (x in 1..max) {
            val position = (x * intervalSpacing).toFloat()
            intervalPositions.add(position)
        }
    }

    fun disableSeekbar() {
        val seekbarDisabledColor =
            ContextCompat.getColor(context, R.color.device_prop_seekbar_disabled_color)

        trackPaint.color = seekbarDisabledColor

        val thumbDisabledColor =
            ContextCompat.getColor(context, R.color.device_prop_seekbar_disabled_color)

        thumbPaint.color = thumbDisabledColor
        // With `enabled` false, `onTouchEvent` refuses `ACTION_DOWN`, so the rest of the gesture
        // is never delivered here.
        enabled = false
        invalidate()
    }

    fun enableSeekbar() {
        val seekbarColor = enabledTrackColor
            ?: ContextCompat.getColor(context, R.color.device_prop_seekbar_bg_color)

        trackPaint.color = seekbarColor
        val thumbColor = enabledThumbColor ?: ContextCompat.getColor(context, R.color.colorAccent)

        thumbPaint.color = thumbColor
        enabled = true
        invalidate()
    }

    fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener) {
        seekBarChangeListener = listener
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (max <= 0) return
        centerY = (this.height / 2).toFloat()
        // The full track is drawn first, and the thumb-coloured segment up to `thumbX` is painted
        // over it.
        canvas.drawLine(trackStartX, centerY, trackEndX, centerY, trackPaint)
        // Only stops from the current progress to the end get dots, so the stops behind the thumb
        // are hidden by the filled segment.
        for (i in progress..max) {
            canvas.drawCircle(intervalPositions[i], centerY, intervalRadius.toFloat(), intervalPaint)
        }
        canvas.drawLine(trackStartX, centerY, thumbX, centerY, thumbPaint)
        canvas.drawCircle(thumbX, centerY, thumbRadius.toFloat(), thumbPaint)
    }

    public override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // `thumbRadius / 2` is integer division, so an odd radius loses its half pixel.
        trackEndX = (width - thumbRadius / 2).toFloat()
        if (max > 0) {
            computeIntervalPositions()
            // Keeps the thumb on the same level after a resize instead of resetting progress.
            thumbX = intervalPositions[progress]
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when {
            enabled -> when (event.action) {
                MotionEvent.ACTION_MOVE -> {
                    // Decide once per gesture whether it is a horizontal seek or a vertical scroll
                    if (!horizontalDrag && !verticalDrag) {
                        // The threshold is half the view height, so a 100 px tall bar needs 50 px
                        // of travel. Horizontal movement is tested first and wins when both exceed
                        // it.
                        if (Math.abs(event
                                .x - touchDownPoint.x) > (this
                                .height / 2).toFloat()
                        ) {
                            horizontalDrag = true
                        } else if (Math.abs(event
                                .y - touchDownPoint.y) > (this
                                .height / 2).toFloat()
                        ) {
                            verticalDrag = true
                            // Hands the gesture back to the parent so it can scroll, undoing the
                            // request made on `ACTION_DOWN`.
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                    if (horizontalDrag && intervalPositions.isNotEmpty()) {
                        val eventX = event.x
                        thumbX = when {
                            // Left of the first stop the thumb is drawn at x 0; right of the last
                            // stop it is held at the last stop.
                            eventX < intervalPositions[0] -> 0f
                            eventX > intervalPositions.last() -> {
                                intervalPositions.last()
                            }
                            else -> {
                                eventX
                            }
                        }
                        invalidate()
                        return true
                    }
                    // While the direction is still undecided this returns true to keep receiving
                    // moves; once the gesture is vertical it returns false.
                    return !verticalDrag
                }
                MotionEvent.ACTION_DOWN -> {
                    touchDownPoint.x = event.x.toInt()
                    touchDownPoint.y = event.y.toInt()
                    horizontalDrag = false
                    verticalDrag = false
                    // Stops parents such as scrolling containers from taking the gesture until the
                    // direction is known.
                    parent.requestDisallowInterceptTouchEvent(true)
                    seekBarChangeListener?.onStartTrackingTouch(this)
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    // A vertical scroll ends without changing progress or calling
                    // `onStopTrackingTouch`. A tap with no classified drag still falls through and
                    // snaps.
                    if (!horizontalDrag && verticalDrag) {
                        return false
                    }
                    // Without stops there is no level to report.
                    if (intervalPositions.isEmpty()) return true
                    // Nearest stop by dividing x by the spacing. Example: spacing 99 and release
                    // at x 250 give 2.53, which rounds to 3, so the thumb snaps to 297.
                    var selection = (event.x / intervalSpacing).roundToInt()
                    selection = when {
                        selection < 0 -> {
                            0
                        }
                        selection > max -> {
                            max
                        }
                        else -> {
                            selection
                        }
                    }
                    progress = selection
                    // Reassigned here because the `progress` setter leaves `thumbX` alone when the
                    // value is unchanged.
                    thumbX = intervalPositions[progress]
                    seekBarChangeListener?.onStopTrackingTouch(this)
                    invalidate()
                    return true
                }
                MotionEvent.ACTION_CANCEL -> {
                    // The gesture was taken away, so the thumb goes back onto the current stop.
                    if (intervalPositions.isEmpty()) return true
                    thumbX = intervalPositions[progress]
                    // The stop callback still fires, so a listener receives the unchanged progress
                    // after a cancelled gesture.
                    seekBarChangeListener?.onStopTrackingTouch(this)
                    invalidate()
                    return true
                }
            }
            else -> if (event.action == MotionEvent.ACTION_DOWN)
                return false
        }
        // Also reached for actions not handled above, such as extra pointers.
        return false
    }

    fun toggleViewEnableDisable(enabled: Boolean) {
        if (enabled) {
            enableSeekbar()
        } else {
            disableSeekbar()
        }
    }
}
