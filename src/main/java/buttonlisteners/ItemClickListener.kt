package buttonlisteners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row click listener of the button-action sheet: hands [clickListener] the list's [itemCount] and
 * the clicked row's position, in that order (the presenter's getA2DPItemAction(count, position)).
 */
class ItemClickListener(
    private val holder: RecyclerView.ViewHolder,
    private val clickListener: (Int, Int) -> Unit,
    private val itemCount: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        clickListener(itemCount, holder.bindingAdapterPosition)
    }
}
