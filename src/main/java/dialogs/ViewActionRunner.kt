/*
 * Wraps one view operation chosen at construction as a Runnable: sizing a bottom sheet's peek
 * height to the view, showing the soft keyboard for it, or requesting a new layout.
 */
package dialogs

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Runs one view action picked by action: 0, 1 or 2; any other value does nothing.
 */
class ViewActionRunner(
    private val action: Int,
    private val view: View,
) : Runnable {
    override fun run() {
        when (action) {
            // The parent must be non-null and sit in a CoordinatorLayout or a cast throws; peek
            // height is set only when the behavior is a non-null BottomSheetBehavior, and
            // measuredHeight is 0 until the view has been measured.
            0 -> (view.parent as View).layoutParams.let { it as CoordinatorLayout.LayoutParams }.let { it.behavior }.let { it as BottomSheetBehavior<*>? }?.setPeekHeight(view.measuredHeight)
            // Flag 0 passes no extra show flags.
            1 -> (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
            2 -> view.requestLayout()
        }
    }
}
