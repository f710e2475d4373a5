package com.galrera.listening.devices.main.batteryview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A battery meter: an outlined body with a terminal, filled from the left by the charge level in
 * the charging colour; an unknown level (below 0) fills the whole body with the unknown colour.
 * While charging, a bar across the middle of the fill marks it.
 */
class BatteryViewImpl @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private var level = -1
    private var charging = false
    private var chargingColor = Color.WHITE
    private var unknownColor = Color.TRANSPARENT
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun setChargeLevel(level: Int) {
        this.level = level
        invalidate()
    }

    fun setCharging(charging: Boolean) {
        this.charging = charging
        invalidate()
    }

    fun setChargingColor(color: Int) {
        chargingColor = color
        invalidate()
    }

    fun setUnknownColor(color: Int) {
        unknownColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = resources.displayMetrics.density * 1.5f
        val bodyRight = width * 0.9f
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.color = Color.WHITE
        rect.set(stroke, stroke, bodyRight - stroke, height - stroke)
        canvas.drawRect(rect, paint)
        paint.style = Paint.Style.FILL
        canvas.drawRect(bodyRight, height * 0.3f, width.toFloat(), height * 0.7f, paint)

        val inset = stroke * 2
        val inner = bodyRight - stroke - inset * 2
        if (level < 0) {
            paint.color = unknownColor
            rect.set(inset + stroke, inset + stroke, inset + stroke + inner, height - inset - stroke)
        } else {
            paint.color = chargingColor
            rect.set(inset + stroke, inset + stroke, inset + stroke + inner * level.coerceIn(0, 100) / 100f, height - inset - stroke)
        }
        canvas.drawRect(rect, paint)
        if (charging && level >= 0) {
            paint.color = Color.BLACK
            canvas.drawRect(rect.left, height * 0.45f, rect.right, height * 0.55f, paint)
        }
    }
}
