/*
 * A Preference that can show an indicator drawable beside its title, switched on or off by
 * showIndicator. The two-argument constructor reads the drawable from the indicator attribute of
 * FwPreferenceIndicator, or callers can assign it directly. onBindViewHolder applies the drawable
 * to the title TextView on every bind. It goes on the left for an Arabic default locale and on the
 * right otherwise. A change to showIndicator only shows after the next bind.
 */
package com.galrera.listening.devices.settings

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.galrera.listening.R
import com.galrera.listening.equalizer2.view.eq_graph.helper.LocaleHelper
import java.util.Locale

/**
 * Preference that can show an indicator drawable next to its title.
 */
class FirmwareUpdatePreference : Preference {
    private var titleView: TextView? = null
    var showIndicator = false
    var indicatorDrawable: Drawable? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The typed array is recycled once the resource id is read, as TypedArray requires.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.FwPreferenceIndicator, 0, 0)
        val refId = ta.getResourceId(R.styleable.FwPreferenceIndicator_indicator, -1)
        indicatorDrawable = AppCompatResources.getDrawable(context, refId)
        ta.recycle()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // The cast requires the bound layout to hold a TextView with id android.R.id.title.
        titleView = holder.itemView.findViewById<View>(android.R.id.title) as TextView
        if (showIndicator) {
            titleView?.compoundDrawablePadding = context.resources.getDimensionPixelSize(R.dimen.settings_item_margin_start)
            // Explicit left and right slots do not mirror themselves, so the side is picked here:
            // Arabic puts the indicator left of the title, any other locale puts it right.
            val isRTL = LocaleHelper.isArabicLocale(Locale.getDefault())
            if (isRTL) {
                titleView?.setCompoundDrawablesWithIntrinsicBounds(indicatorDrawable, null, null, null)
            } else {
                titleView?.setCompoundDrawablesWithIntrinsicBounds(null, null, indicatorDrawable, null)
            }
        } else {
            // Cleared explicitly because a recycled holder may still carry the drawable from an
            // earlier bind.
            titleView?.setCompoundDrawables(null, null, null, null)
        }
    }


}
