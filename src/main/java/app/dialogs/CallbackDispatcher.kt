/*
 * Implements several AndroidX, Material and Play services callback interfaces in one class, so one
 * instance can be registered for each. Only window-inset handling depends on mode; the other
 * callbacks act the same for any mode.
 */
package app.dialogs

import android.text.Editable
import android.view.View
import android.view.ViewGroup

import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.OnReceiveContentViewBehavior
import androidx.core.view.WindowInsetsCompat

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.ClampedCornerSize
import com.google.android.material.shape.CornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.textfield.TextInputLayout
import com.galrera.inappmessaginglib.privateimpl.utils.applyWindowInsets

// A single implementation shared by many callbacks; mode selects the behaviour of each one.
class CallbackDispatcher(private val mode: Int) : ShapeAppearanceModel.CornerSizeUnaryOperator,
    TextInputLayout.LengthCounter, OnApplyWindowInsetsListener, OnCompleteListener<Void>,
    OnReceiveContentViewBehavior {

    override fun apply(size: CornerSize): CornerSize {
        // Absolute sizes are wrapped in a clamped size so they cannot exceed what the shape's
        // bounds allow; other sizes are returned unchanged.
        return if (size is AbsoluteCornerSize) ClampedCornerSize.createFromCornerSize(size) else size
    }

    override fun countLength(text: Editable?): Int {
        // A null Editable counts as 0, so a cleared field reports no characters.
        return text?.length ?: 0
    }

    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        return when(mode){
            // Mode 21 hands both the view update and the returned insets to the library helper.
            21 -> applyWindowInsets(view, windowInsets)
            17 -> {
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                // Returning CONSUMED stops these insets from reaching child views, so they do not
                // pad themselves again.
                WindowInsetsCompat.CONSUMED
            }
            else -> {
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The cast throws unless the parent supplies margin layout params.
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = insets.left
                layoutParams.rightMargin = insets.right
                view.layoutParams = layoutParams
                // Sides become margins and top and bottom become padding; bars of 0, 24, 0, 48
                // give zero side margins and padding of 24 top and 48 bottom.
                view.setPadding(0, insets.top, 0, insets.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onComplete(task: Task<Void>) {
        task.isComplete
    }

    override fun onReceiveContent(payload: ContentInfoCompat): ContentInfoCompat {
        // Returning the whole payload leaves all of it to the platform's default handling.
        return payload
    }
}
