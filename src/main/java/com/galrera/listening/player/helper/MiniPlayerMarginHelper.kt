/*
 * Sets a view's bottom margin so that it sits above the mini player while playback content is
 * loaded, or above the tab bar otherwise. It asks PlayerVisibilityHelper which case applies, reads
 * the matching dimension resource in pixels, and writes it into the view's existing layout params;
 * nothing happens when the activity or the view is null.
 */
package com.galrera.listening.player.helper

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.galrera.listening.ResourceIds

object MiniPlayerMarginHelper {

    fun addBottomMargin(activity: AppCompatActivity?, view: View?) {
        if (activity != null && view != null) {
            val isMiniPlayerVisible = PlayerVisibilityHelper.isMiniPlayerVisible(activity)

            val layoutParams = view.layoutParams
            val bottomMargin = if (isMiniPlayerVisible) {
                activity.resources.getDimensionPixelSize(ResourceIds.dimen.bottom_sheet_peek_height)
            } else {
                activity.resources.getDimensionPixelSize(ResourceIds.dimen.tab_height)
            }

            // Only these four param types get the margin, and params of any other type are left
            // untouched.
            when (layoutParams) {
                is RelativeLayout.LayoutParams -> layoutParams.bottomMargin = bottomMargin
                is ConstraintLayout.LayoutParams -> layoutParams.bottomMargin = bottomMargin
                is LinearLayout.LayoutParams -> layoutParams.bottomMargin = bottomMargin
                is FrameLayout.LayoutParams -> layoutParams.bottomMargin = bottomMargin
            }
        }
    }


}
